// Stand-in for the ads SDK's ad size (not served), under the names RestorePic uses.
package o3;

public final class f_2 {
    public static final f_2 i = new f_2(320, 50);
    public static final f_2 q = new f_2(0, 0);
    public final int width;
    public final int height;
    /** Adaptive-size flag. */
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
