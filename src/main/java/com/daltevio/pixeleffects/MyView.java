/*
 * Draws the editor preview. On every draw, the activity's frame and photo are rescaled to a square
 * of side viewWidth; the frame is painted first at +offset, then the photo on top at −offset. The
 * constructor creates the activity's strokePaint and framePaint, so that drawing state exists only
 * after this view is built.
 */
package com.daltevio.pixeleffects;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

public class MyView extends View {

	final EditActivity activity;
	final Point activityPoint;
	ProgressDialog progressDialog;
	
	public MyView(EditActivity editActivity, Context context) {
		super(context);
		activityPoint = new Point();
		activity = editActivity;
		activity.strokePaint = new Paint();
		activity.strokePaint.setAntiAlias(true);
		activity.strokePaint.setDither(true);
		
		
		progressDialog = new ProgressDialog(context);
		//Paint defaults
		
		
		activity.strokePaint.setStyle(Paint.Style.STROKE);
		activity.strokePaint.setStrokeJoin(Paint.Join.ROUND);
		
		
		activity.strokePaint.setStrokeWidth(activity.defaultStroke);
		
		
		activity.framePaint = new Paint();
		path = new Path();
		
	}
	
	Bitmap scaledSource, scaledFrame;
	Canvas drawCanvas;
	private Path path; 
	
	@Override
	protected void onDraw(Canvas canvas) {
		drawCanvas = canvas;
		// Both bitmaps are rescaled with filtering on every call, and viewWidth is used for both
		// sides.
		scaledSource = Bitmap.createScaledBitmap(activity.sourceBitmap, activity.viewWidth, activity.viewWidth, true);
		scaledFrame = Bitmap.createScaledBitmap(activity.frameBitmap, activity.viewWidth, activity.viewWidth, true);
		
		activity.framePaint.setAlpha(activity.frameAlpha);
		
		canvas.drawBitmap(scaledFrame,activity.offset,activity.offset, activity.framePaint);
		
		// With an offset of 15, the frame lands at (15, 15) and the photo at (−15, −15).
		canvas.drawBitmap(scaledSource, 0-activity.offset, 0-activity.offset, activity.strokePaint);
		
		invalidate();
	}

}
