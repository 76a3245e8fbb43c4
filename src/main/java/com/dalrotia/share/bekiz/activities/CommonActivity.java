/*
 * Base activity that turns the back key into an exit confirmation dialog. Subclasses must call
 * setDialogContext first, because the dialog is built with that stored context.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;

import com.dalrotia.share.bekiz.R;

/**
 * 该类中的处理应该全局适用
 */
public class CommonActivity extends Activity {

    private Context dialogContext;

    public final void setDialogContext(Context context) {
        dialogContext = context;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Other keys get default handling; back always returns true, so the default back action
        // never runs and the dialog's buttons decide.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            handled = super.onKeyDown(keyCode, event);
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this.dialogContext)
                    .setTitle(R.string.dialog_title)
                    .setMessage(R.string.dialog_info_exit)
                    .setPositiveButton(R.string.txt_ok,
                            new CommonExitDialogListener(this))
                    .setNegativeButton(R.string.txt_cancel,
                            new CommonDialogDismissListener(this)).create();
            dialog.show();
            handled = true;
        }
        return handled;
    }

}
