/*
 * Drives EditActivity under Robolectric with native graphics, so drawn pixels are real, by
 * clicking its panel cells, gallery items, buttons and dialogs and checking its fields, views,
 * preferences and saved file. Each test starts a fresh activity over a 100 × 100 green photo.
 */
package com.daltevio.pixeleffects;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.daltevio.pixeleffects.color.ColorPickerDialog;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What the edit screen does, through EditActivity as it is started. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

	EditActivity activity;

	@Before
	public void start() {
		// The photo is set before setupActivity, which creates, starts and resumes the activity,
		// so the activity finds it as it is created.
		MainActivity.selectedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		MainActivity.selectedBitmap.eraseColor(Color.GREEN);
		activity = Robolectric.setupActivity(EditActivity.class);
	}

	/**
	 * Clicks a panel's cell, then checks that the panel replaced the button row.
	 */
	void open(int cell, View panel) {
		activity.findViewById(cell).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, activity.buttonsLayout.getVisibility());
	}

	void closed(View panel) {
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, activity.buttonsLayout.getVisibility());
	}

	/**
	 * Calls the gallery's item-click listener with no view and the position as id, as a tap would.
	 */
	static void pick(Gallery gallery, int position) {
		gallery.performItemClick(null, position, position);
	}

	// x and y of each finger
	static MotionEvent touch(int action, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Pointer ids run 0 to n−1, times are 0, precision 1, and there is no meta state, button,
		// device, edge flag, source or flag; raw coordinates equal x and y, which drag relies on.
		return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	Bitmap drawn(View view) {
		// Renders the view at its laid-out size into a fresh bitmap so its pixels can be read.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void stylesPickFrameAndColourThenCancel() {
		Bitmap opened = activity.frameBitmap;
		open(R.id.styleslayout, activity.stylesVisibilityLayout);
		// Offset starts at 0, so a frame pick lifts the distance bar to defaultDistance.
		pick(activity.frameGallery, 30);
		assertEquals(30, EditActivity.bitmapPosition);
		assertEquals(activity.defaultDistance, activity.offset);
		assertEquals(activity.defaultDistance, activity.distanceSeekBar.getProgress());
		pick(activity.frameColorGallery, 1);
		assertEquals(Color.parseColor("#ed1c24"), activity.frameBitmap.getPixel(10, 10));
		activity.cancelImage1.performClick();
		closed(activity.stylesVisibilityLayout);
		// Cancel puts back the very Bitmap held at opening and, through the distance bar, offset
		// 0.
		assertSame(opened, activity.frameBitmap);
		assertEquals(0, activity.offset);
	}

	@Test
	public void frameColourIndexZeroGivesTheFrameItsOwnColours() {
		Gallery threeDFrameGallery = (Gallery) activity.findViewById(R.id.threedframegallery);
		// Tint 5 then index 0 must give back the 3D frame's own pixels, compared with a fresh
		// decode of the same resource; its corner stays fully transparent.
		pick(threeDFrameGallery, 4);
		pick(activity.frameColorGallery, 5);
		pick(activity.frameColorGallery, 0);
		Bitmap own = BitmapFactory.decodeResource(activity.getResources(), EditActivity.threeDFrameIds[4]);
		assertEquals(own.getPixel(32, 32), activity.frameBitmap.getPixel(32, 32));
		assertEquals(0, activity.frameBitmap.getPixel(0, 0));
	}

	@Test
	public void shadowBarsOkStoresCancelRestores() {
		open(R.id.shadowlayout, activity.shadowVisibilityLayout);
		activity.distanceSeekBar.setProgress(20);
		activity.intensitySeekBar.setProgress(200);
		assertEquals(20, activity.offset);
		assertEquals(200, activity.frameAlpha);
		// MyView draws the frame with that alpha where the photo, moved up by offset, leaves it
		int corner = activity.myView.getWidth() - 5;
		assertEquals(200, Color.alpha(drawn(activity.myView).getPixel(corner, corner)));
		activity.okImage2.performClick();
		closed(activity.shadowVisibilityLayout);
		// The preferences hold the OK'd values; the Cancel below returns the bars, and through
		// their callbacks offset and frameAlpha, to them.
		assertEquals(20, activity.prefs.getInt("distanceseekbarsharedValue", 0));
		assertEquals(200, activity.prefs.getInt("intensityseekbarsharedValue", 0));
		open(R.id.shadowlayout, activity.shadowVisibilityLayout);
		activity.distanceSeekBar.setProgress(3);
		activity.intensitySeekBar.setProgress(30);
		activity.cancelImage2.performClick();
		assertEquals(20, activity.distanceSeekBar.getProgress());
		assertEquals(20, activity.offset);
		assertEquals(200, activity.frameAlpha);
	}

	@Test
	public void backgroundColourAlphaIndexZeroThenCancel() {
		open(R.id.bgcolorlayout, activity.bgVisibilityLayout);
		pick(activity.bgGallery, 4);
		// Index 4 with the starting bar gives alpha 0x0a, so the bar starts at 10; 255 then makes
		// the colour opaque.
		assertEquals(0x0a00bff3, ((ColorDrawable) EditActivity.parentLayout.getBackground()).getColor());
		activity.bgColorSeekBar.setProgress(255);
		assertEquals(0xff00bff3, ((ColorDrawable) EditActivity.parentLayout.getBackground()).getColor());
		activity.okImage3.performClick();
		open(R.id.bgcolorlayout, activity.bgVisibilityLayout);
		pick(activity.bgGallery, 0);
		assertNull(EditActivity.parentLayout.getBackground());
		// Cancel restores index 4 and alpha 255 from the snapshot taken at this opening.
		activity.cancelImage3.performClick();
		closed(activity.bgVisibilityLayout);
		assertEquals(0xff00bff3, ((ColorDrawable) EditActivity.parentLayout.getBackground()).getColor());
	}

	@Test
	public void textOkAddsSelectedClipArtWithTheShadowColour() {
		open(R.id.textlayout, activity.textVisibilityLayout);
		activity.editText.setText("Hi");
		// Position 2 is Bold in STYLES.
		activity.secondSpinner.setSelection(2);
		activity.findViewById(R.id.shadowcolorbutton).performClick();
		ColorPickerDialog dialog = (ColorPickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Red to 0 and blue to 255 yield Color.BLUE, so green must already be 0.
		dialog.channelSeekBars[0].setProgress(0);
		dialog.channelSeekBars[2].setProgress(255);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the messages the button click posted, so the listener has
		// been called.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.BLUE, activity.shadowColor);
		activity.okImage4.performClick();
		closed(activity.textVisibilityLayout);
		// The new text is the last child of parentLayout, selected and bordered.
		ClipArt text = (ClipArt) EditActivity.parentLayout.getChildAt(EditActivity.parentLayout.getChildCount() - 1);
		assertSame(text, ClipArt.current);
		assertNotNull(text.getBackground());
		// the red text has a blue shadow
		Bitmap bitmap = ((BitmapDrawable) text.getDrawable()).getBitmap();
		boolean red = false, blue = false;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				red |= Color.red(bitmap.getPixel(x, y)) > 200;
				// A pixel counts as shadow when it is bluish with little red, so text pixels don't
				// pass.
				blue |= Color.blue(bitmap.getPixel(x, y)) > 100 && Color.red(bitmap.getPixel(x, y)) < 50;
			}
		}
		assertTrue(red && blue);
	}

	@Test
	public void textOkWithoutTextShowsToastAndAddsNothing() {
		int children = EditActivity.parentLayout.getChildCount();
		open(R.id.textlayout, activity.textVisibilityLayout);
		// OK with an empty editText must toast and add no child.
		activity.okImage4.performClick();
		assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
		assertEquals(children, EditActivity.parentLayout.getChildCount());
	}

	@Test
	public void stickersAreAddedMovedTurnedAndDeselected() {
		int children = EditActivity.parentLayout.getChildCount();
		open(R.id.stickerslayout, activity.stickerVisibilityLayout);
		// Two picks add two stickers; the second pick selects the second, and the drag below
		// selects the first.
		pick(activity.stickerGallery, 0);
		pick(activity.stickerGallery, 3);
		activity.okImage5.performClick();
		closed(activity.stickerVisibilityLayout);
		assertEquals(children + 2, EditActivity.parentLayout.getChildCount());
		ClipArtnew first = (ClipArtnew) EditActivity.parentLayout.getChildAt(children);
		ClipArtnew second = (ClipArtnew) EditActivity.parentLayout.getChildAt(children + 1);
		first.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		first.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 40));
		// A drag from 10,10 to 60,40 moves the view by 50,30 from 0,0.
		assertEquals(50, first.getX(), 0);
		assertEquals(30, first.getY(), 0);
		assertNotNull(first.getBackground());
		assertNull(second.getBackground());
		// the second finger moves from 100 px right of the first to 200 px below it
		View layer = EditActivity.photoSortrView;
		layer.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The pointer index goes above the action bits, marking the second finger, index 1, as the
		// one going down.
		layer.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100));
		layer.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
		layer.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
		// Spacing grows from 100 to 200 and the angle from 0 to 90 degrees, so the sticker is
		// doubled and turned a quarter.
		assertEquals(2, first.getScaleX(), 0.001);
		assertEquals(90, first.getRotation(), 0.001);
		// That UP ends a two-finger gesture, so it deselects nothing; the single tap after it
		// does.
		assertNotNull(first.getBackground());
		layer.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		layer.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
		assertNull(first.getBackground());
	}

	@Test
	public void stickerCancelRemovesOnlyThoseAddedSinceOpening() {
		open(R.id.stickerslayout, activity.stickerVisibilityLayout);
		pick(activity.stickerGallery, 1);
		activity.okImage5.performClick();
		// Counted after the first OK, so the sticker kept then must survive the later Cancel.
		int children = EditActivity.parentLayout.getChildCount();
		open(R.id.stickerslayout, activity.stickerVisibilityLayout);
		pick(activity.stickerGallery, 2);
		pick(activity.stickerGallery, 5);
		activity.cancelImage5.performClick();
		closed(activity.stickerVisibilityLayout);
		assertEquals(children, EditActivity.parentLayout.getChildCount());
	}

	@Test
	public void saveWritesTheSquareAndOpensTheFinalScreen() {
		// Selecting the toolbar's save item runs the save.
		activity.onOptionsItemSelected(((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbaredit)).getMenu().findItem(R.id.saved));
		// The toast text includes its leading and trailing spaces.
		assertEquals(" Image saved successfully ", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FinalScreenActivity.class.getName(), next.getComponent().getClassName());
		String path = next.getStringExtra("saved_path");
		assertTrue(path.contains("/Pixel Effects/"));
		assertTrue(Albums2.savedPaths.contains(path));
		// The first content-resolver insert registers the saved file by its path.
		assertEquals(path, shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().get(MediaStore.MediaColumns.DATA));
		Bitmap saved = BitmapFactory.decodeFile(path);
		// The saved file is the square: screenWidth pixels each way.
		assertEquals(EditActivity.screenWidth, saved.getWidth());
		assertEquals(EditActivity.screenWidth, saved.getHeight());
		// The final screen is built from the very intent the save started.
		FinalScreenActivity finalScreen = Robolectric.buildActivity(FinalScreenActivity.class, next).setup().get();
		ImageView shown = (ImageView) finalScreen.findViewById(R.id.finalimage);
		assertEquals(EditActivity.screenWidth, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
		Albums2.update(path, true);
		assertFalse(Albums2.savedPaths.contains(path));
	}

	@Test
	public void saveThatCannotWriteOpensNoFinalScreen() throws Exception {
		// A plain file named Pixel Effects where the save folder should be makes the write fail.
		new File(Environment.getExternalStorageDirectory(), "Pixel Effects").createNewFile();
		activity.onOptionsItemSelected(((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbaredit)).getMenu().findItem(R.id.saved));
		assertEquals(" Image not saved ", ShadowToast.getTextOfLatestToast());
		// A failed save starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backCancelStaysUpArrowOkLeaves() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit..?", shadowOf(dialog).getTitle());
		// Cancel dismisses the dialog and leaves the activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbaredit);
		// The toolbar's navigation arrow is its ImageButton child; clicking it shows the exit
		// dialog again.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		// Ok on the new dialog finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
