/*
 * Profile screen for another user, identified by the user_id, user_name and user_icon_url extras.
 * onCreate reads those extras, sets the header and wires the return button, the message button and
 * the tab bar with the square tab checked. Each onStart loads the avatar and starts a LogsThread
 * for this user with the current time. onStop cancels that thread and recycles the list and avatar
 * bitmaps, so every start-stop cycle reloads from scratch. UserInfoHandler receives the loader's
 * messages and fills the log list.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.adapter.LogListAdapter;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.thread.LogsThread;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoActivity extends CommonMenuActivity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info);

        ShopBekizApplication.getInstance().addActivity(this);
        
        Bundle data = this.getIntent().getExtras();
        // Without extras the three fields keep their empty-string defaults, while a bundle lacking
        // a key yields null for that field.
        if (data != null) {
            userId = data.getString("user_id");
            userIconUrl = data.getString("user_icon_url");
            userName = data.getString("user_name");
        }

        cartImage = (ImageView) findViewById(R.id.cart_imageview);
        UserSessionManager.getCartNumber(this);

        TextView header = (TextView) findViewById(R.id.app_name);
        header.setText(userName);

        // The return button
        returnButton = (Button) findViewById(R.id.ret);
        returnButton.setOnClickListener(returnClickListener);

        messageButton = (Button) findViewById(R.id.app_download);
        messageButton.setText("发私信");
        messageButton.setOnClickListener(messageClickListener);

        // Tabs
        this.tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
        tabGroup.setOnCheckedChangeListener(tabListener);
        welcomeTab = (RadioButton) findViewById(R.id.toggle_welcome);
        exploreTab = (RadioButton) findViewById(R.id.toggle_explore);
        squareTab = (RadioButton) findViewById(R.id.toggle_square);
        // setChecked runs after the listener is attached, so UserInfoTabListener sees this check.
        // It returns early for the square tab, so no navigation happens.
        squareTab.setChecked(true);
        cartTab = (RadioButton) findViewById(R.id.toggle_cart);
        moreTab = (RadioButton) findViewById(R.id.toggle_more);

        logList = (ListView) findViewById(R.id.user_logs);

        Drawable divider = this.getResources().getDrawable(
                R.drawable.list_divider);
        logList.setDivider(divider);

    }

    @Override
    protected void onStart() {
        try {
            // The whole avatar step is inside the try, so a failed load, or a null userIconUrl,
            // skips the background change and still reaches the log load below.
            AppUtils.updateCartBadge(UserInfoActivity.this, cartImage);

            ImageView avatarView = (ImageView) this
                    .findViewById(R.id.app_icon);

            // An empty URL skips the download. avatar is null after any onStop, so the default
            // user picture is shown.
            if (!userIconUrl.equals("")) {
                avatar = AppUtils.loadProductDrawable(this,
                        userIconUrl);
            }

            if (avatar != null) {
                avatarView.setBackgroundDrawable(avatar);
            } else {
                avatarView.setBackgroundResource(R.drawable.some_user);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A dialog left up by a stop before the logs loaded is closed before it is replaced.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中，请稍候...");
        loadingDialog.show();

        long when = System.currentTimeMillis();
        Date date = new Date(when);
        // The same yyyy-MM-dd HH:mm:ss format as SquareActivity.currentTimestamp.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        // The loader reports to UserInfoHandler through handler, with this user's id, the
        // timestamp and 20.
        logsLoader = new LogsThread(this, handler, userId, timestamp,
                20);
        logsLoader.start();

        super.onStart();
    }

    @Override
    protected void onStop() {
        // Nulling logsLoader also makes a late 102 message show nothing, because UserInfoHandler
        // checks this field.
        if (logsLoader != null) {
            logsLoader.cancel();
            logsLoader = null;
        }

        // The adapter is detached before its bitmaps are recycled, so the list does not draw
        // recycled images.
        logList.setAdapter(null);

        if (logAdapter != null) {
            logAdapter.recycleBitmaps();
        }

        // A null avatar passes the cast and is skipped by the check below.
        BitmapDrawable bd = (BitmapDrawable) avatar;

        // The isRecycled check prevents recycling the same bitmap twice.
        if (bd != null && !bd.getBitmap().isRecycled()) {
            bd.getBitmap().recycle();
        }
        // Cleared so that onStart never reuses the recycled bitmap.
        avatar = null;

        super.onStop();
    }

    private Button returnButton = null;
    private Button messageButton = null;

    /**
     * Package-private; PrivateMsgClickListener reads these to address the message.
     */
    String userId = "";
    String userName = "";
    String userIconUrl = "";

    ListView logList = null;

    LogsThread logsLoader = null;
    LogListAdapter logAdapter = null;

    /**
     * UserInfoHandler sets this to null after dismissing the dialog, so onStart finds null when
     * the previous load finished.
     */
    public ProgressDialog loadingDialog = null;

    private ImageView cartImage;

    private Drawable avatar = null;

    private Handler handler = new UserInfoHandler(this);

    private RadioGroup tabGroup;

    RadioButton welcomeTab;
    RadioButton exploreTab;
    RadioButton squareTab;
    RadioButton cartTab;
    RadioButton moreTab;

    private RadioGroup.OnCheckedChangeListener tabListener = new UserInfoTabListener(
            this);

    private final View.OnClickListener returnClickListener = new FinishClickListener(
            this);

    private View.OnClickListener messageClickListener = new PrivateMsgClickListener(
            this);

}
