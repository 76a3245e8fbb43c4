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
 * Handles product detail messages: 117 loaded, 118 failed, 119 image ready, 123–125 favorite
 * results, 149 add-to-cart result, 151/152 size chart.
 */
final class ProductDetailHandler extends Handler {
	private ProductDetailActivity activity;

	ProductDetailHandler(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 117 must come before any 119, which reads productData and productInfoHolder set here.
		if (117 == msg.what) {
			if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.productData = activity.productLoader.getResult();

			// Each gallery cell is 150 by 170 pixels.
			Gallery.LayoutParams params = new Gallery.LayoutParams(150, 170);
			activity.productInfoHolder = new GalleryAdapter(activity, params, ImageView.ScaleType.FIT_XY);
			activity.gallery.setAdapter(activity.productInfoHolder);
			activity.productNameView.setText(activity.productData.name);
			activity.productIdView.setText("商品编号：" + activity.productData.id);
			activity.productPriceView.setText("价格：￥" + activity.productData.price);
			activity.marketPriceView.setText("原价：￥"
					+ activity.productData.marketPrice);

			// Only each KeyValue's value is shown, so spinner position i is index i of colors, and
			// of sizes below.
			ArrayList<String> items = new ArrayList<String>();
			for (int i = 0; i < activity.productData.colors.size(); i++) {
				items.add(((KeyValue) activity.productData.colors.get(i)).value);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.colorSpinner.setOnItemSelectedListener(activity.colorSelectListener);
			activity.colorSpinner.setAdapter(adapter);

			items = new ArrayList<String>();
			for (int i = 0; i < activity.productData.sizes.size(); i++) {
				items.add(((KeyValue) activity.productData.sizes.get(i)).value);
			}
			adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.sizeSpinner.setOnItemSelectedListener(activity.sizeSelectListener);
			activity.sizeSpinner.setAdapter(adapter);

		} else if (118 == msg.what) {
			if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			activity.scrollView.setVisibility(View.GONE);
			activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
		} else if (119 == msg.what) {
			// Each image that arrives adds one indicator dot; the bundle's "index" picks it from
			// productData.images.
			activity.indicationDots.setCount(activity.indicationDots.getCount() + 1);
			int index = msg.getData().getInt("index");
			activity.productInfoHolder.addBitmap((Drawable) activity.productData.images.get(index));
		} else if (123 == msg.what) {
			if (null != activity.favoriteDialog && activity.favoriteDialog.isShowing()) {
				activity.favoriteDialog.dismiss();
			}
			Toast.makeText(activity, R.string.txt_add_favorite_success, Toast.LENGTH_SHORT).show();

		} else if (124 == msg.what) {
			// Codes 124 and 125 show the same failure dialog.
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
			if (null != activity.saveDialog && activity.saveDialog.isShowing()) {
				activity.saveDialog.dismiss();
			}
			String title = activity.getResources().getString(R.string.txt_tips);
			// arg1 0 means no stock, 1 opens the cart, -1 no network, -2 add failed; other values
			// only close the dialog.
			if (msg.arg1 == 0) {
				String msgText = activity.getResources().getString(R.string.txt_prompt_no_storage,
						activity.productData.name);
				AppUtils.showErrorDialog(activity, title, msgText);
			} else if (msg.arg1 == 1) {
				activity.launchShoppingCart();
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

			// The size chart is shown as the background of a fixed 500 by 300 image.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.txt_size_chart);
			ImageView image = new ImageView(activity);
			image.setLayoutParams(new ViewGroup.LayoutParams(500, 300));
			image.setMinimumHeight(300);
			image.setMinimumWidth(500);
			image.setBackgroundDrawable(activity.productData.sizeChart);
			builder.setPositiveButton(R.string.txt_ok, null);
			builder.setView(image);

			builder.create().show();
		} else if (152 == msg.what) {
			if (null != activity.sizeChartDialog && activity.sizeChartDialog.isShowing()) {
				activity.sizeChartDialog.dismiss();
			}
			Toast.makeText(activity, "获取尺码对照表失败", Toast.LENGTH_SHORT).show();
		}
	}
}
