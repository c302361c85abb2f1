package restore;

import adsinit.AdCallback;

/**
 * Use this when an AdCallback is required but completion needs no follow-up.
 */
public final class EmptyAdCallback implements AdCallback {
    @Override
    public final void onInitialized() {
    }
}
