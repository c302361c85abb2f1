package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Exercises;

/**
 * A successful load stores the ad on the editor and attaches ExercisesAdCallback. A failed load
 * leaves the field null.
 */
public final class ExercisesLoadCallback extends adload.LoadCallback {
    public ExercisesLoadCallback(Editor_Exercises editor){
        this.editor = editor;
    }

    public final Editor_Exercises editor;

    @Override
    public final void onFailure(aderror.LoadError error){
        editor.interstitialAd = null;
    }

    @Override
    public final void onSuccess(Object result){
        ads.FullScreenAd loadedAd = (ads.FullScreenAd)result;
        editor.interstitialAd= loadedAd;
        editor.interstitialAd.setCallback(new ExercisesAdCallback(this));
    }
}
