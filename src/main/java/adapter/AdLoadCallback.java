package adapter;

import adcallback.FullScreenCallback;
import aderror.LoadError;
import adload.LoadCallback;
import ads.FullScreenAd;

import app.editor.MainApplication;

import com.torriria.view.EditGymAct;
import com.torriria.view.SuitAct;

/**
 * Keeps the loaded save-screen ad in the editor's adHelper until it has been shown; a failed load
 * leaves none.
 */
public final class AdLoadCallback extends LoadCallback {
    public final EditGymAct gymActivity;
    public final SuitAct suitActivity;

    public AdLoadCallback(EditGymAct activity) {
        this.gymActivity = activity;
        this.suitActivity = null;
    }

    public AdLoadCallback(SuitAct activity) {
        this.gymActivity = null;
        this.suitActivity = activity;
    }

    public void setAd(FullScreenAd ad) {
        if (gymActivity != null) {
            gymActivity.adHelper = ad;
        } else {
            suitActivity.adHelper = ad;
        }
    }

    @Override
    public void onSuccess(Object result) {
        FullScreenAd ad = (FullScreenAd) result;
        setAd(ad);
        ad.setCallback(new FullScreenCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onDone() {
                setAd(null);
            }

            @Override
            public void onCancel() {
                setAd(null);
                MainApplication.adShowing = false;
            }
        });
    }

    @Override
    public void onFailure(LoadError error) {
        setAd(null);
    }
}
