/*
 * Gives the touch layer a constructor that takes XML attributes, which layout inflation needs to
 * create it.
 */
package com.daltevio.pixeleffects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The transparent layer over the photo; PhotoSortrTouchListener takes its touches. */
public class PhotoSortrView extends View {

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
