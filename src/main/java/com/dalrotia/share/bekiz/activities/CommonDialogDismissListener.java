package com.dalrotia.share.bekiz.activities;

import android.content.DialogInterface;

/**
 * CommonDialogDismissListener.java
 */
final class CommonDialogDismissListener implements DialogInterface.OnClickListener {
	
	/** The activity. */
	private CommonActivity activity;

	/**
	 * Instantiates a new common dialog dismiss listener.
	 *
	 * @param activity the activity
	 */
	CommonDialogDismissListener(CommonActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog, for either button; the stored activity is not used here.
		dialog.dismiss();
	}
}
