package com.talsanor.man.fit.body.photo.editor;

import t3.b_2;

/**
 * An empty completion callback; nothing here waits on it.
 */
public final class SlashAdsInitCallback implements b_2 {
    @Override
    public final void a() {
    }
}
