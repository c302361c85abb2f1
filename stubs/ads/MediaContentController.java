// Stand-in for the ads SDK's video controller (not served): the stand-in's ads carry no video.
package ads;

public final class MediaContentController {
    public boolean hasVideoContent() {
        return false;
    }

    /** No video plays, so the callback is never due. */
    public void setCallback(Callback callback) {}

    public abstract static class Callback {
        /** The video ended. */
        public void onComplete() {}
    }
}
