/*
 * Displays the page named by the "URL" extra in a transparent WebView, below the shared top bar
 * and tab bar. The "fromMore" extra sets both the back button's label and whether the More tab is
 * checked. The listener fields are field initializers, so they already exist when onCreate
 * attaches them, even though they are declared after it.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.common.AppUtils;

/**
 * 帮助 About a others
 */
public class HelpWebViewActivity extends Activity  {
	private Button leftButton;
	boolean fromMore;
	private WebView webView;
	private ImageView cartImageView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sec_opt_help_webview);
		ShopBekizApplication.getInstance().addActivity(this);
		String url = getIntent().getStringExtra("URL");
		this.webView = ((WebView) findViewById(R.id.help_webview));
		this.leftButton = ((Button) findViewById(R.id.topbar_left));
		// backClickListener is declared below, but field initializers run at construction, before
		// onCreate, so it is non-null here.
		this.leftButton.setOnClickListener(this.backClickListener);
		this.webView.setBackgroundColor(Color.TRANSPARENT);
		this.webView.loadUrl(url);
		this.fromMore = getIntent().getBooleanExtra("fromMore", false);
		// Without "fromMore" (for example when opened from the main options menu), the left button
		// is labelled as a back button.
		if(!this.fromMore)
			this.leftButton.setText(R.string.txt_back);
		this.tabGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		this.tabGroup.setOnCheckedChangeListener(tabCheckListener);
		this.welcomeToggle = (RadioButton) this
				.findViewById(R.id.toggle_welcome);
		this.exploreToggle = (RadioButton) this
				.findViewById(R.id.toggle_explore);
		this.squareToggle = (RadioButton) this.findViewById(R.id.toggle_square);
		this.cartToggle = (RadioButton) this.findViewById(R.id.toggle_cart);
		this.moreToggle = ((RadioButton) this.findViewById(R.id.toggle_more));
		this.moreToggle.setChecked(this.fromMore);
		cartImageView = (ImageView) findViewById(R.id.cart_imageview);
	}

	private RadioGroup tabGroup;
	RadioButton welcomeToggle;
	RadioButton exploreToggle;
	RadioButton squareToggle;
	RadioButton cartToggle;
	RadioButton moreToggle;
	private final View.OnClickListener backClickListener = new HelpWebViewCloseListener(this);
	private RadioGroup.OnCheckedChangeListener tabCheckListener = new HelpTabCheckedListener(this);

	@Override
	protected void onStart() {
		super.onStart();
		// Updated on each start so the badge reflects cart changes made on other screens.
		AppUtils.updateCartBadge(this, this.cartImageView);
	}
}
