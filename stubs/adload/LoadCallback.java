// Stand-in for the ads SDK's full-screen ad load callback (not served).
package adload;

import aderror.LoadError;

public abstract class LoadCallback {
    public abstract void onSuccess(Object ad);

    public abstract void onFailure(LoadError error);
}
