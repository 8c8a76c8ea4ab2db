/*
 * Drives the background colour panel: opening it snapshots the colour index and the seek bar's
 * alpha, gallery picks and seek bar moves repaint parentLayout's background at once through
 * showColor, Cancel restores the snapshot and repaints, and OK only closes the panel so the live
 * colour stays.
 */
package com.daltevio.pixeleffects;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;

/**
 * The background colour panel: the picked colour, with the seek bar's alpha, fills the square
 * behind MyView's drawing; index 0 clears it. Cancel puts back what the panel opened with.
 */
public class BgColorClickListener implements View.OnClickListener, AdapterView.OnItemClickListener,
		SeekBar.OnSeekBarChangeListener {

	private final EditActivity activity;
	// index in colorHexes of the picked colour
	private int colorPosition, openedPosition, openedAlpha;

	public BgColorClickListener(EditActivity activity) {
		this.activity = activity;
		activity.okImage3.setOnClickListener(this);
		activity.cancelImage3.setOnClickListener(this);
		activity.bgGallery.setOnItemClickListener(this);
		activity.bgColorSeekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bgcolorlayout:
			openedPosition = colorPosition;
			openedAlpha = activity.bgColorSeekBar.getProgress();
			activity.buttonsLayout.setVisibility(View.GONE);
			activity.bgVisibilityLayout.setVisibility(View.VISIBLE);
			return;
		case R.id.cancelimage3:
			colorPosition = openedPosition;
			activity.bgColorSeekBar.setProgress(openedAlpha);
			// setProgress calls onProgressChanged only when the value changes, so this repaint
			// covers a Cancel where only the colour index differed.
			showColor();
			break;
		}
		activity.bgVisibilityLayout.setVisibility(View.GONE);
		activity.buttonsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		colorPosition = position;
		showColor();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		showColor();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	private void showColor() {
		String hex = EditActivity.colorHexes[colorPosition];
		if (hex.isEmpty()) {
			EditActivity.parentLayout.setBackground(null);
		} else {
			// The seek bar progress becomes the alpha byte above the colour's low 24 bits:
			// progress 10 with 00bff3 gives 0x0a00bff3.
			EditActivity.parentLayout.setBackgroundColor((activity.bgColorSeekBar.getProgress() << 24)
					| (Color.parseColor(hex) & 0xffffff));
		}
	}
}
