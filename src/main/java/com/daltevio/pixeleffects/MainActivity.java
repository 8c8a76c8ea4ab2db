/*
 * Starts the app with a single button that opens the system image picker; a picked image is
 * decoded into the static selectedBitmap before EditActivity is started, so the editor finds it
 * there when it is created.
 */
package com.daltevio.pixeleffects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import java.io.InputStream;

/**
 * The launcher: one button opens the system's image picker, and the picked photo goes to
 * EditActivity through selectedBitmap.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Request code that onActivityResult checks to know the result comes from this pick.
	 */
	static final int PICK_IMAGE = 1;
	public static Bitmap selectedBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button pickButton = new Button(this);
		pickButton.setText("Choose a photo");
		pickButton.setOnClickListener(this);
		setContentView(pickButton);
	}

	@Override
	public void onClick(View v) {
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
	}

	// a cancelled pick stays here
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
			// Any failure, such as a result with no data or a stream that can't be opened, is
			// logged and ends here without opening the editor; decodeStream itself returns null
			// for data it can't decode.
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				selectedBitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			startActivity(new Intent(this, EditActivity.class));
		}
	}
}
