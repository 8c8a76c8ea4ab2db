/*
 * Robolectric tests of MainActivity's photo pick flow and its network check, run on a fixed
 * 360x640dp xxhdpi screen. One test saves a solid PNG, returns it as the picker's result, follows
 * the intent MainActivity starts into EditActivity, draws the whole window into a bitmap and reads
 * the pixel at the photo square's centre. The others check that a cancelled pick starts nothing
 * and that ConnectionDetector follows the shadowed active network.
 */
package com.daltevio.pixeleffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.daltevio.pixeleffects.network.ConnectionDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The start; the first test also writes a picture of the edit screen to target/editscreen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityTest {

	/**
	 * A single flat colour means any pixel inside the drawn photo must match exactly.
	 */
	static final int PHOTO_COLOR = Color.rgb(30, 120, 200);

	/**
	 * Clicks the first child of the content view as the picker button and returns the ACTION_PICK
	 * intent, so receiveResult can answer that same request.
	 */
	static Intent pick(MainActivity main) {
		((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		return pick;
	}

	@Test
	public void pickedPhotoIsDrawnInTheEditScreen() throws Exception {
		Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO_COLOR);
		File photoFile = new File("target/photo.png");
		photo.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photoFile));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadowMain = shadowOf(main);
		// A RESULT_OK reply carrying the file Uri should make MainActivity start EditActivity.
		shadowMain.receiveResult(pick(main), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile)));
		Intent edit = shadowMain.getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());

		// Building from the captured intent hands the Uri to EditActivity.
		EditActivity activity = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
		assertEquals("Edit", activity.getSupportActionBar().getTitle());
		assertEquals(View.VISIBLE, activity.buttonsLayout.getVisibility());
		View screen = activity.getWindow().getDecorView();
		// The decor view has its size only because setup() has already laid it out.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/editscreen.png"));
		int[] square = new int[2];
		EditActivity.parentLayout.getLocationInWindow(square);
		// The square's side is taken to be screenWidth, so if screenWidth is 1080 then middle is
		// 540, and the square's window origin plus 540 on both axes is its centre.
		int middle = EditActivity.screenWidth / 2;
		assertEquals(PHOTO_COLOR, shot.getPixel(square[0] + middle, square[1] + middle));
	}

	@Test
	public void cancelledPickStaysOnMainActivity() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(main).receiveResult(pick(main), Activity.RESULT_CANCELED, null);
		// Null means no activity was started after the cancel.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void connectionDetectorReportsTheNetworkState() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Robolectric's default connectivity shadow reports a connected active network; clearing
		// it makes the check return false.
		assertTrue(new ConnectionDetector(main).isConnectingToInternet());
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(new ConnectionDetector(main).isConnectingToInternet());
	}
}
