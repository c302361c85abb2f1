package com.zalratec.gallery;

import t3.b_2;

/**
 * a() has an empty body, so calls to this callback have no effect.
 */
public final class EmptyAdCallback implements b_2 {
    @Override
    public final void a() {

    }
}
