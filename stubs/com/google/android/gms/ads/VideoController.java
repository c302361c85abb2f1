// Stand-in for Google Mobile Ads' VideoController (not served): the stand-in's ads carry no video.
package com.google.android.gms.ads;

public final class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    /** No video plays, so the callback is never due. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public abstract static class VideoLifecycleCallbacks {
        /** The video ended. */
        public void onVideoEnd() {}
    }
}
