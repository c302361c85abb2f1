// Stand-in for the ads SDK's native ad media content (not served).
package ads;

public final class AdMediaContent {
    private final MediaContentController videoController = new MediaContentController();

    public MediaContentController getVideoController() {
        return videoController;
    }
}
