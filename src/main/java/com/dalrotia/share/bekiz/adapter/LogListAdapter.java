package com.dalrotia.share.bekiz.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.LogEntry;

import java.util.List;

/**
 * Shows information about users' recent actions
 * on products.
 *
 */
public final class LogListAdapter extends BaseAdapter {

	Context context;
	private boolean hideUserLinks;

	/**
	 * Creates an adapter for the log list.
	 * @param context	this application's context
	 * @param items		a List of LogEntry objects
	 * @param hideUserLinks		if false, turns user images into links that take
	 * 					you to an information page for that user.
	 */
	public LogListAdapter(Context context, List items, boolean hideUserLinks) {
		this.context = context;
		this.items = items;
		recycled = false;
		this.hideUserLinks = hideUserLinks;
	}

	/**
	 * Frees memory used by item bitmaps by recycling them
	 * instead of waiting for the garbage collector.
	 * Built-in user icons are kept.
	 */
	public void recycleBitmaps(){
		final int length = items.size();
		// Set before the loop so that from now on getView binds nothing and cannot hand out a
		// bitmap that is being recycled.
		recycled = true;
		
		Log.d("MyTag", "Log bitmaps free !!! " );
		
		for(int i = 0; i < length; i++){
			// The cast assumes a non-null appIcon is a BitmapDrawable. The isRecycled check keeps
			// each bitmap recycled at most once.
			final BitmapDrawable appIconDrawable = (BitmapDrawable) ((LogEntry)(items.get(i))).appIcon;
			if(appIconDrawable != null && !((appIconDrawable.getBitmap()).isRecycled()))
				(appIconDrawable.getBitmap()).recycle();
			((LogEntry) items.get(i)).appIcon = null;
			
			// User icons whose usericon contains "buildin" are kept, and their userIcon field is
			// left set. usericon must be non-null for every entry.
			if(!(((LogEntry)(items.get(i))).usericon.contains("buildin")))
			{
			final BitmapDrawable userIconDrawable = (BitmapDrawable) ((LogEntry)(items.get(i))).userIcon;
			if(userIconDrawable != null && !((userIconDrawable.getBitmap()).isRecycled()))
				(userIconDrawable.getBitmap()).recycle();
			((LogEntry) items.get(i)).userIcon = null;
			}
		}
		System.gc();
	}

	// Remainder of class contains overriding methods from BaseAdapter.
	// getView is a slightly more complicated case which contains the backup
	// bitmap code.

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Assigns a view to this item. Includes backup image code
	 * in case a bitmap in an item is null.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// Once recycleBitmaps has run, the given convertView is returned unbound.
		if(recycled)
			return convertView;
		LogEntry item = (LogEntry) items.get(position);
		ProductViewHolder holder;
		// recycles if possible
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_log_item, null);
			holder = new ProductViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.log_user_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.log_user_name);
			holder.detailsView = (TextView) convertView.findViewById(R.id.log_details);
			holder.dateView = (TextView) convertView.findViewById(R.id.log_date);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.log_app_icon);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// adds "temporary" bitmap if no other bitmap is available
		if(item.appIcon == null){
			holder.thumbView.setImageResource(R.drawable.icon);
		} else {
			holder.thumbView.setImageDrawable(item.appIcon);
		}
		if(item.userIcon == null){
			holder.iconView.setImageResource(R.drawable.some_user);
		} else {
			holder.iconView.setImageDrawable(item.userIcon);
		}
		holder.thumbView.setVisibility(View.VISIBLE);
		holder.nameView.setText(item.username);
		holder.dateView.setText(item.date);
		

		
		
		// Cleared first because reused rows are built by append. Without it, text from the last
		// bound item would stay. Action codes 1 to 5 choose the verb; any other code leaves the
		// details empty. For example, action 2 gives name, verb, product, price, then " 入购物车 ".
		holder.detailsView.setText("");
		if(item.action == 1){
			holder.detailsView.append(item.username + "分享了");			
		
			holder.detailsView.append(Html.fromHtml("<font color=\"#33A1C9\">"+item.objname+"</font>"+
					"&nbsp;<font color=\"#ff0000\">¥"+	item.price+"</font>"));
		} else if(item.action == 2) {
			holder.detailsView.append(item.username + "添加了");
			
			holder.detailsView.append(Html.fromHtml("<font color=\"#33A1C9\">"+item.objname+"</font>"+
					"&nbsp;<font color=\"#ff0000\">¥"+	item.price+"</font>"));
			
			holder.detailsView.append(" 入购物车 ");
		} else if(item.action == 3) {
			holder.detailsView.append(item.username + "购买了");
			
			holder.detailsView.append(Html.fromHtml("<font color=\"#33A1C9\">"+item.objname+"</font>"+
					"&nbsp;<font color=\"#ff0000\">¥"+	item.price+"</font>"));
		} else if(item.action == 4) {
			holder.detailsView.append(item.username + "收藏了");
			
			holder.detailsView.append(Html.fromHtml("<font color=\"#33A1C9\">"+item.objname+"</font>"+
					"&nbsp;<font color=\"#ff0000\">¥"+	item.price+"</font>"));
		} else if(item.action == 5) {
			holder.detailsView.append(item.username + "评论了");
			
			holder.detailsView.append(Html.fromHtml("<font color=\"#33A1C9\">"+item.objname+"</font>"+
					"&nbsp;<font color=\"#ff0000\">¥"+	item.price+"</font>"));
			holder.detailsView.append(" "+item.comments);
		}
		
		// The listener is set or cleared on every bind because a reused row still carries the
		// previous item's listener.
		if (hideUserLinks) {
			holder.iconView.setOnClickListener(null);
		} else {
			holder.iconView.setOnClickListener(new UserInfoClickListener(this, item));
		}
		holder.thumbView.setOnClickListener(new ProductDetailClickListener(this, item));
		return convertView;

	}

	private boolean recycled;
	private List items;
}
