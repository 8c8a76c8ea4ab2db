/*
 * Deselects all overlays on any touch that reaches the view it is set on, and returns true so the
 * rest of that gesture stays with it.
 */
package com.daltevio.pixeleffects;

import android.view.MotionEvent;
import android.view.View;

/** A touch that reaches the square itself deselects every overlay. */
public class ParentTouchListener implements View.OnTouchListener {

	public ParentTouchListener(EditActivity activity) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ClipArt.disableAll();
		EditActivity.disableall();
		return true;
	}
}
