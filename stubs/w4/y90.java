// Stand-in for the ads SDK's shared internal instance holder (not served), under the name RestorePic uses.
package w4;

public final class y90 {
    public static final tv1 b = new tv1();
}
