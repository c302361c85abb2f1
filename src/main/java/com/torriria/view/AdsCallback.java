package com.torriria.view;

import callbacks.AdCallback;

/**
 * onAdClosed does nothing, so closing the ad triggers no follow-up.
 */
public final class AdsCallback implements AdCallback {
    @Override
    public final void onAdClosed() {
    }
}
