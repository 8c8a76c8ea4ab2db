/*
 * Makes a sticker overlay that uses ClipArt's selection and drag code, so text and stickers share
 * one selection.
 */
package com.daltevio.pixeleffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;

/** A sticker overlay on the square; it is selected and moved as ClipArt is. */
public class ClipArtnew extends ImageView {

	public ClipArtnew(Context context, Bitmap bitmap) {
		super(context);
		setImageBitmap(bitmap);
	}

	// takes the border away
	public void disableAll() {
		setBackground(null);
		// Clearing selected stops the two-finger handler from scaling a sticker that is being
		// removed.
		if (ClipArt.selected == this) {
			ClipArt.selected = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			ClipArt.select(this);
		}
		return ClipArt.drag(this, event);
	}
}
