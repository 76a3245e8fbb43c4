/*
 * Asks the server whether a newer app build exists and drives the resulting update dialogs.
 * checkUpdate sends the package and device details, parses the XML reply into the static update
 * flag, download URL and feature text, and then posts a runnable to the caller's handler based on
 * the flag. Flag 1 starts the update at once. Flag 2 keeps the handler in uiHandler and posts
 * UpdateCheckRunnable. The public static dialogs, timer, handler and text fields are shared with
 * those runnables. showTwoButtonDialog replaces any wait dialog with a choice dialog, and
 * startApkDownload starts the download thread.
 */
package com.dalrotia.share.bekiz.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.mp.net.HttpGetClient;
import com.dalrotia.share.bekiz.R;

import java.io.StringReader;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;

public final class UpdateChecker {

	/**
	 * Public so that other update code can schedule and cancel the task on the shared timer.
	 */
	public static TimerTask updateTimerTask;

    static String updateUrl = "";

    static String newFeatures = "";

    /**
     * 1 means start the update at once and 2 means offer it; any other value posts nothing. The
     * value survives across calls, so a reply that fails to parse leaves the previous flag in
     * effect.
     */
    private static int updateFlag = 0;

    public static AlertDialog optDialog = null;

    public static AlertDialog waitDialog = null;

    public static int featureIndex = 0;

    public static Handler uiHandler = null;

    public static TextView statusText = null;

    public static Timer timer = new Timer();

	/**
	 * Network failures return silently, with nothing posted. Must not run on the UI thread,
	 * because the HTTP call blocks and uses the long timeout; UI work goes through the handler
	 * instead.
	 */
	public static void checkUpdate(Context ctx, Activity act, Handler handler,
			String packageName, String version, String softType, String imei,
			String channelid) {
		String data = null;
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("packagename", packageName);
			params.put("version", version);
			params.put("softtype", softType);
			params.put("packageversion", version);
			params.put("imei", imei);
			params.put("channelid", channelid);

			HttpGetClient hgc = new HttpGetClient();
            hgc.useLongTimeout();
			data = hgc.get(ServerConfig.serverUrl
					+ "/management/programManage.do?method=getBbSoftUpdate",
					params);
             Log.d("MyTag", "update get return = " + data);
		} catch (Exception e) {
			return;
		}

		// As in AppUtils.loadServerConfig, an empty reply or "2001" means there is no update
		// information. Any parse error, including a missing element, is ignored.
		if (data != null && !data.equals("") && !data.equals("2001")) {
			try {
				DocumentBuilderFactory dbfactory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder domBuilder = dbfactory.newDocumentBuilder();

				InputSource is = new InputSource(new StringReader(data));
				is.setEncoding("UTF-8");
				Document doc = domBuilder.parse(is);

				NamedNodeMap dataMap = doc.getElementsByTagName("optionalupdate")
						.item(0).getAttributes();
				String datavalue = dataMap.getNamedItem("data").getNodeValue();
				updateFlag = Integer.valueOf(datavalue);

				dataMap = doc.getElementsByTagName("appupdateurl").item(0)
						.getAttributes();
				datavalue = dataMap.getNamedItem("data").getNodeValue();
                updateUrl = datavalue;

				dataMap = doc.getElementsByTagName("appnewinfo").item(0)
						.getAttributes();
				datavalue = dataMap.getNamedItem("data").getNodeValue();
				// The feature text arrives URL-encoded, so a "+" becomes a space and %XX sequences
				// are decoded as UTF-8.
				String newFeature = URLDecoder.decode(datavalue, "utf-8");
                newFeatures = newFeature;

				Log.d("MyTag", "flag =" + updateFlag);
				Log.d("MyTag", "updateUrl =" + updateUrl);
				Log.d("MyTag", "newFeature =" + newFeature);
			} catch (Exception e) {

			}
		}

        if (updateFlag == 1) {
            try {
                handler.post(new StartUpdateRunnable(act, handler));
            } catch (Exception e) {
                handler.post(new UpdateErrorRunnable(ctx));
            }
        } else if (updateFlag == 2) {
            uiHandler = handler;
            handler.post(new UpdateCheckRunnable(ctx,  handler, act));
        }
	}

    /**
     * Closes the wait dialog first, so the two dialogs never show at once, and keeps the new one
     * in optDialog for other code to dismiss. A null listener hides that button's whole container
     * rather than just leaving the button blank.
     */
    public static void showTwoButtonDialog(Context context, String strTitle, String strInfoMsg,
                                           String strForwardBtnName, View.OnClickListener forwardListener, String strBackBtnName, View.OnClickListener backListener) {
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        optDialog = new AlertDialog.Builder(context).create();
        View vView = LayoutInflater.from(context).inflate(R.layout.sec_opt_scan_stop_dialog, null);
        ImageView iv = (ImageView) vView.findViewById(R.id.popDialogTitleIcon);
        iv.setBackgroundResource(R.drawable.sec_opt_alert);

        TextView tvTitle = (TextView) vView.findViewById(R.id.popDialogTitle);
        tvTitle.setText(strTitle);

        TextView tvInfoMsg = (TextView) vView.findViewById(R.id.popDialogInfo);
        tvInfoMsg.setText(strInfoMsg);

        Button forwardButton = (Button) vView.findViewById(R.id.ButtonOK);
        if (null != forwardListener) {
            forwardButton.setText(strForwardBtnName);
            forwardButton.setOnClickListener(forwardListener);
        } else {
            View mainLayout = vView.findViewById(R.id.linearButtonLeft);
            mainLayout.setVisibility(View.GONE);
        }

        Button backButton = (Button) vView.findViewById(R.id.ButtonCancel);
        if (null != backListener) {
            backButton.setText(strBackBtnName);
            backButton.setOnClickListener(backListener);
        } else {
            View mainLayout = vView.findViewById(R.id.linearButtonRight);
            mainLayout.setVisibility(View.GONE);
        }

        optDialog.show();
        // The custom view is set after show(), so the layout the dialog installs when it is first
        // shown cannot replace it.
        optDialog.setContentView(vView);
    }

    /**
     * Runs the download on a new ApkDownloadThread so the caller is not blocked; progress and
     * results go back through the given handler and activity.
     */
    public static void startApkDownload(String apkUrl,final Activity activity,final Handler handler){
        ApkDownloadThread t = new ApkDownloadThread("",apkUrl,activity,handler);
        t.start();
    }

}
