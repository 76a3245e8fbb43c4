/*
 * Binds BannerInfo images to bare ImageView grid cells, keeping an ImageViewHolder as each cell's
 * tag, and passes a tap with its position to a ProductClickListener. recycleBitmaps frees the
 * images and stops any further binding.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrotia.share.bekiz.api.BannerInfo;

import java.util.List;

/**
 * Product grid of one sale: each cell is the BannerInfo's image; a tap opens the product.
 */
public final class PromotionalGridAdapter extends BaseAdapter {

	Handler handler;
	Context context;
	List items;
	private boolean freed;

	public PromotionalGridAdapter(Handler handler, Context context, List items) {
		this.handler = handler;
		this.context = context;
		this.items = items;
		freed = false;
	}

	/**
	 * Raises the flag first, then recycles each image's bitmap if still live and clears the item's
	 * image reference.
	 */
	public final void recycleBitmaps() {
		freed = true;
		for (int i = 0; i < items.size(); i++) {
			BitmapDrawable drawable = (BitmapDrawable) ((BannerInfo) items.get(i)).image;
			if (drawable != null && !drawable.getBitmap().isRecycled())
				drawable.getBitmap().recycle();
			((BannerInfo) items.get(i)).image = null;
		}
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (freed)
			return convertView;
		BannerInfo item = (BannerInfo) items.get(position);
		ImageViewHolder holder = null;
		// The cell is the ImageView itself, so the holder's only view is also the returned view
		// and carries its own holder as tag.
		if (convertView == null) {
			holder = new ImageViewHolder(this);
			holder.icon = new ImageView(context);
			convertView = holder.icon;
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		holder.icon.setImageDrawable(item.image);
		// A fresh listener per bind keeps the tap tied to the position now shown by this reused
		// cell.
		holder.icon.setOnClickListener(new ProductClickListener(this, position));
		return convertView;
	}
}
