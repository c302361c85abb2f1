package com.talsanor.man.fit.body.photo.editor;

import adsinit.AdCallback;

/**
 * Callback with an empty body, so the event it receives is ignored.
 */
public final class ShareScreenAdCallback implements AdCallback {

    public ShareScreenAdCallback() {
    }

    @Override
    public final void onInitialized() {

    }

}
