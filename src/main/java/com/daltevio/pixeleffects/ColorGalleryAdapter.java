/*
 * Builds one square swatch per colour string for the colour galleries, each side screenHeight/17,
 * so 1700 px of height gives 100 px swatches.
 */
package com.daltevio.pixeleffects;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.TextView;

/** Shows each colour as a swatch; the empty string, which is no colour, as a word. */
public class ColorGalleryAdapter extends ArrayAdapter<String> {

	public ColorGalleryAdapter(Context context, String[] colorHexes) {
		super(context, 0, colorHexes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView swatch = new TextView(getContext());
		swatch.setLayoutParams(new Gallery.LayoutParams(EditActivity.screenHeight / 17,
				EditActivity.screenHeight / 17));
		// The empty entry gets a label and no background; any other entry goes through
		// Color.parseColor, which throws on a string it can't read.
		if (getItem(position).isEmpty()) {
			swatch.setText("None");
		} else {
			swatch.setBackgroundColor(Color.parseColor(getItem(position)));
		}
		return swatch;
	}
}
