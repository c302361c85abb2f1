// Stand-in for the ads SDK's background-loading switch (not served), under the names RestorePic uses: off.
package w4;

public final class ts {
    public static final ts f = new ts();

    public Object e() {
        return Boolean.FALSE;
    }
}
