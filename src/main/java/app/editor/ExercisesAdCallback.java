package app.editor;

/**
 * onDone() and onCancel() both drop the editor's ad so it is not reused. Only onCancel() clears adShowing.
 */
public final class ExercisesAdCallback extends adcallback.FullScreenCallback {
    public ExercisesAdCallback(ExercisesLoadCallback owner) {
        this.owner = owner;
    }

    public final ExercisesLoadCallback owner;
    @Override public final void onDone() {
        owner.editor.interstitialAd = null;
    }
    @Override public final void onStart() {}
    @Override public final void onCancel() {
        owner.editor.interstitialAd = null;
        MainApplication.adShowing = false;
    }
}
