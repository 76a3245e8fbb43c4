/*
 * Shows the about screen inside the shared bottom tab bar. onCreate wires the tab group to an
 * AboutTabListener, marks More as the current tab and gives the top-left button an
 * AboutCloseListener. onStart refreshes the cart badge image.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.AppUtils;

/**
 * 关于我们页面展示的Activity界面
 * 
 */
public class AboutActivity extends Activity {
	RadioButton toggleWelcome, toggleExplore, toggleSquare, toggleCart,
			toggleMore;
	private RadioGroup radioGroup;
	/**
	 * Built during field initialisation, before onCreate runs, with this activity as its argument;
	 * it is attached to the group only after the layout has been inflated.
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new AboutTabListener(this);
	private ImageView cartImageView;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(checkedListener);
		toggleWelcome = (RadioButton) findViewById(R.id.toggle_welcome);
		toggleExplore = (RadioButton) findViewById(R.id.toggle_explore);
		toggleSquare = (RadioButton) findViewById(R.id.toggle_square);
		toggleCart = (RadioButton) findViewById(R.id.toggle_cart);
		toggleMore = (RadioButton) findViewById(R.id.toggle_more);
		// The group listener is attached above, before this, so checking the More tab here
		// also runs AboutTabListener.
		toggleMore.setChecked(true);
		cartImageView = (ImageView) findViewById(R.id.cart_imageview);
		Button topbar_left = (Button) findViewById(R.id.topbar_left);
		topbar_left.setOnClickListener(new AboutCloseListener(AboutActivity.this));
	}
	/**
	 * Runs on every start, not only the first, so the badge is read again whenever the user comes
	 * back to this screen.
	 */
	@Override
	protected void onStart() {		
		super.onStart();
		//刷新购物车
		AppUtils.updateCartBadge(AboutActivity.this, cartImageView);
	}
}
