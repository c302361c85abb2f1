package app.editor;

import com.talsanor.man.fit.body.photo.editor.Editor_Exercises;

/**
 * A successful load stores the ad on the editor and attaches ExercisesAdCallback. A failed load
 * leaves the field null.
 */
public final class ExercisesLoadCallback extends p3.d_2 {
    public ExercisesLoadCallback(Editor_Exercises editor){
        this.editor = editor;
    }

    public final Editor_Exercises editor;

    @Override
    public final void b(o3.j_2 error){
        editor.interstitialAd = null;
    }

    @Override
    public final void c(Object result){
        p3.c_2 loadedAd = (p3.c_2)result;
        editor.interstitialAd= loadedAd;
        editor.interstitialAd.c(new ExercisesAdCallback(this));
    }
}
