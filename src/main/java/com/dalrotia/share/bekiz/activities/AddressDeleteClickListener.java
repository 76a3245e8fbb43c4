/*
 * Asks for confirmation before an address is deleted. A click inflates a two-button dialog layout
 * with a fixed title and question. Its OK button goes to DeleteConfirmListener and its Cancel
 * button to AddAddressDismissListener, and both get the same AlertDialog so either can close it.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;

final class AddressDeleteClickListener implements View.OnClickListener {

    private AddAddressActivity activity;

    AddressDeleteClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        LayoutInflater inflater = LayoutInflater.from(activity);
        try {
            View dialogView = inflater.inflate(R.layout.sec_opt_scan_stop_dialog, null);
            ((TextView) dialogView.findViewById(R.id.popDialogTitle)).setText("温馨提示");
            ((TextView) dialogView.findViewById(R.id.popDialogInfo)).setText("确定要删除这条收货地址？");
            // The dialog is shown before setContentView, so the inflated layout replaces the
            // alert's default content inside a window that already exists.
            alertDialog.show();
            alertDialog.setContentView(dialogView);

            Button buttonOK = (Button) dialogView.findViewById(R.id.ButtonOK);
            buttonOK.setOnClickListener(new DeleteConfirmListener(activity, alertDialog));

            Button buttonCancel = (Button) dialogView.findViewById(R.id.ButtonCancel);
            buttonCancel.setOnClickListener(new AddAddressDismissListener(activity, alertDialog));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
