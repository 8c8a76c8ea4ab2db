/*
 * Shows the saved image on the final screen by decoding the file whose path arrives in the
 * starting intent.
 */
package com.daltevio.pixeleffects;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/** Shows the image that EditActivity saved. */
public class FinalScreenActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finalscreen);
		// "saved" is the String "true", as EditActivity.startIntent puts it
		if ("true".equals(getIntent().getStringExtra("saved"))) {
			((ImageView) findViewById(R.id.finalimage)).setImageBitmap(
					BitmapFactory.decodeFile(getIntent().getStringExtra("saved_path")));
		}
	}
}
