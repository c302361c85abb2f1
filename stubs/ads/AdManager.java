// Stand-in for the ads SDK's ad-manager ad request (not served).
package ads;

import o3.e_2;

public class AdManager extends e_2 {
    public AdManager(AdManagerBuilder builder) {
        super(builder);
    }

    public static class AdManagerBuilder extends e_2.a_2 {}
}
