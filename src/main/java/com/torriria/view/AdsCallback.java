package com.torriria.view;

import adsinit.AdCallback;

/**
 * onInitialized does nothing, so the end of ads initialisation triggers no follow-up.
 */
public final class AdsCallback implements AdCallback {
    @Override
    public final void onInitialized() {
    }
}
