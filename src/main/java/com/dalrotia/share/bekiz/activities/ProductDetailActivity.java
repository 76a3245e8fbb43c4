/*
 * Shows one product's detail page under the shared bottom tab bar. The page has an image gallery
 * with indicator dots, the name, the price and a struck-through market price, colour and size
 * spinners, info links, and buttons to add to the cart, add to favourites or dial a phone number.
 * onCreate hands each view a listener object built with this activity, then starts a
 * ProductSimpleDetailThread for the product_id_action extra and shows a non-cancelable loading
 * dialog. productData, colorIndex and sizeIndex are package-visible and are not set in onCreate,
 * and addToCart reads all three. onDestroy cancels the loader and frees the gallery bitmaps.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.ShopBekizApplication;
import com.dalrotia.share.bekiz.adapter.GalleryAdapter;
import com.dalrotia.share.bekiz.api.KeyValue;
import com.dalrotia.share.bekiz.api.ShareContent;
import com.dalrotia.share.bekiz.cart.CartDatabase;
import com.dalrotia.share.bekiz.common.AppUtils;
import com.dalrotia.share.bekiz.thread.ProductSimpleDetailThread;
import com.dalrotia.share.bekiz.views.IndicationDotList;
import com.dalrotia.share.bekiz.views.MyGallery;

public class ProductDetailActivity extends CommonMenuActivity
{
	// 图片切换
	MyGallery gallery = null;
	IndicationDotList indicationDots = null;
	GalleryAdapter galleryAdapter = null;

	private Button backButton = null;
	TextView productNameView = null;
	TextView productIdView = null;
	TextView productPriceView = null;
	private TextView productIntroView = null;
	private TextView shoppingGuideView = null;
	private TextView promotionView = null;
	private TextView washingView = null;
	private TextView sizeChartView = null;

	TextView marketPriceView = null;
	Spinner colorSpinner = null;
	Spinner sizeSpinner = null;
	private Button addToCartButton = null;

	private Button favoriteButton = null;

	/**
	 * Positions in productData.comments (colors) and related (sizes). Both must stay inside those
	 * lists, because addToCart reads them without a range check.
	 */
	int colorIndex = 0;
	/**
	 * Both start at 0, so until a selection changes them, addToCart uses the first colour and the
	 * first size.
	 */
	int sizeIndex = 0;

	String productId = null;
	/**
	 * Not assigned by onCreate. addToCart dereferences it, so the product must be loaded first.
	 */
	ShareContent productData = null;
	ProductSimpleDetailThread productLoader = null;

	// 操作提示
	ProgressDialog sizeChartDialog = null;
	ProgressDialog loadingDialog = null;
	ProgressDialog favoriteDialog = null;
	ProgressDialog saveDialog = null;
	// 整页滚动
	ScrollView scrollView = null;

	/**
	 * Goes false in onDestroy and is never set back to true.
	 */
	boolean active = true;
	/**
	 * Starts true and is cleared only by clearNeedsInit. Nothing here sets it back to true.
	 */
	boolean needsInit = true; // 是否需要初始化画面的标志位

	// 底部tab切换
	private RadioGroup toggleGroup; // 单选组合
	RadioButton toggleWelcome;
	RadioButton toggleExplore;
	RadioButton toggleSquare;
	RadioButton toggleCart;
	RadioButton toggleMore;
	// 购物车上的商品件数
	ImageView cartImageView;
	// 服务电话
	private Button phoneButton = null;

	// 消息处理器
	Handler handler = new ProductDetailHandler(this);

	// 切换底部tab监听器
	private RadioGroup.OnCheckedChangeListener toggleListener = new ProductDetailTabListener(this);

	// 点击Explore
	private final View.OnClickListener exploreClick = new ProductDetailHomeListener(this);
	// 返回上一画面
	private final View.OnClickListener backClick = new ProductDetailBackListener(this);
	// 拨打电话
	private final View.OnClickListener phoneClick = new DialPhoneListener(this);

	// 加入购物车
	private final View.OnClickListener addToCartClick = new AddToCartListener(this); // 购物车监听 响应

	// 添加收藏
	private final View.OnClickListener favoriteClick = new AddFavoriteClickListener(this); // 添加收藏 监听

	// 选择颜色监听器
	final AdapterView.OnItemSelectedListener colorSelectListener = new ProductOptionSelectedListener(this);

	// 选择尺码监听器
	final AdapterView.OnItemSelectedListener sizeSelectListener = new ProductSpinnerSelectedListener(this);

	// 选择了缩略图的列表的事件
	private final AdapterView.OnItemSelectedListener gallerySelectListener = new ProductSpinnerListener(this);

	// 选择了缩略图的事件
	private final AdapterView.OnItemClickListener galleryClickListener = new ProductDetailItemClickListener(this);

	// 把当前选中的颜色和尺码加入购物车并刷新角标
	static void addToCart(ProductDetailActivity activity)
	{
		// Colours come from productData.comments and sizes from productData.related, each entry a
		// KeyValue. The arguments go colour key, size key, colour value, size value. For example,
		// with colorIndex 1 and sizeIndex 0 the call receives comments[1].key, related[0].key,
		// comments[1].value and related[0].value. A new CartDatabase is built on each call.
		new CartDatabase(activity).addToCart(activity.productData,
				((KeyValue) activity.productData.comments.get(activity.colorIndex)).key,
				((KeyValue) activity.productData.related.get(activity.sizeIndex)).key,
				((KeyValue) activity.productData.comments.get(activity.colorIndex)).value,
				((KeyValue) activity.productData.related.get(activity.sizeIndex)).value);
		// The badge is refreshed after the local cart write, then a toast confirms, and only then
		// does ProductDetailLoadThread start.
		AppUtils.updateCartBadge(activity, activity.cartImageView);
		Toast.makeText(activity, R.string.txt_add_order_car_success, Toast.LENGTH_SHORT).show();
		new ProductDetailLoadThread(activity).start();
	}

	static void clearNeedsInit(ProductDetailActivity activity)
	{
		activity.needsInit = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail);
		ShopBekizApplication.getInstance().addActivity(this);

		Intent intent = getIntent();
		// Null if the extra is absent. It is passed to the loader thread unchanged.
		productId = intent.getStringExtra("product_id_action");

		// 添加商品列表的图片
		gallery = (MyGallery) findViewById(R.id.detail_gallery);
		indicationDots = (IndicationDotList) findViewById(R.id.detail_indication);
		gallery.setOnItemClickListener(galleryClickListener);
		gallery.setOnItemSelectedListener(gallerySelectListener);
		gallery.setSpacing(16);

		backButton = (Button) findViewById(R.id.ret);
		backButton.setOnClickListener(backClick);
		phoneButton = (Button) findViewById(R.id.phone_btn);
		phoneButton.setOnClickListener(phoneClick);

		productNameView = (TextView) findViewById(R.id.product_name);
		productIdView = (TextView) findViewById(R.id.product_id);
		productPriceView = (TextView) findViewById(R.id.product_price);
		marketPriceView = (TextView) findViewById(R.id.product_market_price);
		marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 市场价添加中间横线

		// 查看商品介绍
		productIntroView = (TextView) findViewById(R.id.product_introduction);
		productIntroView.setOnClickListener(new IntroductionClickListener(this));
		// 购物指南
		shoppingGuideView = (TextView) findViewById(R.id.shopping_guide_tips);
		shoppingGuideView.setOnClickListener(new ShoppingGuideClickListener(this));
		// 促销信息
		promotionView = (TextView) findViewById(R.id.promotional_detail);
		promotionView.setOnClickListener(new PromotionClickListener(this));
		// 洗涤注意事项
		washingView = (TextView) findViewById(R.id.washing_precautions);
		washingView.setOnClickListener(new WashingClickListener(this));
		// 尺码对照表
		sizeChartView = (TextView) findViewById(R.id.size_chart);
		sizeChartView.setOnClickListener(new SizeDetailClickListener(this));

		// 选择颜色，尺寸的下拉列表
		colorSpinner = (Spinner) findViewById(R.id.color_select);
		sizeSpinner = (Spinner) findViewById(R.id.size_select);

		// 添加到购物车
		addToCartButton = (Button) findViewById(R.id.put_in_shopping_cart);
		addToCartButton.setOnClickListener(addToCartClick);
		// 添加到收藏
		favoriteButton = (Button) findViewById(R.id.put_in_favorites);
		favoriteButton.setOnClickListener(favoriteClick);

		// 当前处期tab
		toggleGroup = (RadioGroup) findViewById(R.id.radioGroup);// 寻找单选组合
		toggleGroup.setOnCheckedChangeListener(toggleListener);
		toggleWelcome = (RadioButton) findViewById(R.id.toggle_welcome);// 寻找按钮
		toggleExplore = (RadioButton) findViewById(R.id.toggle_explore);
		// Explore is clicked before exploreClick is attached. The click reaches toggleListener
		// through the RadioGroup, but it does not run exploreClick.
		toggleExplore.performClick(); // 默认选中点击事件
		toggleExplore.setOnClickListener(exploreClick);
		toggleSquare = (RadioButton) findViewById(R.id.toggle_square);
		toggleCart = (RadioButton) findViewById(R.id.toggle_cart);
		toggleMore = (RadioButton) findViewById(R.id.toggle_more);

		// 开始载入商品信息
		productLoader = new ProductSimpleDetailThread(this, handler, productId);
		// Started before the loading dialog below exists. onDestroy cancels it.
		productLoader.start();
		// 首次载入时提示正在载入
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getResources().getString(R.string.txt_loading));
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		scrollView = (ScrollView) findViewById(R.id.all_view_sv);
		// 购物车的图标角标数量
		cartImageView = (ImageView) this.findViewById(R.id.cart_imageview);
		View networkErrorView = findViewById(R.id.view_network_error);
		// The network error view starts hidden, and this screen keeps no field for it.
		networkErrorView.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The loader is cancelled first. Then the gallery's bitmaps are recycled and the gallery
		// drops its adapter, so it no longer refers to them.
		productLoader.cancel();
		if (galleryAdapter != null)
		{
			galleryAdapter.recycleBitmaps();
		}
		if (gallery != null)
		{
			gallery.setAdapter(null);
		}
		active = false;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs on every start, so the badge also picks up cart changes made on other screens.
		AppUtils.updateCartBadge(this, cartImageView);
	}
}
