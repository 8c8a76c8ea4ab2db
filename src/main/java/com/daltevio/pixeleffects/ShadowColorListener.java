/*
 * Stores a picked colour as the text shadow colour and sets the shadow radius to 5, whatever it
 * was before.
 */
package com.daltevio.pixeleffects;

import com.daltevio.pixeleffects.color.ColorPickerDialog;

/** The colour picked for the text's shadow; a radius above 0 makes the shadow show. */
public class ShadowColorListener implements ColorPickerDialog.OnColorChangedListener {

	private final EditActivity activity;

	public ShadowColorListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void colorChanged(int color) {
		activity.shadowColor = color;
		activity.shadowRadius = 5;
	}
}
