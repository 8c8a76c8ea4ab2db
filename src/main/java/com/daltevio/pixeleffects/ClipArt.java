/*
 * Lets text overlays on parentLayout be selected and dragged, and holds the selection state that
 * sticker overlays and the two-finger handler share: select clears earlier borders, marks the
 * touched view and records it in selected (and in current for text), while drag moves whichever
 * overlay it is handed.
 */
package com.daltevio.pixeleffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A text overlay on the square. Touching an overlay, text or sticker, selects it (a border shows
 * and the others lose theirs) and dragging moves it.
 */
public class ClipArt extends ImageView {

	// the selected text, and the selected overlay of either kind
	static ClipArt current;
	static View selected;
	// where the finger was on the dragged overlay, relative to its corner
	static float grabX, grabY;

	public ClipArt(Context context, Bitmap bitmap) {
		super(context);
		setImageBitmap(bitmap);
	}

	// takes the border away from every text overlay
	public static void disableAll() {
		for (int i = 0; i < EditActivity.parentLayout.getChildCount(); i++) {
			if (EditActivity.parentLayout.getChildAt(i) instanceof ClipArt) {
				EditActivity.parentLayout.getChildAt(i).setBackground(null);
			}
		}
		// A selected sticker is left in selected; only a text selection is dropped here.
		if (selected instanceof ClipArt) {
			selected = null;
		}
		current = null;
	}

	static void select(View overlay) {
		disableAll();
		EditActivity.disableall();
		overlay.setBackgroundResource(R.drawable.border);
		selected = overlay;
		if (overlay instanceof ClipArt) {
			current = (ClipArt) overlay;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			select(this);
		}
		return drag(this, event);
	}

	/**
	 * ACTION_DOWN stores the finger's offset from the view's corner, and each move keeps that
	 * offset; returning true keeps the rest of the gesture coming to this view.
	 */
	static boolean drag(View overlay, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			grabX = event.getRawX() - overlay.getX();
			grabY = event.getRawY() - overlay.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			overlay.setX(event.getRawX() - grabX);
			overlay.setY(event.getRawY() - grabY);
		}
		return true;
	}
}
