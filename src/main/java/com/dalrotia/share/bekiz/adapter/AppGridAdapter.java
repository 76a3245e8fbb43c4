/*
 * Backs a grid of product icons. getView inflates gridview_app_item once per cell, keeps the icon
 * and label views in an ImageTextHolder stored as the cell's tag, and fills them from the
 * ProductInfo at that position. freeBitmaps recycles each item's bitmap and sets freed; from then
 * on getView binds nothing. freed is never reset, so the adapter cannot be used again after that.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.ProductInfo;

import java.util.List;

/**
 * 应用图标展示区域适配器
 *
 * 集合中每一项都是ProductInfo对象。
 * 图标展示的TextView和ImageView类封装在ImageTextHolder类中。
 *
 */

public final class AppGridAdapter extends BaseAdapter {

    private Context context;

    /**
     * A raw list whose elements are cast to ProductInfo wherever they are read, so any other
     * element type throws ClassCastException.
     */
    private List items;

    private boolean freed;

    public AppGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        freed = false;
    }

    /**
     * Each image must be a BitmapDrawable or null, because the cast fails for any other Drawable.
     * The isRecycled check stops a bitmap shared by two items from being recycled twice.
     */
    public final void freeBitmaps() {
        freed = true;
        Log.d("MyTag", "App bitmaps free !!! ");
        for (int i = 0; i < this.items.size(); i++) {
            BitmapDrawable tempDrawable = (BitmapDrawable) ((ProductInfo) this.items
                    .get(i)).image;
            if (tempDrawable != null && !tempDrawable.getBitmap().isRecycled())
                tempDrawable.getBitmap().recycle();
            ((ProductInfo) this.items.get(i)).image = null;
        }
        // This only asks the runtime to collect; it does not force a collection to run.
        System.gc();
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
        // Returns whatever view was passed in, which is null when there is no recycled view.
        if (freed)
            return convertView;
        ImageTextHolder holder = null;
        final ProductInfo item = (ProductInfo) items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.gridview_app_item, null);
            holder = new ImageTextHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.appIcon);
            holder.name = (TextView) convertView.findViewById(R.id.appName);
            holder.name.setTextColor(Color.BLACK);
            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder) convertView.getTag();
        }

        // A null image falls back to the bundled placeholder, which also replaces an icon left
        // over on a reused cell.
        if (item.image == null) {
            holder.image.setImageResource(R.drawable.some_app);
        } else {
            holder.image.setImageDrawable(item.image);
        }
        holder.name.setText(item.id);
        return convertView;
    }
}
