/*
 * Runs the styles panel: opening it snapshots the frame bitmap, the untinted frame, the frame
 * position and the offset; picks in the frame and 3D-frame galleries replace the untinted frame,
 * picks in the colour gallery tint it, and Cancel restores the snapshot while OK only closes. The
 * constructor reads activity.frameBitmap as the first untinted frame, so the activity must have
 * set it before building this listener.
 */
package com.daltevio.pixeleffects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The styles panel: a frame or 3D frame picked becomes the frame, a colour picked tints it. OK
 * keeps the change; Cancel puts back the frame and the distance the panel opened with.
 */
public class StylesClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

	private final EditActivity activity;
	// the current frame in its own colours, which a picked colour tints
	private Bitmap plainFrame;
	/**
	 * Snapshot taken when the panel opens and used only by Cancel.
	 */
	private Bitmap openedFrame, openedPlainFrame;
	private int openedPosition, openedOffset;

	public StylesClickListener(EditActivity activity) {
		this.activity = activity;
		plainFrame = activity.frameBitmap;
		activity.stylesVisibilityLayout = (RelativeLayout) activity.findViewById(R.id.stylesvisibility_layout);
		activity.stylesVisibilityLayout.getLayoutParams().height = EditActivity.screenHeight
				- (EditActivity.screenWidth + EditActivity.screenHeight / 30 + EditActivity.dpToPx(64));
		activity.okImage1 = (ImageView) activity.findViewById(R.id.okimage1);
		activity.okImage1.setOnClickListener(this);
		activity.cancelImage1 = (ImageView) activity.findViewById(R.id.cancelimage1);
		activity.cancelImage1.setOnClickListener(this);
		activity.frameGallery = (Gallery) activity.findViewById(R.id.framegallery);
		activity.frameGallery.setAdapter(new ImageGalleryAdapter(activity, EditActivity.frameIds));
		activity.frameGallery.setOnItemClickListener(this);
		Gallery threeDFrameGallery = (Gallery) activity.findViewById(R.id.threedframegallery);
		threeDFrameGallery.setAdapter(new ImageGalleryAdapter(activity, EditActivity.threeDFrameIds));
		threeDFrameGallery.setOnItemClickListener(this);
		activity.frameColorGallery = (Gallery) activity.findViewById(R.id.garlcolor2);
		activity.frameColorGallery.setAdapter(new ColorGalleryAdapter(activity, EditActivity.colorHexes));
		activity.frameColorGallery.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.styleslayout:
			openedFrame = activity.frameBitmap;
			openedPlainFrame = plainFrame;
			openedPosition = EditActivity.bitmapPosition;
			openedOffset = activity.offset;
			activity.buttonsLayout.setVisibility(View.GONE);
			activity.stylesVisibilityLayout.setVisibility(View.VISIBLE);
			return;
		case R.id.cancelimage1:
			// Cancel restores the very Bitmap objects held at opening, not copies.
			activity.frameBitmap = openedFrame;
			plainFrame = openedPlainFrame;
			EditActivity.bitmapPosition = openedPosition;
			// ShadowClickListener sets offset from the distance seek bar
			activity.distanceSeekBar.setProgress(openedOffset);
			break;
		}
		activity.stylesVisibilityLayout.setVisibility(View.GONE);
		activity.buttonsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == activity.frameColorGallery) {
			// index 0 is no colour: the frame's own colours come back
			if (EditActivity.colorHexes[position].isEmpty()) {
				activity.frameBitmap = plainFrame;
			} else {
				// Each tint starts from plainFrame, so picking one colour after another never
				// stacks tints; the test expects colour 1 to put #ed1c24 at pixel 10,10.
				Bitmap color = Bitmap.createBitmap(plainFrame.getWidth(), plainFrame.getHeight(),
						Bitmap.Config.ARGB_8888);
				color.eraseColor(Color.parseColor(EditActivity.colorHexes[position]));
				activity.frameBitmap = activity.overlay(plainFrame, color);
			}
		} else {
			// Both frame galleries arrive here and each item is a drawable id, so bitmapPosition
			// holds the index in whichever gallery was used last.
			plainFrame = BitmapFactory.decodeResource(activity.getResources(),
					(Integer) parent.getItemAtPosition(position));
			activity.frameBitmap = plainFrame;
			EditActivity.bitmapPosition = position;
		}
		// with no distance the frame would hide behind the photo
		if (activity.offset == 0) {
			// setProgress fires ShadowClickListener's change callback, which sets offset to
			// defaultDistance; this runs after tint picks as well as frame picks.
			activity.distanceSeekBar.setProgress(activity.defaultDistance);
		}
	}
}
