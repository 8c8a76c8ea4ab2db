/*
 * Runs the shadow panel: seek bar changes go straight into the activity's offset and frameAlpha,
 * OK writes both bar values to the shared preferences, and Cancel reads them back into the bars,
 * whose change callbacks then restore offset and frameAlpha.
 */
package com.daltevio.pixeleffects;

import android.view.View;
import android.widget.SeekBar;

/**
 * The shadow panel: the distance seek bar sets offset, the intensity seek bar the frame's alpha.
 * OK stores both; Cancel puts the stored values back.
 */
public class ShadowClickListener implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private final EditActivity activity;

	public ShadowClickListener(EditActivity activity) {
		this.activity = activity;
		activity.okImage2.setOnClickListener(this);
		activity.cancelImage2.setOnClickListener(this);
		activity.distanceSeekBar.setOnSeekBarChangeListener(this);
		activity.intensitySeekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shadowlayout:
			activity.buttonsLayout.setVisibility(View.GONE);
			activity.shadowVisibilityLayout.setVisibility(View.VISIBLE);
			return;
		case R.id.okimage2:
			activity.prefsEditor.putInt("distanceseekbarsharedValue", activity.distanceSeekBar.getProgress());
			activity.prefsEditor.putInt("intensityseekbarsharedValue", activity.intensitySeekBar.getProgress());
			// commit writes synchronously, so a Cancel right after reads the stored values.
			activity.prefsEditor.commit();
			break;
		case R.id.cancelimage2:
			// Cancel returns to the last OK'd values, or 0 and 100 if none was stored, not to the
			// values the panel opened with.
			activity.distanceSeekBar.setProgress(activity.prefs.getInt("distanceseekbarsharedValue", 0));
			activity.intensitySeekBar.setProgress(activity.prefs.getInt("intensityseekbarsharedValue", 100));
			break;
		}
		activity.shadowVisibilityLayout.setVisibility(View.GONE);
		activity.buttonsLayout.setVisibility(View.VISIBLE);
	}

	// MyView draws every change at once
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar == activity.distanceSeekBar) {
			activity.offset = progress;
		} else {
			activity.intensityValue = progress;
			activity.frameAlpha = progress;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
