/*
 * Order confirmation page. onCreate reads the order number, total, estimated time and order time
 * from the intent extras under the keys OrderCarActivity.onOrderSubmitted writes. It then shows
 * the number, total and time, and wires the home and continue buttons to their listeners. Back is
 * intercepted to set SharedState.cartNeedsReload before finishing, and onStart refreshes the cart
 * badge.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.SharedState;

public class OrderSuccessActivity extends CommonMenuActivity {
   
    private Button leftButton;
    private Button rightButton;
    private Button continueButton;
    private TextView titleText;
	private RadioGroup radioGroup;
	RadioButton welcomeToggle;
  	RadioButton exploreToggle;
  	RadioButton squareToggle;
  	RadioButton cartToggle;
  	RadioButton moreToggle;
  	private ImageView cartImage;
	
    private TextView orderIdText;
    private TextView totalPriceText;
    private TextView estimateTimeText;
    
    /**
     * These start empty, but the Bundle lookups below overwrite them and return null for any
     * missing key.
     */
    private String orderNum = "";
    private String totalPrice = "";
    private String estimateTime = "";
    private String orderTime = "";
        
    private RadioGroup.OnCheckedChangeListener checkedListener = new OrderSuccessTabListener(OrderSuccessActivity.this);
    
    @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.order_success);
    	
    	ShopBekizApplication.getInstance().addActivity(this);
    	
    	// getExtras returns the Bundle holding the four values; all four keys are read even though
    	// orderTime is not displayed.
    	Bundle b = this.getIntent().getExtras();
    	orderNum = b.getString("ordernum");
    	totalPrice = b.getString("totalprice");
    	estimateTime = b.getString("estimatetime");
    	orderTime = b.getString("ordertime");
    	
    	leftButton = (Button)findViewById(R.id.topbar_left);
		rightButton = (Button)findViewById(R.id.topbar_right);
		titleText = (TextView)findViewById(R.id.topbar_txt);
		continueButton = (Button)findViewById(R.id.ContinueShopButton);
    	leftButton.setText("首页");
    	leftButton.setTextSize(12);
    	titleText.setText("结算中心");
    	// The right top-bar button is hidden, so only the home button remains in the bar.
    	rightButton.setVisibility(View.GONE);
    	radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(checkedListener); 
		welcomeToggle = (RadioButton)findViewById(R.id.toggle_welcome);
	    exploreToggle = (RadioButton)findViewById(R.id.toggle_explore);
	    squareToggle = (RadioButton)findViewById(R.id.toggle_square);
	    cartToggle = (RadioButton)findViewById(R.id.toggle_cart);
	    // The tab listener is attached first, so checking the cart tab notifies it if the tab was
	    // not already checked.
	    cartToggle.setChecked(true);
	  	moreToggle = (RadioButton)findViewById(R.id.toggle_more);
    	orderIdText = (TextView)findViewById(R.id.OrderSuccessOrderIdTextView);
    	totalPriceText = (TextView)findViewById(R.id.OrderSuccessTotalpriceTextView);
    	estimateTimeText = (TextView)findViewById(R.id.OrderSuccessEstimatetimeTextView);
    	
    	orderIdText.setText(orderNum);
    	// Prefixes the total with the currency sign; a missing total shows as "￥null".
    	totalPriceText.setText("￥"+totalPrice);
    	estimateTimeText.setText(estimateTime);
    	
    	TextView promptinfo = (TextView)findViewById(R.id.PromptInfoTextView);
    	// Html.fromHtml turns the font tags into colored spans, so the prompt shows in two colors.
    	promptinfo.setText(Html.fromHtml("<font color=\"#6b6a6a\">您可以在</font> <font color=\"#c80909\">“我的订单”</font> <font color=\"#6b6a6a\">追踪您的订单或者拨打客服电话</font> <font color=\"#c80909\">4000-123-456</font> <font color=\"#6b6a6a\">取消您的订单，系统需要对订单进行处理，您或许不能查询到提交的订单，请耐心等待。</font>" ));
	
    	cartImage = (ImageView)findViewById(R.id.cart_imageview);
    	
    	leftButton.setOnClickListener(new OrderSuccessHomeListener(OrderSuccessActivity.this));
    	continueButton.setOnClickListener(new OrderSuccessOrdersListener(OrderSuccessActivity.this));
    	}
    
    
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	     if(keyCode == KeyEvent.KEYCODE_BACK) {
	           // Back sets the shared cartNeedsReload flag before finishing. Returning true consumes the
	           // key, so the default Back handling does not also run.
	           SharedState.cartNeedsReload = true;
	           
	           this.finish(); 
	           
	          return true;
	   }
		return super.onKeyDown(keyCode, event);
	 }
    
    @Override
	protected void onStart() 
	{
		super.onStart();
        // Refreshed on every start so the badge matches the cart after other screens change it.
        AppUtils.updateCartBadge(this,cartImage);
	}
    
    
}
