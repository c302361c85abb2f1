/*
 * Receiver the splash registers for ACTION_UPDATE_DATA; its onReceive ignores every broadcast it
 * gets.
 */
package com.talsanor.man.fit.body.photo.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SplashUpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
