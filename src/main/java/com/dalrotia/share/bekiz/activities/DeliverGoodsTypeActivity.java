/*
 * Screen for choosing a delivery time. onCreate sets up the top bar and the list, keeps the
 * content layout in a public field, shows a progress dialog, then starts a CategoryListThread with
 * the current user's id and a DeliverGoodsTypeHandler. Item clicks go to
 * DeliverGoodsTypeClickListener, and the back button goes to DeliverGoodsTypeBackClickListener.
 * Through clearLoadingDialog, other classes in the package can drop the dialog reference.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.DeliverGoodsAdapter;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.thread.CategoryListThread;

import java.util.List;

public class DeliverGoodsTypeActivity extends Activity {

    public ListView timeListView;

    /**
     * Public, so other classes holding this activity can reach the content area.
     */
    public LinearLayout contentLayout;

    private Button backButton;

    private Button rightButton;

    private TextView titleText;

    List times = null;

    CategoryListThread timeTask = null;

    public DeliverGoodsAdapter timeAdapter;

    ProgressDialog loadingDialog = null;

    private Handler handler = new DeliverGoodsTypeHandler(this);

    /**
     * Clears the field only; the dialog itself is not dismissed here.
     */
    static void clearLoadingDialog(DeliverGoodsTypeActivity activity) {
        activity.loadingDialog = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deliver_goods_type);
        backButton = (Button) findViewById(R.id.topbar_left);
        rightButton = (Button) findViewById(R.id.topbar_right);
        titleText = (TextView) findViewById(R.id.topbar_txt);
        // The back button carries a small label, and the unused right button is hidden.
        backButton.setText("结算中心");
        backButton.setTextSize(12);
        rightButton.setVisibility(View.GONE);
        titleText.setText("选择送货时间");
        timeListView = (ListView) findViewById(R.id.DeliverGoodsTypeListView);
        timeListView.setVerticalScrollBarEnabled(false);
        timeListView.setDivider(null);
        AdapterView.OnItemClickListener listener = new DeliverGoodsTypeClickListener(this);
        timeListView.setOnItemClickListener(listener);
        backButton.setOnClickListener(new DeliverGoodsTypeBackClickListener(this));
        contentLayout = (LinearLayout) findViewById(R.id.DeliverGoodsLinearLayout);
        // The network error view starts hidden while the progress dialog is shown.
        findViewById(R.id.view_network_error).setVisibility(View.GONE);
        loadingDialog = ProgressDialog.show(this, null, "获取送货时间中，请稍候......", true);
        // The user id is read once at creation; the thread starts right away, and this class never
        // cancels it.
        timeTask = new CategoryListThread(this, handler, UserSessionManager.getCurrentUser().id);
        timeTask.start();

    }
}
