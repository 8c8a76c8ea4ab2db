/*
 * Runs the photo editor: it sizes a square canvas to the screen width and fills it with the photo
 * from MainActivity.selectedBitmap and a default frame, both drawn by MyView. The tool row
 * (styles, shadow, background colour, text, stickers) is sized from the screen, and each tool
 * panel gets the height left below the canvas. Click and touch handling is passed to listener
 * classes that receive this activity and change its fields. Static fields (parentLayout,
 * appContext, screenWidth, screenHeight) are set in onCreate, so the static helpers work only
 * after it runs. Saving captures parentLayout as a JPEG, registers it with MediaStore and opens
 * FinalScreenActivity.
 */
package com.daltevio.pixeleffects;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.daltevio.pixeleffects.color.ColorPickerDialog;
import com.daltevio.pixeleffects.network.ConnectionDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Most fields are package-private so that MyView and the listener classes built with this activity
 * can read and change them directly.
 */
public class EditActivity extends AppCompatActivity {

		/**
		 * Frame drawable ids in order, frame1 to frame49, so a gallery position of 0 to 48 maps to
		 * a frame; onCreate loads entry 0's drawable as the default frame.
		 */
		public static Integer[] frameIds = {

	            R.drawable.frame1,
	            R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
	            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7,
	            R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, 
	            R.drawable.frame11, R.drawable.frame12,R.drawable.frame13,
	            R.drawable.frame14, R.drawable.frame15, R.drawable.frame16,
	            R.drawable.frame17, R.drawable.frame18, R.drawable.frame19,
	            R.drawable.frame20,R.drawable.frame21,R.drawable.frame22,
	            R.drawable.frame23,R.drawable.frame24,R.drawable.frame25,
	            R.drawable.frame26,R.drawable.frame27,R.drawable.frame28,
	            R.drawable.frame29, R.drawable.frame30, R.drawable.frame31,
	            R.drawable.frame32, R.drawable.frame33, R.drawable.frame34,
	            R.drawable.frame35, R.drawable.frame36, R.drawable.frame37,
	            R.drawable.frame38, R.drawable.frame39, R.drawable.frame40,
	            R.drawable.frame41, R.drawable.frame42, R.drawable.frame43,
	            R.drawable.frame44, R.drawable.frame45, R.drawable.frame46,
	            R.drawable.frame47, R.drawable.frame48, R.drawable.frame49

	        };
	 /**
	  * Ten alternate frame drawables, indexed 0 to 9.
	  */
	 public  static Integer[] threeDFrameIds = {
	            R.drawable.threedyframe1,
	            R.drawable.threedyframe2, R.drawable.threedyframe3, 
	            R.drawable.threedyframe4, R.drawable.threedyframe5,
	            R.drawable.threedyframe6, R.drawable.threedyframe7,
	            R.drawable.threedyframe8, R.drawable.threedyframe9, 
	           R.drawable.threedyframe10                          
	    };

	 /**
	  * Twenty-one sticker drawables, indexed 0 to 20.
	  */
	 public static Integer[] stickerIds = {

		        R.drawable.sticker1,
		            R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4,
		            R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7,
		            R.drawable.sticker8, R.drawable.sticker9, R.drawable.sticker10, 
		            R.drawable.sticker11, R.drawable.sticker12,R.drawable.sticker13,
		            R.drawable.sticker14, R.drawable.sticker15, R.drawable.sticker16,
		            R.drawable.sticker17, R.drawable.sticker18, R.drawable.sticker19,
		            R.drawable.sticker20, R.drawable.sticker21

		        };

	  /**
	   * Palette for the background colour gallery, passed to ColorGalleryAdapter in bgcolorLayer:
	   * twelve entries, where entries 1 to 11 are #rrggbb strings in the form Color.parseColor
	   * accepts and entry 0 is empty.
	   */
	  static String[] colorHexes =  { "", "#ed1c24"  , "#ec008c", "#662d91", "#00bff3", "#3cb878", "#fff200", "#fdc689", "#03F78A",  "#00ffd2", "#000000", "#898989" };

	 boolean textAdded = false;
	 Paint strokePaint;
	 Bitmap sourceBitmap, frameBitmap;
	 /**
	  * MyView draws the frame at (offset, offset) and the photo at (-offset, -offset), so offset
	  * moves them apart; viewWidth is set to the screen width in onCreate and gives the side of
	  * the drawn square.
	  */
	 int defaultDistance = 15, offset = 0, viewWidth,viewHeight;
	 Paint framePaint;
	 /**
	  * Paint alpha from 0 to 255, applied to framePaint on every MyView draw; the default of 100
	  * gives the frame about 39% opacity.
	  */
	 int frameAlpha = 100;
	 /**
	  * Blur radius used by textAsBitmap; while it stays 0 the text has no shadow.
	  */
	 int shadowRadius;
	 /**
	  * Static so that disableall can reach the canvas container without an instance; it is null
	  * until onCreate assigns it.
	  */
	 static RelativeLayout parentLayout, spaceLayout;
	 MyView myView;
	 private RelativeLayout relativeLayout;
	 Bitmap scaledBitmap;
	 static PhotoSortrView photoSortrView;
	 SeekBar intensitySeekBar, distanceSeekBar,bgColorSeekBar;
	 private RelativeLayout stylesLayout, shadowLayout, bgColorLayout,  textLayout,    stickersLayout;
	 private RelativeLayout bgColorSeekBarLayout;
	 private ImageView textImage, stylesImage;
	 /**
	  * Starts at 100 to match the intensity bar's starting progress and the intensity value stored
	  * in onCreate.
	  */
	 int intensityValue = 100;
	 /**
	  * Display size in pixels, read in onCreate; every panel and button size in this class is
	  * derived from these two values.
	  */
	 static int screenWidth,screenHeight;
	 int selectedStyle = 0, fontPosition;
	 RelativeLayout stylesVisibilityLayout, okCancelLayout1, frameGalleryLayout, threeDFrameGalleryLayout, colorGalleryLayout, textVisibilityLayout, okCancelLayout4, fontGalleryLayout, stickerVisibilityLayout, okCancelLayout5;
	 EditText editText;
	 static int bitmapPosition,stickerPosition;
	 static RelativeLayout chooseFrameLayout;
	 Gallery frameGallery, frameColorGallery;
	 Gallery bgGallery, stickerGallery;
	 float defaultStroke = 5;
	 Spinner firstSpinner, secondSpinner;
	 public static Bitmap cachedBitmap;
	 private Toolbar toolbar;
	private ImageView bgImage;
	 private ImageView stickersImage;
	private ImageView shadowImage;
	 private RelativeLayout okCancelLayout2;
	 RelativeLayout shadowVisibilityLayout;
	 ImageView cancelImage2, okImage2, cancelImage1, okImage1;
	 ImageView cancelImage5, okImage5, cancelImage6, okImage6;
	 private RelativeLayout distanceParentLayout, distanceLayout, intensityParentLayout, intensityLayout;
	 RelativeLayout bgVisibilityLayout;
	private RelativeLayout bgColorGalleryLayout;
	private RelativeLayout okCancelLayout3;
	 RelativeLayout stickerGalleryLayout, textInputLayout, styleOptionsLayout, fontOptionsLayout, framesLayout;
	 String savePath;
	 String savedFilePath;
	 ImageView cancelImage3, okImage3, cancelImage4, okImage4;
	 String[] textStyles;
	 RelativeLayout buttonsLayout;
	 Boolean honeycombOrNewer;
	 ConnectionDetector connectionChecker;
	 boolean isOnline;
	 SharedPreferences prefs;
	 SharedPreferences.Editor prefsEditor;
	 Typeface fontF1, fontF1Alt, fontF2, fontF3, fontF4, fontF5, fontF6, fontF7, fontF8, fontF9, fontF2Alt, fontF12, fontF14, fontF17, fontF5Alt, fontF19;
	 public static Context appContext;
	 Typeface fontF20Alt,fontF10Alt, fontF13Alt,  fontF15Alt;
	 int sdkVersion, touchX, touchY;
	 ArrayList styleNames;
	TextView userImageText;
	 /**
	  * Shadow and text defaults that textAsBitmap reads when it builds a text image.
	  */
	 int shadowColor = Color.RED;
	 int shadowDx = 1;
	 int shadowDy = 1;
	 int textColor = Color.RED;
	 File savedFile;
	 float oldDistance;
	 float[] lastEvent = null;
	 String pendingText;
	 boolean italic = false;
	 boolean bold = false;
	 ClipArtnew sticker;
	 ClipArt clipart;

// distance between two fingers
	static int spacing(MotionEvent event) {
		int x = (int) (event.getX(0) - event.getX(1));
		int y = (int) (event.getY(0) - event.getY(1));
		return (int) Math.sqrt(x * x + y * y);
	}
	/**
	 * Set to true by startIntent just before FinalScreenActivity is opened.
	 */
	static boolean savedFlag = false;

	// save image to gallery
	public static void addImageToGallery(final String filePath,
			final Context context) {

		// Adds a row to the external images table whose DATA column points at the file already on
		// disk. The MIME type is fixed to JPEG to match the save path, and DATE_TAKEN records the
		// time of insertion.
		ContentValues values = new ContentValues();

		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.MediaColumns.DATA, filePath);

		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				values);
	}

	/**
	 * Looks only at the direct children of parentLayout and calls disableAll on each one that is a
	 * ClipArtnew; views nested deeper are not visited. It needs onCreate to have set parentLayout.
	 */
	public  static void disableall() {
		ClipArtnew stickerView = null;
		for (int i = 0; i < parentLayout.getChildCount(); i++) {
			if (parentLayout.getChildAt(i) instanceof ClipArtnew) {
				stickerView = ((ClipArtnew) parentLayout.getChildAt(i));
				stickerView.disableAll();
			}

		}
	}
 // convert dp to pixels using the horizontal dpi
	public static int dpToPx(int dp) {
		// Uses the physical horizontal dpi rather than the density bucket, so the result follows
		// the real screen. For example, with xdpi 480, 64 dp becomes 64 × 480 / 160 = 192 px.
		// appContext must be set first, which onCreate does before it calls any layer setup.
		DisplayMetrics displayMetrics = appContext.getResources()
				.getDisplayMetrics();
		return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	// color picker for the text color
	void showTextColorPicker() {
		new ColorPickerDialog(this, textColor, new TextColorListener(this)).show();
	}

	// color picker for the shadow color
	void showShadowColorPicker() {
		new ColorPickerDialog(this, shadowColor, new ShadowColorListener(this)).show();
	}

		// background color layer: color gallery and alpha seek bar
	public void bgcolorLayer() {
		// The panel takes the height left after the square canvas (screenWidth), the spacer strip
		// (screenHeight / 30) and 64 dp. On a 1080×1920 screen with xdpi 480: 1920 − (1080 + 64 +
		// 192) = 584 px. Below, the ok/cancel row gets half of that (292) and the gallery and seek
		// bar rows get a quarter each (146).
		bgVisibilityLayout = (RelativeLayout) findViewById(R.id.bgvisibility_layout);
		bgVisibilityLayout.getLayoutParams().width = screenWidth;
		bgVisibilityLayout.getLayoutParams().height = (screenHeight) - ((screenWidth + (screenHeight / 30) + (dpToPx(64))));

		okCancelLayout3 = (RelativeLayout) findViewById(R.id.okcancel_layout3);
		okCancelLayout3.getLayoutParams().width = (screenWidth);
		okCancelLayout3.getLayoutParams().height = ((screenHeight) - ((screenWidth + (screenHeight / 30) + (dpToPx(64))))
				) / 2;

		cancelImage3 = (ImageView) findViewById(R.id.cancelimage3);
		// Icon side is screenHeight / 17, which is 112 px on a 1920 px tall screen, matching the
		// other tool icons.
		cancelImage3.getLayoutParams().width = screenHeight / 17;
		cancelImage3.getLayoutParams().height = screenHeight / 17;
		okImage3 = (ImageView) findViewById(R.id.okimage3);
		okImage3.getLayoutParams().width = screenHeight / 17;
		okImage3.getLayoutParams().height = screenHeight / 17;

		bgColorGalleryLayout = (RelativeLayout) findViewById(R.id.bgcolorgallerylay);
		bgColorGalleryLayout.getLayoutParams().width = (screenWidth);
		bgColorGalleryLayout.getLayoutParams().height = ((screenHeight) - ((screenWidth + (screenHeight / 30) + (dpToPx(64))))
				)/4 ;

		bgGallery = (Gallery) findViewById(R.id.bggalleryimageview);
		ColorGalleryAdapter bgAdapter = new ColorGalleryAdapter(this,
				colorHexes);
		bgGallery.setAdapter(bgAdapter);

		bgColorSeekBarLayout = (RelativeLayout) findViewById(R.id.bgcolorseekbar_layout);
		bgColorSeekBarLayout.getLayoutParams().width = (screenWidth);
		bgColorSeekBarLayout.getLayoutParams().height = ((screenHeight) - ((screenWidth + (screenHeight / 30) + (dpToPx(64))))
				)/4 ;
		bgColorSeekBar = (SeekBar) findViewById(R.id.bgcolorseekbar);
		// The range 0 to 255 matches a colour alpha channel; the bar starts at 10.
		bgColorSeekBar.setClickable(false);
		bgColorSeekBar.setMax(255);
		bgColorSeekBar.setProgress(10);

	}

// fetch value from shared preferences
	public int getFromSP(String key) {

		// Reads from the "PROJECT_NAME" preferences file, not from the package-named file that
		// onCreate writes. A missing key returns 0.
		SharedPreferences sharedPreferences = getApplicationContext()
				.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);

		return sharedPreferences.getInt(key, 0);
	}

	public void keypadHide() {
		// Does nothing when no view has focus, because there is no window token to pass.
		if (this.getCurrentFocus() != null) {
			// hide soft keyboard
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
					.getWindowToken(), 0);
		}
	}

	@Override

	public void onBackPressed() {
		// ask before leaving the editor

		AlertDialog.Builder builder;
		// From Lollipop on, the dialog uses the material alert theme; older platforms get the
		// default theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			builder = new AlertDialog.Builder(EditActivity.this, android.R.style.Theme_Material_Dialog_Alert);
		} else {
			builder = new AlertDialog.Builder(EditActivity.this);
		}

		builder.setTitle("Do you want to exit..?");

		// Set the Ok button and its click listener

		builder.setPositiveButton("Ok", new ExitOkClickListener(this));

		// Set the Cancel button and its click listener
		builder.setNegativeButton("Cancel", new ExitCancelClickListener(this));

		// Create the Alert dialog
		AlertDialog alertDialog = builder.create();
		// Show the Alert Dialog box
		alertDialog.show();

	}

	// top of the onCreate are the initialization of the layouts and buttons
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: the display size is read first because every size below depends on
		// it, and appContext is set before shadowLayer and bgcolorLayer call dpToPx.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editscreen2);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

		prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();


		// Resets the stored shadow distance and intensity to 0 and 100 each time the editor opens,
		// matching the starting progress that shadowLayer gives the two seek bars; commit writes
		// them synchronously.
		prefsEditor.putInt("distanceseekbarsharedValue", 0);
		prefsEditor.putInt("intensityseekbarsharedValue", 100);
		prefsEditor.commit();

		viewHeight = displaymetrics.heightPixels;
		viewWidth = displaymetrics.widthPixels;
		appContext = this;

		styleNames = new ArrayList();
		styleNames.add("Normal");
		styleNames.add("Italic");
		styleNames.add("Bold");
		styleNames.add("Bold Italic");

		 userImageText = (TextView) findViewById(R.id.userImageTextView);

		sdkVersion = android.os.Build.VERSION.SDK_INT;

		// Records whether the platform is Honeycomb or later.
		if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
			honeycombOrNewer = true;

		} else {
			honeycombOrNewer = false;
		}
		
		// Connectivity is checked once when the editor opens; isOnline is not refreshed later.
		connectionChecker = new ConnectionDetector(this);
		isOnline = connectionChecker.isConnectingToInternet();

		// set up the toolbar
		toolbar = (Toolbar) findViewById(R.id.toolbaredit);
		toolbar.setTitle("Edit");
		toolbar.setTitleTextColor(Color.parseColor("#ea4c89"));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

		 parentLayout = (RelativeLayout) findViewById(R.id.parentrelativelayout);

		// The canvas container is screenWidth by screenWidth, and its drawing cache becomes the
		// saved image, so every saved JPEG is square.
		parentLayout.getLayoutParams().width = screenWidth;
		parentLayout.getLayoutParams().height = screenWidth;
		
		parentLayout.setOnTouchListener(new ParentTouchListener(this));

		// The MyView constructor creates strokePaint and framePaint on this activity, so they
		// exist only once this line has run.
		myView = new MyView(this, this);
		relativeLayout = (RelativeLayout) findViewById(R.id.relative_layout);
		relativeLayout.getLayoutParams().width = screenWidth;
		relativeLayout.getLayoutParams().height = screenWidth;
		relativeLayout.addView(myView);

		// Laid over the same square area as the canvas, with its own touch listener.
		photoSortrView = (PhotoSortrView) findViewById(R.id.photosortr);
		photoSortrView.getLayoutParams().width = screenWidth;
		photoSortrView.getLayoutParams().height = screenWidth; 
		photoSortrView.setOnTouchListener(new PhotoSortrTouchListener(this));

		// source photo taken from MainActivity
			sourceBitmap = MainActivity.selectedBitmap;
		scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth,
				screenWidth, false);

		// default frame
		frameBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.frame1);
	    Bitmap.createScaledBitmap(frameBitmap, screenWidth,
		 screenWidth, false);

		// manage visibility and sizes of the first layer for styles, background color, shadows and stickers

		buttonsLayout = (RelativeLayout) findViewById(R.id.buttonslayout);
		buttonsLayout.setVisibility(View.VISIBLE);


		stylesLayout = (RelativeLayout) findViewById(R.id.styleslayout);
		// Each tool button is a fifth of the screen width, so the five tools fill one row.
		stylesLayout.getLayoutParams().width = screenWidth / 5;
		stylesLayout.getLayoutParams().height = screenWidth / 5;

		shadowLayout = (RelativeLayout) findViewById(R.id.shadowlayout);
		shadowLayout.getLayoutParams().width = screenWidth / 5;
		shadowLayout.getLayoutParams().height = screenWidth / 5;

		
		bgColorLayout = (RelativeLayout) findViewById(R.id.bgcolorlayout);
		bgColorLayout.getLayoutParams().width = screenWidth / 5;
		bgColorLayout.getLayoutParams().height = screenWidth / 5;


		textLayout = (RelativeLayout) findViewById(R.id.textlayout);
		textLayout.getLayoutParams().width = screenWidth / 5;
		textLayout.getLayoutParams().height = screenWidth / 5;

	
		stickersLayout = (RelativeLayout) findViewById(R.id.stickerslayout);
		stickersLayout.getLayoutParams().width = screenWidth / 5;
		stickersLayout.getLayoutParams().height = screenWidth / 5;

		stylesImage = (ImageView) findViewById(R.id.sylesimage);
		stylesImage.getLayoutParams().width = screenHeight / 17;
		stylesImage.getLayoutParams().height = screenHeight / 17;

		shadowImage = (ImageView) findViewById(R.id.shadowimage);
		shadowImage.getLayoutParams().width = screenHeight / 17;
		shadowImage.getLayoutParams().height = screenHeight / 17;
		bgImage = (ImageView) findViewById(R.id.bgimage);
		bgImage.getLayoutParams().width = screenHeight / 17;
		bgImage.getLayoutParams().height = screenHeight / 17;
		textImage = (ImageView) findViewById(R.id.textimage);
		textImage.getLayoutParams().width = screenHeight / 17;
		textImage.getLayoutParams().height = screenHeight / 17;


		stickersImage = (ImageView) findViewById(R.id.stickersimage);
		stickersImage.getLayoutParams().width = screenHeight / 17;
		stickersImage.getLayoutParams().height = screenHeight / 17;

		spaceLayout = (RelativeLayout) findViewById(R.id.spacelayout);
		spaceLayout.getLayoutParams().width = screenWidth;
		// The spacer height screenHeight / 30 is the same term subtracted in the panel height
		// formula used by shadowLayer and bgcolorLayer.
		spaceLayout.getLayoutParams().height = (screenHeight / 30);

		// Each field gets its own Typeface loaded from the asset folder; f1, f2 and f5 are each
		// loaded twice into separate fields.
		fontF1 = Typeface.createFromAsset(getAssets(), "font/f1.otf");
		fontF1Alt =Typeface.createFromAsset(getAssets(), "font/f1.otf");
		fontF2 = Typeface.createFromAsset(getAssets(), "font/f2.otf");
		fontF3 = Typeface.createFromAsset(getAssets(), "font/f3.ttf");
		fontF4 = Typeface.createFromAsset(getAssets(), "font/f4.ttf");
		fontF5 = Typeface.createFromAsset(getAssets(), "font/f5.ttf");
		fontF6 = Typeface.createFromAsset(getAssets(), "font/f6.ttf");
		fontF7 = Typeface.createFromAsset(getAssets(), "font/f7.ttf");
		fontF8 = Typeface.createFromAsset(getAssets(), "font/f8.ttf");
		fontF9 = Typeface.createFromAsset(getAssets(), "font/f9.ttf");
		fontF10Alt =  Typeface.createFromAsset(getAssets(), "font/f10.ttf");
		fontF2Alt =Typeface.createFromAsset(getAssets(), "font/f2.otf");
		fontF12 = Typeface.createFromAsset(getAssets(), "font/f12.ttf");
		fontF13Alt = Typeface.createFromAsset(getAssets(), "font/f13.ttf");
		fontF14 = Typeface.createFromAsset(getAssets(), "font/f14.ttf");
		fontF15Alt = Typeface.createFromAsset(getAssets(), "font/f15.ttf");
		fontF17 = Typeface.createFromAsset(getAssets(), "font/f17.ttf");
		fontF5Alt =Typeface.createFromAsset(getAssets(), "font/f5.ttf");
		fontF19 = Typeface.createFromAsset(getAssets(), "font/f19.ttf");
		fontF20Alt = Typeface.createFromAsset(getAssets(), "font/f20.otf");

		// onClick handling of first layer buttons: styles, shadow, bgColor, text and sticker layout


		stylesLayout.setOnClickListener(new StylesClickListener(this));


		// Sizes the shadow panel and its seek bars and starts it hidden.
		shadowLayer();


		
		shadowLayout.setOnClickListener(new ShadowClickListener(this));



		// Sizes the background colour panel and fills its gallery with colorHexes; unlike
		// shadowLayer, this does not change the panel's visibility.
		bgcolorLayer();
		
		bgColorLayout.setOnClickListener(new BgColorClickListener(this));
		
		textLayout.setOnClickListener(new TextClickListener(this));
		
		stickersLayout.setOnClickListener(new StickersClickListener(this));
	}

	int callframesticker,callthreedframe,frameC,frameP;

	// on clicking menu item code
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.saved_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {


		// Before capture, any selected ClipArt and every ClipArtnew on the canvas are taken out of
		// their active state, so the snapshot is taken with them in that state.
		case R.id.saved:
			if(ClipArt.current != null) {
				ClipArt.disableAll();
			}
			disableall();
			// The drawing cache is enabled just for this capture and disabled again after the try
			// block, whether the save worked or failed.
			parentLayout.setDrawingCacheEnabled(true);
			Bitmap saveCache = parentLayout.getDrawingCache();

			// Images go into a folder named after app_name at the root of external storage; mkdirs
			// creates any missing parents.
			savePath = (Environment.getExternalStorageDirectory()
					.getAbsolutePath()) + "/" + getString(R.string.app_name);
			File dir = new File(savePath);

			dir.mkdirs();

			// The file name carries the current time in milliseconds, for example
			// Image-<millis>.jpg. Any existing file with the same name is deleted first.
			String fileName = "Image-" + System.currentTimeMillis() + ".jpg";

			savedFile = new File(dir, fileName);
			if (savedFile.exists()) {
				savedFile.delete();
			}

			// try-with-resources closes the stream on both paths; quality 100 is the highest JPEG
			// setting.
			try (FileOutputStream out = new FileOutputStream(savedFile)) {
				saveCache.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();

				savedFilePath = savedFile.getAbsolutePath();

				// The file is registered with MediaStore only after it has been written and
				// flushed.
				EditActivity.addImageToGallery(savedFilePath,EditActivity.this);
				Toast.makeText(getApplicationContext(),
						" Image saved successfully ", Toast.LENGTH_SHORT).show();
				Albums2.update(savedFilePath, false);

				// The final screen opens only once the image is saved.
				startIntent();
			} catch (Exception e) {

				// Any exception in the block lands here, including one thrown after the file has
				// been written.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						" Image not saved ", Toast.LENGTH_SHORT).show();
			}
			parentLayout.setDrawingCacheEnabled(false);
		}

		// Every item, including the saved case, ends by returning the superclass result.
		return super.onOptionsItemSelected(item);
	}

	// draws frontbmp only where bgbmp has pixels (SRC_IN)
	public Bitmap overlay(Bitmap bgbmp, Bitmap frontbmp) {
		// The result has bgbmp's size and config. Inside frontbmp's area, SRC_IN keeps front's
		// colours, scaled by the alpha of the background pixel underneath, so opaque background
		// pixels show front and transparent ones stay transparent. Outside that area, bgbmp is
		// left as it is.
		Bitmap bmOverlay = Bitmap.createBitmap(bgbmp.getWidth(),
				bgbmp.getHeight(), bgbmp.getConfig());

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(bgbmp, 0, 0, null);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(frontbmp, 0, 0, paint);
		return bmOverlay;
	}

	// save value in shared preferences
	public void saveInSp(String key, int val) {
		// Writes to the same "PROJECT_NAME" file that getFromSP reads; commit is synchronous, so
		// the value is readable as soon as this returns.
		SharedPreferences sharedPreferences = getApplicationContext()
				.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putInt(key, val);
		edit.commit();
	}
// layer for setting shadows
	public void shadowLayer() {
		// Uses the same height formula as bgcolorLayer. The distance bar runs from 0 to 35 and
		// starts at 0; the intensity bar runs from 0 to 255 and starts at 100, matching the values
		// onCreate stores.
		shadowVisibilityLayout = (RelativeLayout) findViewById(R.id.shadowvisibility_layout);
		shadowVisibilityLayout.getLayoutParams().width = screenWidth;
		shadowVisibilityLayout
		.getLayoutParams().height = (screenHeight) - ((screenWidth + (screenHeight / 30) + (dpToPx(64))));

		shadowVisibilityLayout.setVisibility(RelativeLayout.GONE);
		okCancelLayout2 = (RelativeLayout) findViewById(R.id.okcancel_layout2);
		okCancelLayout2.getLayoutParams().width = (screenWidth);
		okCancelLayout2.getLayoutParams().height = ((screenHeight) - ((screenWidth + (screenHeight / 30) + (dpToPx(64))))
				) / 2;

		cancelImage2 = (ImageView) findViewById(R.id.cancelimage2);
		cancelImage2.getLayoutParams().width = screenHeight / 17;
		cancelImage2.getLayoutParams().height = screenHeight / 17;
		okImage2 = (ImageView) findViewById(R.id.okimage2);
		okImage2.getLayoutParams().width = screenHeight / 17;
		okImage2.getLayoutParams().height = screenHeight / 17;

		distanceParentLayout = (RelativeLayout) findViewById(R.id.distanceseekbar_parentlayout);
		distanceParentLayout.getLayoutParams().width = (screenWidth / 2);
		distanceParentLayout.getLayoutParams().height = ((screenHeight) - ((screenWidth + (screenHeight / 30) + (dpToPx(64))))
				) / 2;

		distanceLayout = (RelativeLayout) findViewById(R.id.distanceseekbar_layout);
		distanceLayout.getLayoutParams().width = (screenWidth);
		distanceLayout.getLayoutParams().height = ((screenHeight) - ((screenWidth + (screenHeight / 30) + (dpToPx(64))))
				) / 4;
		distanceSeekBar = (SeekBar) findViewById(R.id.distanceseekbar);
		distanceSeekBar.setClickable(false);
		distanceSeekBar.setMax(35);
		distanceSeekBar.setProgress(0);

		intensityParentLayout = (RelativeLayout) findViewById(R.id.intensityseekbar_parentlayout);
		intensityParentLayout.getLayoutParams().width = (screenWidth / 2);
		intensityParentLayout.getLayoutParams().height = ((screenHeight) - ((screenWidth + (screenHeight / 30) + (dpToPx(64))))
				) / 2;

		intensityLayout = (RelativeLayout) findViewById(R.id.intensityseekbar_layout);
		intensityLayout.getLayoutParams().width = (screenWidth);
		intensityLayout.getLayoutParams().height = ((screenHeight) - ((screenWidth + (screenHeight / 30) + (dpToPx(64))))
				) / 4;

		intensitySeekBar = (SeekBar) findViewById(R.id.intensityseekbar);
		intensitySeekBar.setClickable(false);
		intensitySeekBar.setMax(255);
		intensitySeekBar.setProgress(100);

	}

	/**
	 * Passes the saved path and the string "true" as extras, and sets the static savedFlag before
	 * FinalScreenActivity starts.
	 */
	public void startIntent() {

		Intent i = new Intent(EditActivity.this, FinalScreenActivity.class);
		i.putExtra("saved_path", savedFilePath);
		i.putExtra("saved", "true");
		savedFlag = true;
		startActivity(i);
	}

	/**
	 * Renders text at 80 px into a transparent ARGB_8888 bitmap drawn from x 0. The width is the
	 * measured text plus 50 px, and the height is ascent plus descent plus 30 px. For example, if
	 * ascent is −74 and descent is 20, the text sits on baseline 74 and the bitmap is 124 px tall.
	 * Anything drawn left of x 0 or above y 0 falls outside the bitmap.
	 */
	public Bitmap textAsBitmap(String text, int argb, Typeface font) {
		Paint paint = new Paint();
		paint.setTextSize(80);														  
		paint.setColor(argb);
		paint.setTypeface(font);
		paint.setTextAlign(Paint.Align.LEFT);

		// The shadow is drawn in shadowColor. A shadowRadius of 0 removes the shadow layer, so
		// shadowDx and shadowDy only matter once a radius is set.
		paint.setShadowLayer(shadowRadius, shadowDx, shadowDy,
				shadowColor); 

		paint.setAntiAlias(true);

		float baseline =( -paint.ascent()); // ascent() is negative

		int width = (int) (paint.measureText(text) + 50);

		int height = (int) (baseline + paint.descent() + 30);

		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(image);

		canvas.drawText(text, 0, baseline, paint);

		return image;
	}

}
