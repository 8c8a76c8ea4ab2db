/*
 * Runs the text panel: the constructor gathers the activity's fonts into an array whose order
 * gives the first spinner's entries, and fills the style spinner; OK reads both spinner positions,
 * renders the text with textAsBitmap into a new ClipArt, adds it to parentLayout and selects it.
 * The text and shadow colour buttons open their pickers and leave the panel open.
 */
package com.daltevio.pixeleffects;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * The text panel: OK adds the typed text, in the chosen font, style and colours, to the square
 * as a ClipArt.
 */
public class TextClickListener implements View.OnClickListener {

	// the Typeface styles in the order of styleNames: Normal, Italic, Bold, Bold Italic
	static final int[] STYLES = { Typeface.NORMAL, Typeface.ITALIC, Typeface.BOLD, Typeface.BOLD_ITALIC };

	private final EditActivity activity;
	/**
	 * Holds the Typeface values the activity fields have when the listener is built, so the fonts
	 * must be loaded first; later changes to those fields are not seen.
	 */
	private final Typeface[] fonts;

	public TextClickListener(EditActivity activity) {
		this.activity = activity;
		fonts = new Typeface[] { activity.fontF1, activity.fontF1Alt, activity.fontF2, activity.fontF3,
				activity.fontF4, activity.fontF5, activity.fontF6, activity.fontF7, activity.fontF8,
				activity.fontF9, activity.fontF10Alt, activity.fontF2Alt, activity.fontF12,
				activity.fontF13Alt, activity.fontF14, activity.fontF15Alt, activity.fontF17,
				activity.fontF5Alt, activity.fontF19, activity.fontF20Alt };
		String[] fontNames = new String[fonts.length];
		for (int i = 0; i < fonts.length; i++) {
			// Names run Font 1 to Font 20 in array order, so a spinner position indexes fonts
			// directly.
			fontNames[i] = "Font " + (i + 1);
		}
		activity.textVisibilityLayout = (RelativeLayout) activity.findViewById(R.id.textvisibility_layout);
		activity.textVisibilityLayout.getLayoutParams().height = EditActivity.screenHeight
				- (EditActivity.screenWidth + EditActivity.screenHeight / 30 + EditActivity.dpToPx(64));
		activity.okImage4 = (ImageView) activity.findViewById(R.id.okimage4);
		activity.okImage4.setOnClickListener(this);
		activity.cancelImage4 = (ImageView) activity.findViewById(R.id.cancelimage4);
		activity.cancelImage4.setOnClickListener(this);
		activity.editText = (EditText) activity.findViewById(R.id.edittext);
		activity.firstSpinner = (Spinner) activity.findViewById(R.id.firstspinner);
		activity.firstSpinner.setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, fontNames));
		activity.secondSpinner = (Spinner) activity.findViewById(R.id.secondspinner);
		activity.secondSpinner.setAdapter(new ArrayAdapter<Object>(activity,
				android.R.layout.simple_spinner_item, activity.styleNames));
		activity.findViewById(R.id.textcolorbutton).setOnClickListener(this);
		activity.findViewById(R.id.shadowcolorbutton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textlayout:
			activity.buttonsLayout.setVisibility(View.GONE);
			activity.textVisibilityLayout.setVisibility(View.VISIBLE);
			return;
		case R.id.textcolorbutton:
			activity.showTextColorPicker();
			return;
		case R.id.shadowcolorbutton:
			activity.showShadowColorPicker();
			return;
		case R.id.okimage4:
			String text = activity.editText.getText().toString();
			// Empty text shows a toast and returns before the panel closes, so the user can type
			// and press OK again.
			if (text.isEmpty()) {
				Toast.makeText(activity, "Please enter some text", Toast.LENGTH_SHORT).show();
				return;
			}
			activity.fontPosition = activity.firstSpinner.getSelectedItemPosition();
			activity.selectedStyle = activity.secondSpinner.getSelectedItemPosition();
			activity.clipart = new ClipArt(activity, activity.textAsBitmap(text, activity.textColor,
					Typeface.create(fonts[activity.fontPosition], STYLES[activity.selectedStyle])));
			EditActivity.parentLayout.addView(activity.clipart);
			ClipArt.select(activity.clipart);
			activity.keypadHide();
			break;
		}
		// Cancel only closes the panel; the typed text stays in editText for the next opening.
		activity.textVisibilityLayout.setVisibility(View.GONE);
		activity.buttonsLayout.setVisibility(View.VISIBLE);
	}
}
