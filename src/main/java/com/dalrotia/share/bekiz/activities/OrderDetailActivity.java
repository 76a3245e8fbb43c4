/*
 * Shows one order's details, identified by the "order_id_action" intent extra. onCreate builds the
 * views, attaches an adapter over an empty product list, shows a non-cancelable progress dialog
 * and starts an OrderDetailThread that reports to the handler. The load is tied to the lifecycle:
 * onPause cancels the running thread, and onResume starts a new one while progressDialog is still
 * non-null. dismissProgressDialog nulls that field, which is how onResume knows the load no longer
 * needs restarting.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.OrderProductAdapter;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends Activity {

	/**
	 * Read from the intent and passed unchanged to every OrderDetailThread; it is null if the
	 * extra is missing.
	 */
	private String orderId = null;
	OrderDetailThread loadTask = null;
	ProgressDialog progressDialog = null;
	private RadioGroup tabGroup;
	RadioButton welcomeToggle;
  	RadioButton exploreToggle;
  	RadioButton squareToggle;
  	RadioButton cartToggle;
  	RadioButton moreToggle;
  	private ImageView cartImage;
	TextView orderNumText = null;
	TextView recipientText = null;
	TextView phoneText = null;
	TextView addressText = null;
	TextView zipcodeText = null;
	TextView payTypeText = null;
	TextView shipTimeText = null;
	TextView notesText = null;
	TextView productTotalText = null;
	TextView transPriceText = null;
	TextView discountText = null;
	TextView resultPriceText = null;
	TextView orderTimeText = null;
	TextView orderStateText = null;
	TextView totalCountText = null;
	LinearLayout listContainer = null;
	private ListView productList = null;
	OrderProductAdapter productAdapter = null;
	List products = null;
	
	/**
	 * Dismisses and clears the dialog; a second call does nothing because the field is then null,
	 * and the null value stops onResume from restarting the load.
	 */
	static void dismissProgressDialog(OrderDetailActivity activity)
	{
		if(activity.progressDialog != null)
		{
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.order_detail);
        orderId = getIntent().getStringExtra("order_id_action");
        Log.d("MyTag", "mOrderId = " + orderId);
        
        cartImage = (ImageView)findViewById(R.id.cart_imageview);
        
        tabGroup = (RadioGroup)findViewById(R.id.radioGroup);
		// The listener field is initialised during construction, so it is non-null here even
		// though it is declared further down.
		tabGroup.setOnCheckedChangeListener(checkedListener);
		welcomeToggle = (RadioButton)findViewById(R.id.toggle_welcome);
	    exploreToggle = (RadioButton)findViewById(R.id.toggle_explore);
	    squareToggle = (RadioButton)findViewById(R.id.toggle_square);
	    cartToggle = (RadioButton)findViewById(R.id.toggle_cart);
	    moreToggle = (RadioButton)findViewById(R.id.toggle_more);
	    
	    // Checked after the listener is attached, so the listener is notified if the button was
	    // not already checked.
	    moreToggle.setChecked(true);
        
        orderNumText = (TextView)findViewById(R.id.order_num);
        recipientText = (TextView)findViewById(R.id.recipient);
        phoneText = (TextView)findViewById(R.id.phone);
        addressText = (TextView)findViewById(R.id.address);
        zipcodeText = (TextView)findViewById(R.id.zipcode);
        payTypeText = (TextView)findViewById(R.id.pay_type);
        shipTimeText = (TextView)findViewById(R.id.ship_time);
        notesText = (TextView)findViewById(R.id.order_notes);
        productTotalText = (TextView)findViewById(R.id.product_total_price);
        transPriceText = (TextView)findViewById(R.id.trans_price);
        discountText = (TextView)findViewById(R.id.discount_price);
        resultPriceText = (TextView)findViewById(R.id.result_price);
        orderTimeText = (TextView)findViewById(R.id.order_time);
        orderStateText = (TextView)findViewById(R.id.order_state);
        totalCountText = (TextView)findViewById(R.id.total_count);
        listContainer = (LinearLayout)findViewById(R.id.listview_layout);
        
        // The adapter starts over an empty list, so the screen shows no products until the load
        // delivers them.
        products = new ArrayList();
	    productAdapter = new OrderProductAdapter(this, products, handler);

	    productList = (ListView)findViewById(R.id.order_product_list);
	    productList.setAdapter(productAdapter);
        
        Button leftButton = (Button)findViewById(R.id.topbar_left);
        leftButton.setOnClickListener(new OrderDetailExitListener(OrderDetailActivity.this));
        
	    if(progressDialog != null)
			progressDialog.dismiss();
		// Non-cancelable, so the user cannot dismiss it while the load runs; its non-null state is
		// what onResume checks.
		progressDialog = new ProgressDialog( OrderDetailActivity.this);
    	progressDialog.setMessage(getResources().getString(R.string.txt_loading));
	    progressDialog.setCancelable(false);
	    progressDialog.show();
	    loadTask = new OrderDetailThread(OrderDetailActivity.this, OrderDetailActivity.this, handler, orderId);
	    loadTask.start();
    }
    
    
    /**
     * Initialised during construction, before onCreate runs, so the thread started there always
     * gets a handler.
     */
    private Handler handler = new OrderDetailHandler(OrderDetailActivity.this);

	private RadioGroup.OnCheckedChangeListener checkedListener = new OrderDetailTabListener(OrderDetailActivity.this);
    
    @Override
	protected void onStart() 
	{
		super.onStart();
        AppUtils.updateCartBadge(this,cartImage);
	}
   
    @Override
    protected void onPause()
    {
    	super.onPause();
    	
    	// The load is cancelled on pause; onResume starts it again if its dialog is still up.
    	if(loadTask != null)
    	{
    		loadTask.cancel();
    		loadTask = null;
    	}
    }

    @Override
    protected void onResume()
    {
    	super.onResume();
    	// After onCreate, loadTask is already set on the first resume, so no second thread starts.
    	if(loadTask == null && progressDialog != null)
    	{
    		loadTask = new OrderDetailThread(OrderDetailActivity.this, OrderDetailActivity.this, handler, orderId);
    		loadTask.start();
    	}
    }
}
