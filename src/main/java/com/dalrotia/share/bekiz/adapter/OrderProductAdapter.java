/*
 * Fills order-detail rows from OrderProduct items. getView inflates order_product_item once per
 * view and keeps six TextViews in an OrderProductHolder stored as the view's tag. It then writes
 * number, name with color, unit, size, count and price. All binding sits in one try block, so a
 * failure is logged and the view is returned filled only as far as it got.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.OrderProduct;

import java.util.List;

/**
 * 订单详情中，显示订单中条目信息的适配器；
 */

public final class OrderProductAdapter extends BaseAdapter {

	@SuppressWarnings("unused")
	private Context context;

	private LayoutInflater inflater;

	private List items;

	private Handler handler;

	/*
	 * 构造方法
	 */
	public OrderProductAdapter(Context context, List items, Handler handler) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.handler = handler;
		this.context = context;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		Log.d("MyTag", "OrderProductListAdapter getView pos = " + position);
		OrderProductHolder holder = null;

		// A wrong item type, an out-of-range position or a missing view id ends up in the catch
		// below instead of propagating out of getView.
		try {
			if (convertView != null) {
				holder = (OrderProductHolder) convertView.getTag();
			} else {
				holder = new OrderProductHolder(this);
				convertView = inflater.inflate(
						R.layout.order_product_item, null);
				holder.numberView = (TextView) convertView
						.findViewById(R.id.product_num);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.product_name);
				holder.unitView = (TextView) convertView
						.findViewById(R.id.product_unit);
				holder.sizeView = (TextView) convertView
						.findViewById(R.id.size);
				holder.countView = (TextView) convertView
						.findViewById(R.id.count);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.price);
				convertView.setTag(holder);
			}

			final OrderProduct item = (OrderProduct) items.get(position);
			holder.numberView.setText(item.productNum);
			// The parts are joined by two spaces, so name "Shirt" and color "Red" give "Shirt
			// Red".
			holder.nameView.setText(item.name+"  "+item.color);
			holder.unitView.setText(item.unit);
			holder.sizeView.setText(item.size);
			// Concatenating with a leading space turns count into text, so 3 is shown as " 3".
			holder.countView.setText(" " + item.count);
			holder.priceView.setText(item.price);

		} catch (Exception e) {
			Log.d("MyTag", "Exception e = " + e);
			e.printStackTrace();
		}
		return convertView;
	}
}
