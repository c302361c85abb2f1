/*
 * Shows an app-open ad each time the whole process comes back to the foreground, using an ad
 * cached by an earlier load. The constructor hooks the instance to two sources: the application's
 * per-activity callbacks, which keep currentActivity on the latest started or resumed activity,
 * and the process lifecycle, whose ON_START runs onStart. onStart either shows the cached ad on
 * currentActivity or starts a load for next time. A load stores the ad and its timestamp, and
 * isAdAvailable treats that pair as the cache. The static MainApplication.adShowing flag, which
 * Editor_Exercises sets after showing its interstitial, stops both showing and loading.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.LoadAdError;

import app.editor.AppOpenCallback;
import app.editor.MainApplication;

import java.util.Date;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static String adUnitId = "ca-app-pub-3940256099942544/3419835294";
    /**
     * Static and only read in this class; while true, onStart skips showing and goes to loadAd.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MainApplication mainApplication;
    /**
     * Epoch milliseconds when appOpenAd was stored; 0 until the first successful load.
     */
    public long loadTime = 0;
    /**
     * Set on every activity start and resume, and set to null when any activity is destroyed, even
     * one other than the held activity.
     */
    public Activity currentActivity;

    public AppOpenManager(MainApplication mainApplication) {
        this.mainApplication = mainApplication;
        // Registering here means currentActivity is only tracked from construction on, so
        // activities started earlier are not seen until their next start or resume.
        this.mainApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // A fresh cached ad is kept rather than replaced by a new request.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(Object loadedAppOpenAd) {
                AppOpenManager.this.appOpenAd = (AppOpenAd) loadedAppOpenAd;
                AppOpenManager.this.loadTime = new Date().getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        };
        AppOpenAd.load(this.mainApplication, adUnitId, new AdRequest(new AdRequest.Builder()), this.loadCallback);
    }

    // A loaded ad is only used for four hours.
    public final boolean isAdAvailable() {
        // Example: an ad stored at loadTime T is usable up to T + 14,399,999 ms and expired at T +
        // 14,400,000, which is 4 × 60 × 60 × 1000.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!MainApplication.adShowing) {
            if (!isShowingAd && isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");
                // The callback is attached just before show so that it receives this showing's
                // events.
                this.appOpenAd.setFullScreenContentCallback(new AppOpenCallback(this));
                this.appOpenAd.show(this.currentActivity);
                return;
            }
            Log.d("AppOpenManager", "Can not show ad.");
            // Also reached when isShowingAd is true; loadAd then returns at once if the cached ad
            // is still fresh.
            loadAd();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
