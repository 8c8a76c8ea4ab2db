/*
 * Stores the colour picked in the colour picker as the activity's text colour, which the next text
 * OK renders with.
 */
package com.daltevio.pixeleffects;

import com.daltevio.pixeleffects.color.ColorPickerDialog;

/** The colour picked for the text. */
public class TextColorListener implements ColorPickerDialog.OnColorChangedListener {

	private final EditActivity activity;

	public TextColorListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void colorChanged(int color) {
		activity.textColor = color;
	}
}
