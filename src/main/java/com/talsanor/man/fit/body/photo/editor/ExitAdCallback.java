package com.talsanor.man.fit.body.photo.editor;

import t3.b_2;

/**
 * Callback with an empty body, so the event it receives is ignored.
 */
public final class ExitAdCallback implements b_2 {

    public ExitAdCallback() {
    }

    @Override
    public final void a() {

    }
}
