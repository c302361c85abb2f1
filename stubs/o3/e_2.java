// Stand-in for the ads SDK's ad request (not served): it holds nothing, as no call sets anything.
package o3;

public class e_2 {
    /** The form of this request that loaders are handed; here it is the request itself. */
    public final e_2 a = this;

    public e_2(a_2 builder) {}

    public static class a_2 {}
}
