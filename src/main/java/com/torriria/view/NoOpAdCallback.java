package com.torriria.view;

import adsinit.AdCallback;

/**
 * Supplied where a callback is required. Initialization completion needs no action.
 */
public final class NoOpAdCallback implements AdCallback {
    @Override
    public final void onInitialized() {
    }
}
