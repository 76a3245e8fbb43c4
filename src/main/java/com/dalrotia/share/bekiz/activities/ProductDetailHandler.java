package com.dalrotia.share.bekiz.activities;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.GalleryAdapter;
import com.dalrotia.share.bekiz.api.KeyValue;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.util.ArrayList;

/**
 * Applies product-detail results on the handler's thread, branching on the message code. 117 fills
 * the name, prices, gallery and color and size spinners from the loaded product. 118 swaps the
 * page for the network error, and each 119 adds one gallery image. Favorite replies (123 to 125),
 * the add-to-cart stock reply (149) and the size-chart replies (151, 152) each close their own
 * dialog before showing a toast or dialog.
 */
final class ProductDetailHandler extends Handler {
	private ProductDetailActivity activity;

	ProductDetailHandler(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 117 must come before any 119, which reads productData and galleryAdapter set here.
		if (117 == msg.what) {
			if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			// productData is stored on the activity because the 119, 149 and 151 cases read it
			// later.
			activity.productData = activity.productLoader.getProduct();

			// Each gallery cell is fixed at 150 by 170 pixels, and FIT_XY stretches every image to
			// fill it.
			Gallery.LayoutParams params = new Gallery.LayoutParams(150, 170);
			activity.galleryAdapter = new GalleryAdapter(activity, params, ImageView.ScaleType.FIT_XY);
			activity.gallery.setAdapter(activity.galleryAdapter);
			// The views take productData fields as mapped here: imageUrl fills the name, url the
			// product number, summary the price and author the original price.
			activity.productNameView.setText(activity.productData.imageUrl);
			activity.productIdView.setText("商品编号：" + activity.productData.url);
			activity.productPriceView.setText("价格：￥" + activity.productData.summary);
			activity.marketPriceView.setText("原价：￥"
					+ activity.productData.author);

			// Only each KeyValue's value is shown, so spinner position i is index i of the colors
			// (comments), and of the sizes (related) below.
			ArrayList<String> items = new ArrayList<String>();
			for (int i = 0; i < activity.productData.comments.size(); i++) {
				items.add(((KeyValue) activity.productData.comments.get(i)).value);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// The listener is attached before the adapter, so it is already in place for any
			// selection callback the new items cause.
			activity.colorSpinner.setOnItemSelectedListener(activity.colorSelectListener);
			activity.colorSpinner.setAdapter(adapter);

			// A fresh list is built for the sizes, so the color adapter keeps its own items.
			items = new ArrayList<String>();
			for (int i = 0; i < activity.productData.related.size(); i++) {
				items.add(((KeyValue) activity.productData.related.get(i)).value);
			}
			adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.sizeSpinner.setOnItemSelectedListener(activity.sizeSelectListener);
			activity.sizeSpinner.setAdapter(adapter);

		} else if (118 == msg.what) {
			if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			// A failed load hides the whole product scroll view and shows the shared network-error
			// view instead.
			activity.scrollView.setVisibility(View.GONE);
			activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
		} else if (119 == msg.what) {
			// Each image that arrives adds one indicator dot; the bundle's "index" picks it from
			// productData.tags, where the loader keeps the drawables of productData.images.
			activity.indicationDots.setDotCount(activity.indicationDots.getDotCount() + 1);
			// index must be a valid position in productData.tags for the get call below to return
			// an image.
			int index = msg.getData().getInt("index");
			activity.galleryAdapter.addBitmap((Drawable) activity.productData.tags.get(index));
		} else if (123 == msg.what) {
			// Each favorite reply first closes favoriteDialog if it is still showing. 124 and 125
			// then give the same failure dialog.
			if (null != activity.favoriteDialog && activity.favoriteDialog.isShowing()) {
				activity.favoriteDialog.dismiss();
			}
			Toast.makeText(activity, R.string.txt_add_favorite_success, Toast.LENGTH_SHORT).show();

		} else if (124 == msg.what) {
			if (null != activity.favoriteDialog && activity.favoriteDialog.isShowing()) {
				activity.favoriteDialog.dismiss();
			}
			String title = activity.getResources().getString(R.string.txt_tips);
			String msgText = activity.getResources().getString(R.string.txt_add_favorite_faild);
			AppUtils.showErrorDialog(activity, title, msgText);
		} else if (125 == msg.what) {
			if (null != activity.favoriteDialog && activity.favoriteDialog.isShowing()) {
				activity.favoriteDialog.dismiss();
			}
			String title = activity.getResources().getString(R.string.txt_tips);
			String msgText = activity.getResources().getString(R.string.txt_add_favorite_faild);
			AppUtils.showErrorDialog(activity, title, msgText);
		} else if (149 == msg.what) {
			// saveDialog is the one AddToCartListener opened before it started the stock thread.
			if (null != activity.saveDialog && activity.saveDialog.isShowing()) {
				activity.saveDialog.dismiss();
			}
			// The title is fetched before branching, so it is loaded even when arg1 matches no
			// case, for example -3.
			String title = activity.getResources().getString(R.string.txt_tips);
			// arg1 is the stock count from the server: 0 means no stock, any positive count adds to
			// the cart, -1 no network, -2 add failed.
			if (msg.arg1 == 0) {
				// The no-stock message is formatted with the product name shown on screen.
				String msgText = activity.getResources().getString(R.string.txt_prompt_no_storage,
						activity.productData.imageUrl);
				AppUtils.showErrorDialog(activity, title, msgText);
			} else if (msg.arg1 > 0) {
				// A stock of 1 and a stock of 30 both add the item, because the count itself is
				// not passed on.
				ProductDetailActivity.addToCart(activity);
			} else if (msg.arg1 == -1) {
				String msgText = activity.getResources().getString(R.string.txt_prompt_net_not_connect);
				AppUtils.showErrorDialog(activity, title, msgText);
			} else if (msg.arg1 == -2) {
				String msgText = activity.getResources().getString(R.string.txt_prompt_add_shoppingcar_err);
				AppUtils.showErrorDialog(activity, title, msgText);
			}
		} else if (151 == msg.what) {
			if (null != activity.sizeChartDialog && activity.sizeChartDialog.isShowing()) {
				activity.sizeChartDialog.dismiss();
			}

			// Shows the size chart image from productData.icon in a 500 by 300 view inside a
			// dialog with one OK button.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.txt_size_chart);
			ImageView image = new ImageView(activity);
			image.setLayoutParams(new ViewGroup.LayoutParams(500, 300));
			image.setMinimumHeight(300);
			image.setMinimumWidth(500);
			image.setBackgroundDrawable(activity.productData.icon);
			// With a null listener, the OK button only closes the dialog.
			builder.setPositiveButton(R.string.txt_ok, null);
			builder.setView(image);

			builder.create().show();
		} else if (152 == msg.what) {
			if (null != activity.sizeChartDialog && activity.sizeChartDialog.isShowing()) {
				activity.sizeChartDialog.dismiss();
			}
			// Unlike the other failures, this one uses a short toast rather than a dialog.
			Toast.makeText(activity, "获取尺码对照表失败", Toast.LENGTH_SHORT).show();
		}
	}
}
