/*
 * Shows a reduced product view with a gallery, the name, the price and a struck-through market
 * price, plus back, full-detail and share buttons. onCreate reads the product_id_action extra,
 * starts a ProductDetailThread with handler and shows a non-cancelable loading dialog. productData
 * and galleryAdapter are not set in onCreate. onDestroy cancels the loader, dismisses the dialog
 * if it is still showing, recycles the gallery bitmaps, detaches the adapter and then clears
 * active.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.adapter.GalleryAdapter;
import com.dalrotia.share.bekiz.api.SearchResult;
import com.dalrotia.share.bekiz.thread.ProductDetailThread;
import com.dalrotia.share.bekiz.views.IndicationDotList;
import com.dalrotia.share.bekiz.views.MyGallery;

public class ProductDetailSimpleActivity extends Activity
{
	MyGallery gallery = null;
	IndicationDotList indicationDots = null;
	private Button retButton = null;
	private Button detailButton = null;
	private Button shareButton = null;

	GalleryAdapter galleryAdapter = null;
	ProgressDialog loadingDialog = null;

	/**
	 * A SearchResult, unlike the ShareContent used by ProductDetailActivity. It is not assigned in
	 * onCreate.
	 */
	SearchResult productData = null;
	ProductDetailThread productLoader = null;

	TextView productNameView = null;
	TextView productPriceView = null;
	TextView marketPriceView = null;

	String productId = null;
	/**
	 * Starts true and goes false only in onDestroy.
	 */
	boolean active = true;
	/**
	 * Becomes true only through markShared.
	 */
	boolean shared = false;

	// 消息处理器
	Handler handler = new ProductDetailSimpleHandler(this);

	private final View.OnClickListener backClick = new FinishClickListener2(this);
	private final View.OnClickListener detailClick = new ProductDetailSimpleToFullClickListener(this);
	private final View.OnClickListener shareClick = new ShareClickListener(this);

	private final AdapterView.OnItemSelectedListener gallerySelectListener = new ProductDetailSimpleSelectedListener(this);

	private final AdapterView.OnItemClickListener galleryClickListener = new ProductDetailSimpleItemClickListener(this);

	static void markShared(ProductDetailSimpleActivity activity)
	{
		activity.shared = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail_simple);
		ShopBekizApplication.getInstance().addActivity(this);

		gallery = (MyGallery) findViewById(R.id.detail_simple_gallery);
		gallery.setOnItemSelectedListener(gallerySelectListener);
		gallery.setOnItemClickListener(galleryClickListener);

		indicationDots = (IndicationDotList) findViewById(R.id.detail_simple_indication);
		indicationDots.setVisibility(View.GONE);

		retButton = (Button) findViewById(R.id.ret);
		retButton.setOnClickListener(backClick);
		detailButton = (Button) findViewById(R.id.product_detail);
		detailButton.setOnClickListener(detailClick);
		shareButton = (Button) findViewById(R.id.share);
		shareButton.setOnClickListener(shareClick);

		productNameView = (TextView) findViewById(R.id.product_name_tv);
		productPriceView = (TextView) findViewById(R.id.product_price_tv);
		marketPriceView = (TextView) findViewById(R.id.product_market_price_tv);
		marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 市场价添加中间横线

		// Null when the extra is missing. It is passed to the thread unchanged.
		productId = getIntent().getStringExtra("product_id_action");

		productLoader = new ProductDetailThread(this, handler, productId);
		productLoader.start();

		// 首次载入时提示载入中
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getResources().getString(R.string.txt_loading));
		loadingDialog.setCancelable(false);
		// Non-cancelable, so the back key cannot close it. Only an explicit dismiss, such as the
		// one in onDestroy, removes it.
		loadingDialog.show();

		View networkErrorView = findViewById(R.id.view_network_error);
		networkErrorView.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		productLoader.cancel();
		// loadingDialog is never set to null in this class, so the null check alone cannot tell
		// whether it is still showing. isShowing decides whether to dismiss it.
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
		if (galleryAdapter != null)
		{
			// Bitmaps are recycled before the gallery drops its adapter. The null check covers a
			// screen destroyed before the gallery adapter was created.
			galleryAdapter.recycleBitmaps();
		}
		if (gallery != null)
		{
			gallery.setAdapter(null);
		}
		active = false;
	}
}
