/*
 * Closes the exit dialog when its Cancel button is pressed, leaving the editor open and unchanged.
 */
package com.daltevio.pixeleffects;

import android.content.DialogInterface;

/** Cancel in the exit dialog closes the dialog; the editor stays. */
public class ExitCancelClickListener implements DialogInterface.OnClickListener {

	public ExitCancelClickListener(EditActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
