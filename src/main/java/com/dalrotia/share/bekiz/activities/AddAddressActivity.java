/*
 * Form for entering a new delivery address or editing one. onCreate reads the intent extras:
 * addressFlag "101" means a new entry, and any other value prefills the fields and region ids and
 * shows the delete button. submitAddress and updateAddress check the fields in a fixed order and
 * show a toast for the first failure. Otherwise they show a progress dialog and start an
 * AddressSaveThread, with saveHandler as the handler for the result. showAreaPicker opens a dialog
 * of three region spinners, loaded by a FilteredListThread that reports to regionHandler.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.ShareOption;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.download.AddressData;
import com.dalrotia.share.bekiz.thread.FilteredListThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建/编辑 收货地址的填写页面Activity
 * 
 */
public class AddAddressActivity extends Activity {
	/**
	 * Comes from the intent; "101" selects new-address mode, and any other value, null included,
	 * selects edit mode.
	 */
	String addressFlag = "";
	/**
	 * Read from the modifyAddressFlag extra; getInt yields 0 when the extra is absent.
	 */
	private int modifyFlag = 0;
	/**
	 * Stays "0" for a new address; when editing it is replaced from the addressId extra and sent
	 * as addrId by updateAddress.
	 */
	String addressId = "0";
	private Button leftButton;//收货地址列表
	private Button rightButton;//完成 提交按钮
	private TextView titleView;//当前页面标题
	private EditText nameEditText;//收货人
	private EditText mobileEditText;//手机
	private EditText phoneEditText;//电话
	public TextView areaTextView;//所在地区
	private EditText postalEditText;//邮编
	private EditText addressEditText;//收货地址
	private Button delAddressButton;

	/**
	 * Edit-mode values from the extras, held only until onCreate copies them into the views.
	 */
	private String consigneeName;
	private String mobileNumber;
	private String phoneNumber;
	String area;
	private String postalCode;
	private String addressDetail;
	ProgressDialog progressDialog = null;
	
	/**
	 * Start at 0 and are replaced from the provid, cityid and areaid extras when editing; every
	 * save sends them as strings.
	 */
	int provinceId = 0;//省级Id
	int cityId = 0;//市级Id
	int areaId = 0;//县级Id
	int regionLevel = 0;
	String provinceName = "";//省级名称
	String cityName = "";//市级名称
	String areaName = "";//县级名称
	Spinner areaSpinner, citySpinner;
	ArrayAdapter provinceAdapter;
	ArrayAdapter cityAdapter;
	ArrayAdapter areaAdapter;
	/**
	 * Read from the page_flag extra; AddressActivity passes 1 when it opens this form because the
	 * list is empty.
	 */
	int pageFlag = 0;//页面来源标识

	/**
	 * Lists for the three region levels; no method shown in this class writes to them.
	 */
	List<ShareOption> provinces = new ArrayList();
	List<ShareOption> cities = new ArrayList();
	List<ShareOption> areas = new ArrayList();
	/**
	 * Each opening of the picker replaces this with a new thread.
	 */
	FilteredListThread regionLoader;
	
	
	/**
	 * Passed to every FilteredListThread that showAreaPicker starts, so region results come back
	 * through it.
	 */
	Handler regionHandler = new AreaListHandler(this);
	
	/**
	 * 处理地址提交结果的Handler
	 */
	public Handler saveHandler = new AddressEditResultHandler(this);
	
	/**
	 * 提交EditText空或参数错误时，提示框处理
	 */
	public final void submitAddress() {
		//编辑框空或参数错误时，提示
		if (AppUtils.isAnyEmpty(nameEditText)) {//收货人为空
			// Checks run in this order and stop at the first failure, so one tap shows at most one
			// toast: name, street address, mobile-or-landline present, mobile format, landline
			// format, region label, postal code.
			Toast.makeText(AddAddressActivity.this, R.string.address_name_null,
					Toast.LENGTH_SHORT).show();
		} else if(AppUtils.isAnyEmpty(addressEditText)) {//地址为空
			Toast.makeText(AddAddressActivity.this, R.string.address_address_null,
					Toast.LENGTH_SHORT).show();
		} else if(AppUtils.isAnyEmpty(mobileEditText)
				&& AppUtils.isAnyEmpty(phoneEditText)) {
			// Mobile and landline are each optional, but this branch rejects the form when both
			// are empty.
			Toast.makeText(AddAddressActivity.this, R.string.address_phone_null,
					Toast.LENGTH_SHORT).show();			
		} else {
			String mobile = mobileEditText.getText().toString().trim();
			// An empty mobile skips the format check; the branch above has already made sure the
			// landline is filled in that case.
			if(!AppUtils.isAnyEmpty(mobileEditText) && !AppUtils.isMobilePhone(mobile)) {
				Toast.makeText(AddAddressActivity.this, R.string.address_mobile_error,
						Toast.LENGTH_SHORT).show();
			} else {
				String phone = phoneEditText.getText().toString().trim();
				if(!AppUtils.isAnyEmpty(phoneEditText) && !AppUtils.isLandlinePhone(phone)) {
					Toast.makeText(AddAddressActivity.this, R.string.address_phone_error,
							Toast.LENGTH_SHORT).show();
				} else {
					String area = areaTextView.getText().toString().trim();
					// The region is checked only by its label text; the ids sent below are
					// whatever the fields hold now, which is 0 if they were never set.
					if("".equals(area)){
						Toast.makeText(AddAddressActivity.this, R.string.address_area_error,
								Toast.LENGTH_SHORT).show();
					} else {
						String postal = postalEditText.getText().toString().trim();
						if(!AppUtils.isAnyEmpty(postalEditText) && !AppUtils.isPostalCode(postal)) {
							Toast.makeText(AddAddressActivity.this, R.string.address_zippost_error,
									Toast.LENGTH_SHORT).show();
						} else {
							//参数校验正确时，提交数据
							AddressData addressData = new AddressData();
							// The addrId is "0" here whatever addressId holds; updateAddress sends
							// addressId instead.
							addressData.addrId = "0";
							addressData.name = nameEditText.getText().toString().trim();
							addressData.mobile = mobileEditText.getText().toString().trim();
							addressData.phone = phoneEditText.getText().toString().trim();
							// Ids are sent as decimal strings, for example provinceId 0 becomes
							// "0".
							addressData.provId = String.valueOf(provinceId);
							addressData.cityId = String.valueOf(cityId);
							addressData.areaId = String.valueOf(areaId);
							addressData.zipcode = postalEditText.getText().toString().trim();
							addressData.address = addressEditText.getText().toString().trim();
							
							// This overload makes an indeterminate dialog that cannot be
							// cancelled. The reference is kept in progressDialog so it can be
							// reached after the save.
							progressDialog = ProgressDialog.show(AddAddressActivity.this,
									null, "提交数据中，请稍候......", true);
							//提交数据上线
							new AddressSaveThread(this, AddAddressActivity.this,
									addressData).start();
						}
					}
				
				}
			}
		}
	}
	
	/**
	 * 提交请求修改数据的处理
	 */
	public final void updateAddress(){
		// The request is built from the current field values before any check, so a failed check
		// just drops it; addrId carries the id of the address being edited.
		AddressData addressData = new AddressData();
		addressData.addrId = addressId;
		addressData.name = nameEditText.getText().toString().trim();
		addressData.mobile = mobileEditText.getText().toString().trim();
		addressData.phone = phoneEditText.getText().toString().trim();
		addressData.provId = String.valueOf(provinceId);
		addressData.cityId = String.valueOf(cityId);
		addressData.areaId = String.valueOf(areaId);
		addressData.zipcode = postalEditText.getText().toString().trim();
		addressData.address = addressEditText.getText().toString().trim();
		if (AppUtils.isAnyEmpty(nameEditText)) {//收货人为空
			Toast.makeText(AddAddressActivity.this, R.string.address_name_null,
					Toast.LENGTH_SHORT).show();
		} else if(AppUtils.isAnyEmpty(addressEditText)) {//地址为空
			Toast.makeText(AddAddressActivity.this, R.string.address_address_null,
					Toast.LENGTH_SHORT).show();
		} else if(AppUtils.isAnyEmpty(mobileEditText)
				&& AppUtils.isAnyEmpty(phoneEditText)) {//手机与电话都未填
			Toast.makeText(AddAddressActivity.this, R.string.address_phone_null,
					Toast.LENGTH_SHORT).show();			
		} else {
			//手机不为空时，校验手机
			String mobile = mobileEditText.getText().toString().trim();
			if(!AppUtils.isAnyEmpty(mobileEditText) && !AppUtils.isMobilePhone(mobile)) {
				Toast.makeText(AddAddressActivity.this, R.string.address_mobile_error,
						Toast.LENGTH_SHORT).show();
			} else {
				String phone = phoneEditText.getText().toString().trim();
				//电话不为空时，校验电话
				if(!AppUtils.isAnyEmpty(phoneEditText) && !AppUtils.isLandlinePhone(phone)) {
					Toast.makeText(AddAddressActivity.this, R.string.address_phone_error,
							Toast.LENGTH_SHORT).show();
				} else {
					// Same checks as submitAddress, except that the postal code is checked before
					// the region, so when both are wrong the two paths show different toasts.
					String postal = postalEditText.getText().toString().trim();
					if(!AppUtils.isAnyEmpty(postalEditText) && !AppUtils.isPostalCode(postal)) {
						Toast.makeText(AddAddressActivity.this, R.string.address_zippost_error,
								Toast.LENGTH_SHORT).show();
					} else {
						String area = areaTextView.getText().toString().trim();
						if("".equals(area)){
							Toast.makeText(AddAddressActivity.this, R.string.address_area_error,
									Toast.LENGTH_SHORT).show();
						} else {
							progressDialog = ProgressDialog.show(AddAddressActivity.this,
									null, "提交数据中，请稍候......", true);
							//提交数据上线
							new AddressSaveThread(this, AddAddressActivity.this,
									addressData).start();
						}
					}
				
				}
			}
		}
	}
	/***
	 * 显示所在地区列表选择框
	 */
	public final void showAreaPicker() {
		// Picker state is reset each time it opens: the level goes back to 0, all three adapters
		// are new and empty, and the names are blank.
		regionLevel = 0;
		//初始化省级城市下拉列表
		provinceAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//初始化市级城市下拉列表
		cityAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
		//初始化县级城市下拉列表
		areaAdapter = new ArrayAdapter<>(this, 
				android.R.layout.simple_spinner_item);
		areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//初始化各下拉列表框的为空
		provinceName = "";
		cityName = "";
		areaName = "";
		//树立一个对话框
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		//动态加载一个视图
        LayoutInflater li = LayoutInflater.from(this);
        View view = li.inflate(R.layout.address_dialog, null);   
        // show comes before setContentView because showing an AlertDialog installs its own layout,
        // which would replace a view set earlier.
        dialog.show();
		dialog.setContentView(view);
		// Stored in the same progressDialog field as the save path, so this replaces any earlier
		// reference.
		progressDialog = ProgressDialog.show(AddAddressActivity.this,
				null, "获取数据中，请稍候...", true);
		// The loader gets the current areaId (0 for a new address) and "0" as its two string
		// arguments.
		regionLoader = new FilteredListThread(this, regionHandler,
				String.valueOf(areaId), "0");
		regionLoader.start();

		Spinner providSpinner = (Spinner)view.findViewById(R.id.providSpinner);
		citySpinner = (Spinner)view.findViewById(R.id.cityidSpinner);
		areaSpinner = (Spinner)view.findViewById(R.id.areaidSpinner);
		// City and county spinners start disabled, and only the province spinner gets an adapter
		// in this method.
		citySpinner.setEnabled(false);
		areaSpinner.setEnabled(false);
		Button areaOkButton = (Button) view.findViewById(R.id.AreaOkButton);//确定 按钮
		Button areaCancelButton = (Button) view.findViewById(R.id.AreaCancelButton);//取消 按钮
		providSpinner.setAdapter(provinceAdapter);
		providSpinner.setOnItemSelectedListener(new AddAddressSpinnerListener(this));
		citySpinner.setOnItemSelectedListener(new AddAddressProvinceSelectedListener(this));
		areaSpinner.setOnItemSelectedListener(new AddAddressItemSelectedListener(this));
		// Both dialog buttons get the dialog as well as this activity.
		areaOkButton.setOnClickListener(new AddAddressConfirmListener(this, dialog));
		areaCancelButton.setOnClickListener(new AddAddressCancelListener(this, dialog));
	}

	/*
	* (non-Javadoc)
	* @see android.app.Activity#onCreate(android.os.Bundle)
	*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_address);
		//定义界面需要用到的一些组件
		leftButton = (Button) findViewById(R.id.topbar_left);
		rightButton = (Button) findViewById(R.id.topbar_right);
		titleView = (TextView) findViewById(R.id.topbar_txt);
		delAddressButton = (Button) findViewById(R.id.DelAddressButton);
		// The delete button is hidden for a new address and shown below in edit mode.
		delAddressButton.setVisibility(View.GONE);
		leftButton.setText("地址列表");
		//获取传递的参数
		Bundle extras = getIntent().getExtras();
		// getExtras is dereferenced without a check, so this screen must be started with extras.
		addressFlag = extras.getString("addressFlag");
		modifyFlag = extras.getInt("modifyAddressFlag");
		pageFlag = extras.getInt("page_flag");
		//当addressFlag为 "101"时为新增地址
		if("101".equals(addressFlag)){
			rightButton.setText("完成");
		} else {//修改地址
			//设置标识参数
			addressId = extras.getString("addressId");//地址Id
			consigneeName = extras.getString("addressConsignee");//收货人
			mobileNumber = extras.getString("addressMobile");//手机
			phoneNumber = extras.getString("addressPhone");//电话
			area = extras.getString("addressArea");//地区
			postalCode = extras.getString("addressPostal");//邮编
			addressDetail = extras.getString("addressAddress");//详细地址
			//地区索引ID
			provinceId = Integer.valueOf(extras.getString("provid"));//省
			cityId = Integer.valueOf(extras.getString("cityid"));//市
			areaId = Integer.valueOf(extras.getString("areaid"));//区
			rightButton.setText("完成");
			delAddressButton.setVisibility(View.VISIBLE);
		}
		titleView.setText("收货地址");
		nameEditText = (EditText) findViewById(R.id.AddressConsigneeEditText);
		mobileEditText = (EditText) findViewById(R.id.AddressMobileEditText);
		phoneEditText = (EditText) findViewById(R.id.AddressPhoneEditText);
		areaTextView = (TextView) findViewById(R.id.AddressAreaTextView);
		postalEditText = (EditText) findViewById(R.id.AddressPostalEditText);
		addressEditText = (EditText) findViewById(R.id.AddressAddressEditText);
		// Prefilling happens after the views are looked up; the region label set here is what the
		// submit and update checks read.
		if(!"101".equals(addressFlag)){//编辑地址时，赋值
			nameEditText.setText(consigneeName);//收货人
			mobileEditText.setText(mobileNumber);//手机
			phoneEditText.setText(phoneNumber);//电话
			areaTextView.setText(area);//地区
			postalEditText.setText(postalCode);//邮编
			addressEditText.setText(addressDetail);//地址
		}
		leftButton.setOnClickListener(new OrderCarNavListener(AddAddressActivity.this));
		// Each listener gets this activity; which of submitAddress, updateAddress or
		// showAreaPicker a tap reaches is decided in those listener classes.
		rightButton.setOnClickListener(new AddressRegionClickListener(this));
		delAddressButton.setOnClickListener(new AddressDeleteClickListener(AddAddressActivity.this));
		areaTextView.setOnClickListener(new AddressSaveClickListener(this));
	}
}
