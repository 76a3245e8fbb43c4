/*
 * Backs a grid of user icons using the same gridview_app_item cell as the app grid. getView
 * inflates a cell once, keeps its icon and name views in a UserHolder stored as the tag, and fills
 * them from the AppItem at each position. freeBitmaps recycles each item's icon and sets freed,
 * after which getView stops binding. freed is never cleared, so the adapter cannot be used again
 * after that.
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
import com.dalrotia.share.bekiz.api.AppItem;

import java.util.List;

/**
 * 用户图标展示区域适配器
 *
 * 集合中每一项都是AppItem对象。
 * 图标展示的TextView和ImageView类封装在UserHolder类中。
 *
 */

public final class UserAdapter extends BaseAdapter {

    private Context context;

    /**
     * A raw list whose elements are cast to AppItem wherever they are read; any other element type
     * throws ClassCastException.
     */
    private List items;

    private boolean freed;

    public UserAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        freed = false;
    }

    /**
     * Each icon must be a BitmapDrawable or null, because the cast fails otherwise. The isRecycled
     * check stops a shared bitmap from being recycled twice.
     */
    public final void freeBitmaps() {
        freed = true;
        Log.d("MyTag", "User bitmaps free !!! ");
        for (int i = 0; i < this.items.size(); i++) {
            BitmapDrawable tempDrawable = (BitmapDrawable) ((AppItem) this.items
                    .get(i)).icon;
            if (tempDrawable != null && !tempDrawable.getBitmap().isRecycled())
                tempDrawable.getBitmap().recycle();
            ((AppItem) this.items.get(i)).icon = null;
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
        // Returns the passed view unchanged, which is null when there is no recycled view.
        if (freed)
            return convertView;
        UserHolder holder = null;
        final AppItem item = (AppItem) items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.gridview_app_item, null);
            holder = new UserHolder(this);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.appIcon);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.appName);
            holder.nameView.setTextColor(Color.BLACK);
            convertView.setTag(holder);
        } else {
            holder = (UserHolder) convertView.getTag();
        }

        // A null icon falls back to the bundled user placeholder, which also clears a picture left
        // over on a reused cell.
        if (item.icon == null) {
            holder.iconView.setImageResource(R.drawable.some_user);
        } else {
            holder.iconView.setImageDrawable(item.icon);
        }
        holder.nameView.setText(item.name);
        return convertView;
    }
}
