/*
 * Checkout screen that loads the cart and the order options, shows running totals and submits the
 * order. onCreate wires the views and listeners, shows a progress dialog and starts a
 * LogsLoadThread that is given the shared handler. showOrderData takes the first address, payment
 * type and shipping type as defaults and computes subtotal, carriage, concession and grand total.
 * Picker screens return changed choices through onActivityResult. submitOrder sends the collected
 * ids and items on a ResultThread, and onOrderSubmitted empties the local cart table and opens
 * OrderSuccessActivity.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.adapter.CartAdapter;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.common.NativeChecker;
import com.dalrotia.share.bekiz.common.SharedState;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.cart.CartDatabase;
import com.dalrotia.share.bekiz.cart.CartItem;
import com.dalrotia.share.bekiz.download.AddressData;
import com.dalrotia.share.bekiz.api.IconEntry;
import com.dalrotia.share.bekiz.api.OrderParams;
import com.dalrotia.share.bekiz.api.ProductDetail;
import com.dalrotia.share.bekiz.thread.LogsLoadThread;
import com.dalrotia.share.bekiz.thread.ResultThread;

import java.util.ArrayList;
import java.util.List;

public class OrderCarActivity extends CommonMenuActivity {
    /**
     * Compared in onPause to decide whether the cart list is torn down.
     */
    private LogsViewType viewMode;
    private TextView titleText;
    private Button leftButton;
    private Button rightButton;
    private ImageView cartImage;
	private RadioGroup radioGroup;
	RadioButton welcomeToggle;
  	RadioButton exploreToggle;
  	RadioButton squareToggle;
  	RadioButton cartToggle;
  	RadioButton moreToggle;
    private LinearLayout orderLayout;
    private LinearLayout orderSuccessLayout;
    private LinearLayout consigneeLayout;
    private LinearLayout defrayTypeLayout;
    private LinearLayout deliverLayout;
    private LinearLayout remarkLayout;
    private LinearLayout listContainer;
    private TextView consigneeText;
    private TextView defrayTypeText;
    private TextView deliverText;
    TextView remarkText;
    private TextView cartCountText;
    private TextView cartMoneyText;
    private TextView carriageText;
    private TextView concessionText;
    private TextView grandTotalText;
    private TextView priceText;
    private ListView shopCarList;
    private Button submitButton;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeMobile;
    private String consigneeArea;
    private String consigneeAddress;
    private String consigneePostal;
    /**
     * Static, so one flag is shared by every instance of this activity; onPause clears it, so each
     * setting triggers at most one teardown.
     */
    private static boolean needsRefresh = false;

    public CartAdapter cartAdapter;

    /**
     * True while no remark has been entered; onActivityResult keeps it in step with what
     * remarkText shows.
     */
    boolean remarkUnset = true;

	/**
	 * The three ids stay empty until showOrderData or onActivityResult fills them, and submitOrder
	 * sends nothing while any of them is empty.
	 */
	String addressId = "";
	String defrayTypeId = "";
	String shipTypeId = "";
	String remark = "";
	/**
	 * Grand total set by showOrderData; it stays 0 if no cart items were shown, and submitOrder
	 * sends it as a string.
	 */
	double totalPrice = 0;
	private String remarkDefault = "";

    /**
     * Raw list of CartItem objects; showOrderData replaces it, and submitOrder hands it to
     * ResultThread.
     */
    List orderItems = new ArrayList();
	
    LogsLoadThread loadTask = null;
    ResultThread submitTask = null;
    
    ProgressDialog progressDialog = null;
    
    /**
     * Field initialisers run during construction, so the handler and tab listener exist before
     * onCreate uses them.
     */
    Handler handler = new OrderCarHandler(this);
        
    private RadioGroup.OnCheckedChangeListener checkedListener = new OrderCarTabCheckListener(OrderCarActivity.this);
    
    // 下单成功：清空本地购物车并跳转到下单成功页
    static void onOrderSubmitted(OrderCarActivity activity, ProductDetail result)
    {
    	new OrderCarIdsThread(activity, activity).start();
    	SQLiteDatabase db = new CartDatabase(activity).getWritableDatabase();
    	try
    	{
    		// Empties the local cart table, then resets its sqlite_sequence row so AUTOINCREMENT
    		// ids start again from 1.
    		db.execSQL("delete from order_car_table;");
    		db.execSQL("update sqlite_sequence set seq=0 where name='order_car_table'");
    	}
    	catch(Exception e)
    	{
    		// A failed statement is only printed; the success page still opens below.
    		e.printStackTrace();
    	}
    	finally
    	{
    		// Runs whether or not the statements succeeded, so the database is always closed.
    		db.close();
    	}
    	
    	// ProductDetail fields carry the order result: name is the order number, price the total,
    	// image the estimated time and description the order time, under the keys
    	// OrderSuccessActivity reads.
    	Intent intent = new Intent(activity, OrderSuccessActivity.class);
    	intent.putExtra("ordernum", result.name);
    	intent.putExtra("totalprice", result.price);
    	intent.putExtra("estimatetime", result.image);
    	intent.putExtra("ordertime", result.description);
    	activity.startActivity(intent);
    	// Finishing removes the checkout from the back stack, so Back from the success page does
    	// not return to it.
    	activity.finish();
    }
    
    static void resetProgressDialog(OrderCarActivity activity)
    {
    	// Only drops the reference; it does not dismiss the dialog.
    	activity.progressDialog = null;
    }
    
    static void submitOrder(OrderCarActivity activity)
    {
    	// Address, payment and shipping ids must all be non-empty; otherwise only a toast is shown
    	// and no request starts.
    	if(!"".equals(activity.addressId) && !"".equals(activity.defrayTypeId) && !"".equals(activity.shipTypeId))
    	{
    		activity.progressDialog = ProgressDialog.show(activity, null, "提交订单中，请稍候......", true);
    		String userId = UserSessionManager.getCurrentUser().id;
    		OrderParams request = new OrderParams();
    		request.addressId = activity.addressId;
    		request.payTypeId = activity.defrayTypeId;
    		// Invoice, coupon and points flags are always sent as "0".
    		request.invoiceFlag = "0";
    		request.shipTypeId = activity.shipTypeId;
    		request.couponFlag = "0";
    		request.pointsFlag = "0";
    		request.notes = activity.remark;
    		// For example a total of 130.5 is sent as "130.5".
    		request.totalPrice = String.valueOf(activity.totalPrice);
    		// The thread reports to the activity's handler; the items sent are orderItems as last
    		// set by showOrderData.
    		activity.submitTask = new ResultThread(activity, activity.handler, userId, request, activity.orderItems);
    		activity.submitTask.start();
    	}
    	else
    	{
    		Toast.makeText(activity, "请选择送货地址、支付方式、送货时间", Toast.LENGTH_LONG).show();
    	}
    }
    
    /**
     * A null or empty option list leaves its section unchanged; a non-empty list contributes only
     * its first entry as the default choice.
     */
    public final void showOrderData(List cartItems, List addresses, List defrayTypes, List shipTypes)
    {
    	if(addresses != null && addresses.size()!=0)
    	{
    		AddressData ad = (AddressData)addresses.get(0);
    		addressId = ad.addrId;
    		consigneeName = ad.name;
    		consigneeMobile = ad.mobile;
    		consigneePhone = ad.phone;
    		consigneeArea = ad.area;
    		consigneePostal = ad.zipcode;
    		consigneeAddress = ad.address;
    		// Fields are joined by newlines; string concatenation turns any null field into the
    		// text "null".
    		String consigneeInfo = consigneeName+"\n"+consigneeArea+"\n"+consigneeAddress
    		+"\n"+consigneeMobile+"\n"+consigneePhone+"\n"+consigneePostal;
    		
    		consigneeText.setText(consigneeInfo);
    	}
    	
    	if(defrayTypes != null && defrayTypes.size()!=0)
    	{
    		IconEntry defrayType = (IconEntry)defrayTypes.get(0);
    		// IconEntry.name is kept as the id to submit, while url is the text displayed.
    		defrayTypeId = defrayType.name;
    		
    		defrayTypeText.setText(defrayType.url);
    	}
    	
    	if(shipTypes != null && shipTypes.size()!=0)
    	{
    		IconEntry shipType = (IconEntry)shipTypes.get(0);
    		shipTypeId = shipType.name;
    		
    		deliverText.setText(shipType.url);
    	}
    	
    	// A null cart list leaves the list and totals untouched; an empty one only makes the list
    	// visible.
    	if(cartItems != null)
    	{
    		shopCarList.setVisibility(View.VISIBLE);

    		if(cartItems.size() != 0)
    		{
    			// The container is sized at 130 per item so the list shows every row without
    			// scrolling; 3 items give a height of 390.
    			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,cartItems.size()*130);
    			listContainer.setLayoutParams(layoutParams);
    			
    			// Only a non-empty list replaces orderItems, so an empty result keeps the previous
    			// items for submission.
    			orderItems = cartItems; 
    			cartAdapter = new CartAdapter(OrderCarActivity.this,cartItems,handler,(byte)0);

    			CartAdapter.setEditMode(false);

    			shopCarList.setAdapter(cartAdapter);

    			Double money = 0.0;

    			int numItems = 0;
    			// Sums count and count times price; price is parsed with Double.valueOf and a
    			// non-numeric value throws NumberFormatException. Two items at "12.5" and one at
    			// "30" give 3 items and 55.0.
    			for(int i = 0; i < cartItems.size(); ++i)
    			{
    				CartItem cartItem = (CartItem)cartItems.get(i);
    				
    				numItems += cartItem.count;
    				money += cartItem.count * Double.valueOf(cartItem.price);
    			}
    			money = AppUtils.roundToCents(money);

    			cartCountText.setText(String.valueOf(numItems) + "件");
    			cartMoneyText.setText(String.valueOf(money) + "元");
    			
    			//计算运费，未达到包邮金额收10元
    			int carriage = 0;
    			// The comparison is strict, so a subtotal exactly equal to SharedState.freeShippingAmount
    			// ships free.
    			if(money < SharedState.freeShippingAmount)
    			{
    				carriage = 10;
    				carriageText.setText(String.valueOf(carriage)+ "元");
    			}	
    			else
    			{
    				carriage = 0;
    				carriageText.setText(String.valueOf(carriage)+ "元");
    			}
    			
    			//分级优惠
    			int concession = 0;
    			// Tiers: from 100 up to but not including 200 gives 10 off, 200 or more gives 20,
    			// below 100 gives nothing; a subtotal of 150 gets 10.
    			if(money>=100 && money<200)
    			{
    				concession = 10;
    				concessionText.setText(String.valueOf(concession)+ "元");
    			}else if(money>=200)
    			{
    				concession = 20;
    				concessionText.setText(String.valueOf(concession)+ "元");
    			}else
    			{
    				concession = 0;
    				concessionText.setText(String.valueOf(concession)+ "元");
    			}
    			
    			// Subtotal 150 below the free-shipping amount gives 10 + 150 - 10 = 150.0;
    			// rounding again trims floating-point error from the sum.
    			totalPrice = AppUtils.roundToCents(carriage + money - concession);
    			grandTotalText.setText(String.valueOf(totalPrice)+ "元");
    			priceText.setText(String.valueOf(totalPrice)+ "元");
    		}
    		
    		// Scrolls the list back to its first row.
    		shopCarList.setSelection(0);
    	}
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Each request code is checked on its own, and only RESULT_OK changes state, so a
		// cancelled picker keeps the previous choice.
		if(232 == requestCode)
		{
			if(resultCode == RESULT_OK)
			{
				Bundle b = data.getExtras();
				addressId = b.getString("addressId");
				consigneeName = b.getString("addressConsignee");
				consigneeMobile = b.getString("addressMobile");
				consigneePhone = b.getString("addressPhone");
				consigneeArea = b.getString("addressArea");
				consigneePostal = b.getString("addressPostal");
            	consigneeAddress = b.getString("addressAddress");
            	String consigneeInfo = consigneeName+"\n"+consigneeArea+"\n"+consigneeAddress
            	+"\n"+consigneeMobile+"\n"+consigneePhone+"\n"+consigneePostal;
            	
            	consigneeText.setText(consigneeInfo);
			}
		}
		
		if(233 == requestCode)
		{
			if(resultCode == RESULT_OK)
			{
				Bundle b = data.getExtras();
				defrayTypeId = b.getString("defrayTypeId");
            	
            	defrayTypeText.setText(b.getString("defrayName"));
			}
		}
		
		if(234 == requestCode)
		{
			if(resultCode == RESULT_OK)
			{
				Bundle b = data.getExtras();
				shipTypeId = b.getString("shiptypeid");
            	
            	deliverText.setText(b.getString("name"));
			}
		}
		
		if(235 == requestCode)
		{
			Log.d("MyTag","235==requestCode");
			if(resultCode == RESULT_OK)
			{
				Bundle b = data.getExtras();
				remark = b.getString("remark");
            	
				Log.d("MyTag","RESULT_OK remark="+remark+";");
				// A null or empty remark restores the placeholder and sets remarkUnset back to
				// true.
				if(remark == null || remark.equals(""))
				{
					remarkUnset = true;
					remarkText.setText("未填写");
				}
				else
				{
					remarkUnset = false;
					remarkText.setText(remark);
				}
            	
			}
		}
	}
    
    @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.order_car);
    	
    	ShopBekizApplication.getInstance().addActivity(this);
    	
    	leftButton = (Button)findViewById(R.id.topbar_left);
		rightButton = (Button)findViewById(R.id.topbar_right);
		titleText = (TextView)findViewById(R.id.topbar_txt);
    	leftButton.setText("购物车");
    	rightButton.setText("提交订单");
    	
    	leftButton.setTextSize(11);
    	rightButton.setTextSize(11);
    	
    	titleText.setText("结算中心");
    	cartImage = (ImageView)findViewById(R.id.cart_imageview);
        UserSessionManager.getCartNumber(this);
    	
    	orderLayout = (LinearLayout)findViewById(R.id.OrderLinearLayout);
    	orderSuccessLayout = (LinearLayout)findViewById(R.id.OrderSuccessLinearLayout);
        consigneeLayout = (LinearLayout)findViewById(R.id.ConsigneeLinearLayout);
        defrayTypeLayout = (LinearLayout)findViewById(R.id.DefrayTypeLinearLayout);
        deliverLayout = (LinearLayout)findViewById(R.id.DeliverGoodsTypeLinearLayout);
        remarkLayout = (LinearLayout)findViewById(R.id.OrderRemarkLinearLayout);
        listContainer = (LinearLayout)findViewById(R.id.ListViewHeightLinearLayout);
        radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
		// The listener is attached before cartToggle is checked, so that check notifies it if the
		// button was not already checked.
		radioGroup.setOnCheckedChangeListener(checkedListener); 
		welcomeToggle = (RadioButton)findViewById(R.id.toggle_welcome);
	    exploreToggle = (RadioButton)findViewById(R.id.toggle_explore);
	    squareToggle = (RadioButton)findViewById(R.id.toggle_square);
	    cartToggle = (RadioButton)findViewById(R.id.toggle_cart);
	    cartToggle.setChecked(true);
	  	moreToggle = (RadioButton)findViewById(R.id.toggle_more);
		submitButton = (Button)findViewById(R.id.SubmitOrderButton);
		
        consigneeText = (TextView)findViewById(R.id.OrderCarConsigneeTextView);
        defrayTypeText = (TextView)findViewById(R.id.OrderCarDefrayTypeTextView);
        deliverText = (TextView)findViewById(R.id.OrderCarDeliverGoodsTextView);
        remarkText = (TextView)findViewById(R.id.OrderCarRemarkTextView);
        
        cartCountText = (TextView)findViewById(R.id.CartNumberTextView);
        cartMoneyText = (TextView)findViewById(R.id.CartMoneyTextView);
        carriageText = (TextView)findViewById(R.id.CartCarriageTextView);
        concessionText = (TextView)findViewById(R.id.CartConcessionsTextView);
        grandTotalText = (TextView)findViewById(R.id.CartGrandTotalTextView);
        priceText = (TextView)findViewById(R.id.OrderCarPriceTextView);
        
        shopCarList = (ListView)findViewById(R.id.ShopCarListView);
        shopCarList.setVerticalScrollBarEnabled(false);
        shopCarList.setDivider(null);
        shopCarList.setOnItemClickListener(new OrderCarItemClickListener(OrderCarActivity.this));
        consigneeLayout.setOnClickListener(new OrderCarAddressClickListener(OrderCarActivity.this));
        defrayTypeLayout.setOnClickListener(new DefrayTypeClickListener(OrderCarActivity.this));
        deliverLayout.setOnClickListener(new DeliverGoodsTypeClickListener2(OrderCarActivity.this));
        remarkLayout.setOnClickListener(new OrderRemarkClickListener(OrderCarActivity.this));
        leftButton.setOnClickListener(new OrderCarMainClickListener(OrderCarActivity.this));
        rightButton.setOnClickListener(new OrderCarReloadClickListener(OrderCarActivity.this));
        submitButton.setOnClickListener(new OrderCarRefreshClickListener(OrderCarActivity.this));
    	NativeChecker.check(this);
		// The dialog is shown before the load thread starts, so it is up while the handler waits
		// for results.
		progressDialog = ProgressDialog.show(OrderCarActivity.this, null, "获取数据中，请稍候......", true);
        loadTask = new LogsLoadThread(OrderCarActivity.this, handler, 100);
        loadTask.start();
    }
    
    @Override
	protected void onNewIntent(Intent intent) {
		intent.getBooleanExtra("FromGroup", false);
		super.onNewIntent(intent);
	}
    
    @Override
	protected void onStart() 
	{
		super.onStart();
        // onStart runs each time the screen becomes visible, so the cart badge is refreshed after
        // returning from other screens.
        AppUtils.updateCartBadge(this,cartImage);
	}
    
    @Override
    protected void onPause(){
    	// Only when the shared flag is set and the list view mode is active: detaches the adapter,
    	// hides the list and frees the adapter's bitmaps.
    	if (needsRefresh) {
    		needsRefresh = false;
	    	if (viewMode == LogsViewType.LogsView) {
	    		shopCarList.setAdapter(null);
	    		shopCarList.setVisibility(View.GONE);
	    		if (cartAdapter != null) {
	    			cartAdapter.freeBitmaps();
	    		}
	    	}
    	}
    	super.onPause();
    }
}
