package com.talsanor.man.fit.body.photo.editor;

import adsinit.AdCallback;

/**
 * An empty completion callback; nothing here waits on it.
 */
public final class SlashAdsInitCallback implements AdCallback {
    @Override
    public final void onInitialized() {
    }
}
