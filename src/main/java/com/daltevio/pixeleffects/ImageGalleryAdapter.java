/*
 * Turns each drawable resource id of its array into a new square image cell, screenHeight/17 px a
 * side, so the cell at a position shows the id the click handlers later read at that position.
 */
package com.daltevio.pixeleffects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/** Shows the drawables of the frame, 3D-frame and sticker galleries. */
public class ImageGalleryAdapter extends ArrayAdapter<Integer> {

	public ImageGalleryAdapter(Context context, Integer[] imageIds) {
		super(context, 0, imageIds);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(getContext());
		image.setLayoutParams(new Gallery.LayoutParams(EditActivity.screenHeight / 17,
				EditActivity.screenHeight / 17));
		image.setImageResource(getItem(position));
		return image;
	}
}
