/*
 * Screen for choosing a payment method. onCreate sets up the top bar and the list, shows a
 * progress dialog, then starts an ItemListThread with the current user's id and a
 * DefrayTypeHandler. Item clicks go to DefrayTypeItemClickListener, and the back button goes to
 * DefrayTypeCloseListener. Through clearLoadingDialog, other classes in the package can drop the
 * dialog reference.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.DefrayTypeAdapter;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.thread.ItemListThread;

import java.util.List;

public class DefrayTypeActivity extends Activity {

    public ListView paymentListView;
    private Button backButton;
    private Button rightButton;
    private TextView titleText;
    List payments = null;
    ItemListThread paymentTask = null;
    public DefrayTypeAdapter paymentAdapter;
    ProgressDialog loadingDialog = null;
    private Handler handler = new DefrayTypeHandler(this);

    /**
     * Clears the field only; the dialog itself is not dismissed here.
     */
    static void clearLoadingDialog(DefrayTypeActivity activity) {
        activity.loadingDialog = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.defray_type);
        backButton = (Button) findViewById(R.id.topbar_left);
        rightButton = (Button) findViewById(R.id.topbar_right);
        titleText = (TextView) findViewById(R.id.topbar_txt);
        // The back button carries a small label, and the unused right button is hidden.
        backButton.setText("结算中心");
        backButton.setTextSize(12);
        rightButton.setVisibility(View.GONE);
        titleText.setText("选择支付方式");
        paymentListView = (ListView) findViewById(R.id.DefrayTypeListView);
        paymentListView.setVerticalScrollBarEnabled(false);
        paymentListView.setDivider(null);
        AdapterView.OnItemClickListener listener = new DefrayTypeItemClickListener(this);
        paymentListView.setOnItemClickListener(listener);
        backButton.setOnClickListener(new DefrayTypeCloseListener(this));
        // The network error view starts hidden, so only the progress dialog shows during loading.
        findViewById(R.id.view_network_error).setVisibility(View.GONE);
        loadingDialog = ProgressDialog.show(this, null, "获取支付方式中，请稍候......", true);
        // The user id is read once at creation; the thread starts right away, and this class never
        // cancels it.
        paymentTask = new ItemListThread(this, handler, UserSessionManager.getCurrentUser().id);
        paymentTask.start();

    }
}
