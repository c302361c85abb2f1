// Stand-in for the ads SDK's native ad listener (not served).
package o3;

import aderror.LoadError;

public abstract class c_2 {
    /** The ad failed to load. */
    public void c(LoadError error) {}
}
