/*
 * Runs the sticker panel: the constructor finds and sizes its views and fills the gallery, each
 * gallery pick decodes a sticker, adds it to parentLayout, selects it and records it, and Cancel
 * walks that record to remove this session's stickers while OK leaves them.
 */
package com.daltevio.pixeleffects;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * The sticker panel: a sticker picked in the gallery is added to the square as a ClipArtnew. OK
 * keeps them; Cancel removes the ones added since the panel opened.
 */
public class StickersClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

	private final EditActivity activity;
	private final ArrayList<ClipArtnew> addedStickers = new ArrayList<ClipArtnew>();

	public StickersClickListener(EditActivity activity) {
		this.activity = activity;
		activity.stickerVisibilityLayout = (RelativeLayout) activity.findViewById(R.id.stickervisibility_layout);
		// The panel takes the height left under the square: with a 1920 px screen, 1080 px width
		// and dpToPx(64) of 192, that is 1920 − (1080 + 64 + 192) = 584 px.
		activity.stickerVisibilityLayout.getLayoutParams().height = EditActivity.screenHeight
				- (EditActivity.screenWidth + EditActivity.screenHeight / 30 + EditActivity.dpToPx(64));
		activity.okImage5 = (ImageView) activity.findViewById(R.id.okimage5);
		activity.okImage5.setOnClickListener(this);
		activity.cancelImage5 = (ImageView) activity.findViewById(R.id.cancelimage5);
		activity.cancelImage5.setOnClickListener(this);
		activity.stickerGallery = (Gallery) activity.findViewById(R.id.stickergallery);
		activity.stickerGallery.setAdapter(new ImageGalleryAdapter(activity, EditActivity.stickerIds));
		activity.stickerGallery.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.stickerslayout:
			// Clearing on open limits Cancel to stickers added in this session; ones kept by an
			// earlier OK stay.
			addedStickers.clear();
			activity.buttonsLayout.setVisibility(View.GONE);
			activity.stickerVisibilityLayout.setVisibility(View.VISIBLE);
			return;
		case R.id.cancelimage5:
			for (ClipArtnew added : addedStickers) {
				// Deselecting first keeps ClipArt.selected from pointing at a removed view.
				added.disableAll();
				EditActivity.parentLayout.removeView(added);
			}
			break;
		}
		activity.stickerVisibilityLayout.setVisibility(View.GONE);
		activity.buttonsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// stickerPosition and sticker keep the latest pick on the activity.
		EditActivity.stickerPosition = position;
		activity.sticker = new ClipArtnew(activity, BitmapFactory.decodeResource(activity.getResources(),
				EditActivity.stickerIds[position]));
		EditActivity.parentLayout.addView(activity.sticker);
		ClipArt.select(activity.sticker);
		addedStickers.add(activity.sticker);
	}
}
