// Stand-in for the ads SDK's feature-flag reader (not served), under the names RestorePic uses: every flag is off.
package v3;

import w4.xq;

public final class p {
    public static final p d = new p();
    public final p c = this;

    public Object a(xq flag) {
        return Boolean.FALSE;
    }
}
