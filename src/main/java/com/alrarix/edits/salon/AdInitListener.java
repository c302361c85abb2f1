package com.alrarix.edits.salon;

import adsinit.AdCallback;

/**
 * Ad initialization callback; nothing needs to happen once it completes.
 */
public final class AdInitListener
        implements AdCallback {
    @Override
    public final void onInitialized() {
    }
}
