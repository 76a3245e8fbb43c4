/*
 * Pops up a message-editing dialog over this activity and titles it with the target object's name.
 * The object id and name come from intent extras. The OK button hands the EditText to
 * PrivateMessageSendListener, and the Cancel button and dialog cancellation go to their own
 * listeners. The back key dismisses the dialog and finishes the activity.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;

public class PopAlarmActivity extends Activity
{

	AlertDialog dialog = null;
	/**
	 * Stays "" only when the intent carries no extras at all. With extras but no "obj_id" key,
	 * Bundle.getString returns null.
	 */
	String objId = "";
	private String objName = "";

	ProgressDialog progressDialog = null;

	Handler handler = new PopAlarmHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			objId = bundle.getString("obj_id");
			objName = bundle.getString("obj_name");
		}

		dialog = new AlertDialog.Builder(this).create();
		View convertView = LayoutInflater.from(this).inflate(R.layout.edit_dialog, null);
		dialog.setView(convertView);
		// Cancelable, so pressing back while the dialog has focus cancels it and reaches
		// PopAlarmCancelListener.
		dialog.setCancelable(true);
		dialog.show();
		dialog.setOnCancelListener(new PopAlarmCancelListener(this));

		ImageView appIconImageView = (ImageView) convertView.findViewById(R.id.AppIconImageView);
		TextView appNameTextView = (TextView) convertView.findViewById(R.id.AppNameTextView);
		// The icon and app-name rows of the shared edit_dialog layout are hidden. Only the title,
		// remark field and two buttons are used here.
		appIconImageView.setVisibility(View.GONE);
		appNameTextView.setVisibility(View.GONE);

		TextView appNameTitleTextView = (TextView) convertView.findViewById(R.id.AppNameTitleTextView);
		appNameTitleTextView.setText(getResources().getString(R.string.word_msg_title, objName));

		EditText remarkEditText = (EditText) convertView.findViewById(R.id.RemarkEditText);
		Button okButton = (Button) convertView.findViewById(R.id.RemarkOkButton);
		Button cancelButton = (Button) convertView.findViewById(R.id.RemarkCancelButton);

		okButton.setOnClickListener(new PrivateMessageSendListener(this, remarkEditText));
		cancelButton.setOnClickListener(new PopAlarmCloseListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			dialog.dismiss();
			PopAlarmActivity.this.finish();
			// Returning true consumes the key, so the default back handling does not also run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
