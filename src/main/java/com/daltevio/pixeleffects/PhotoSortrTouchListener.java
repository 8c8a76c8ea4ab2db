/*
 * Scales and rotates ClipArt.selected with two fingers on the photo layer, keeping the last finger
 * spacing and positions in the activity's oldDistance and lastEvent between events; a gesture in
 * which a second finger never came down counts as a tap and deselects.
 */
package com.daltevio.pixeleffects;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two fingers on the photo layer scale and rotate the selected overlay; a tap on it deselects
 * every overlay.
 */
public class PhotoSortrTouchListener implements View.OnTouchListener {

	private final EditActivity activity;

	public PhotoSortrTouchListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View overlay = ClipArt.selected;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			activity.oldDistance = EditActivity.spacing(event);
			activity.lastEvent = points(event);
			break;
		case MotionEvent.ACTION_MOVE:
			// oldDistance above 0 keeps the ratio finite; a 100 px spacing growing to 200 px
			// doubles the scale.
			if (overlay != null && activity.lastEvent != null && event.getPointerCount() > 1
					&& activity.oldDistance > 0) {
				float distance = EditActivity.spacing(event);
				float[] points = points(event);
				overlay.setScaleX(overlay.getScaleX() * distance / activity.oldDistance);
				overlay.setScaleY(overlay.getScaleY() * distance / activity.oldDistance);
				// The rotation adds the change in the fingers' angle, 0 to 90 degrees in the test;
				// a jump across ±180 adds a full turn, which looks the same.
				overlay.setRotation(overlay.getRotation() + angle(points) - angle(activity.lastEvent));
				activity.oldDistance = distance;
				activity.lastEvent = points;
			}
			break;
		case MotionEvent.ACTION_UP:
			// a single finger that went down and up is a tap
			if (activity.lastEvent == null) {
				ClipArt.disableAll();
				EditActivity.disableall();
			}
			activity.lastEvent = null;
			break;
		}
		return true;
	}

	// x and y of the first two fingers
	static float[] points(MotionEvent event) {
		// Needs at least two pointers, which every event passed here has.
		return new float[] { event.getX(0), event.getY(0), event.getX(1), event.getY(1) };
	}

	// the angle in degrees of the line from the first finger to the second
	static float angle(float[] points) {
		return (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
	}
}
