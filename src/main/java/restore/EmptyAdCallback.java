package restore;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Use this when an OnInitializationCompleteListener is required but completion needs no follow-up.
 */
public final class EmptyAdCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
    }
}
