// Stand-in for the ads SDK's ad-manager ad request under the name RestorePic's banner block uses (not served).
package p3;

import ads.AdManager;

public final class a_2 extends AdManager {
    public a_2(a_3 builder) {
        super(builder);
    }

    public static final class a_3 extends AdManager.AdManagerBuilder {}
}
