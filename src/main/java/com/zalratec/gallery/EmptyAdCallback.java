package com.zalratec.gallery;

import adsinit.AdCallback;

/**
 * onInitialized() has an empty body, so calls to this callback have no effect.
 */
public final class EmptyAdCallback implements AdCallback {
    @Override
    public final void onInitialized() {

    }
}
