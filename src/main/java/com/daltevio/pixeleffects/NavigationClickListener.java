/*
 * Routes clicks on the toolbar's navigation arrow to onBackPressed, so the arrow shows the same
 * exit dialog as Back.
 */
package com.daltevio.pixeleffects;

import android.view.View;

/** The toolbar's up arrow asks the same question as Back. */
public class NavigationClickListener implements View.OnClickListener {

	private final EditActivity activity;

	public NavigationClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
