/*
 * Finishes the editor activity when the exit dialog's Ok is pressed, so the screen that started it
 * shows again.
 */
package com.daltevio.pixeleffects;

import android.content.DialogInterface;

/** Ok in the exit dialog closes the editor. */
public class ExitOkClickListener implements DialogInterface.OnClickListener {

	private final EditActivity activity;

	public ExitOkClickListener(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
