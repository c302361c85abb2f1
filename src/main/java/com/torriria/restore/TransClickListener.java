/*
 * Click listener attached to the trans button; clicking it does nothing.
 */
package com.torriria.restore;

import android.view.View;

public final class TransClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
	}
}
