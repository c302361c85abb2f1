// Stand-in for the ads SDK's full-screen content callback (not served).
package adcallback;

public abstract class FullScreenCallback {
    /** The ad went on screen. */
    public abstract void onStart();

    /** The ad could not be shown. */
    public abstract void onDone();

    /** The ad was dismissed. */
    public abstract void onCancel();
}
