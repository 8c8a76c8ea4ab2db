/*
 * Builds an alert dialog whose three seek bars edit the red, green and blue of one colour,
 * rebuilding the colour and repainting the swatch on every change, and passes the result to the
 * listener only when Ok is pressed. The bars are public so tests can set them.
 */
package com.daltevio.pixeleffects.color;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog with red, green and blue seek bars under a swatch of the colour they make; Ok hands
 * that colour to the listener.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener,
		DialogInterface.OnClickListener {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private final OnColorChangedListener listener;
	public final SeekBar[] channelSeekBars = new SeekBar[3];
	private final View swatch;
	/**
	 * Starts as initialColor with its alpha; the first bar change replaces it with an opaque
	 * colour from Color.rgb.
	 */
	private int color;

	public ColorPickerDialog(Context context, int initialColor, OnColorChangedListener listener) {
		super(context);
		this.listener = listener;
		color = initialColor;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		swatch.setBackgroundColor(color);
		layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * context.getResources().getDisplayMetrics().density));
		// red, green, blue: bits 16, 8 and 0 of the colour
		for (int i = 0; i < 3; i++) {
			channelSeekBars[i] = new SeekBar(context);
			channelSeekBars[i].setMax(255);
			// Progress is set before the listener, so building the bars fires no change:
			// 0xff0000ff gives 0, 0 and 255.
			channelSeekBars[i].setProgress((color >> (16 - 8 * i)) & 0xff);
			channelSeekBars[i].setOnSeekBarChangeListener(this);
			layout.addView(channelSeekBars[i]);
		}
		setView(layout);
		setButton(BUTTON_POSITIVE, "Ok", this);
		// A null listener still lets the button close the dialog, with nothing reported.
		setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		color = Color.rgb(channelSeekBars[0].getProgress(), channelSeekBars[1].getProgress(),
				channelSeekBars[2].getProgress());
		swatch.setBackgroundColor(color);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.colorChanged(color);
	}
}
