package app.editor;

/**
 * b() and a() both drop the editor's ad so it is not reused. Only a() clears adShowing.
 */
public final class ExercisesAdCallback extends c.a_2 {
    public ExercisesAdCallback(ExercisesLoadCallback owner) {
        this.owner = owner;
    }

    public final ExercisesLoadCallback owner;
    @Override public final void b() {
        owner.editor.interstitialAd = null;
    }
    @Override public final void c() {}
    @Override public final void a() {
        owner.editor.interstitialAd = null;
        MainApplication.adShowing = false;
    }
}
