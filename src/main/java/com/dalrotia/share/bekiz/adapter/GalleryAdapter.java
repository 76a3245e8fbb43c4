/*
 * Keeps a growing list of Drawables for a Gallery and builds a fresh ImageView for each position
 * with the layout params, scale type and theme background given at construction. Images are
 * appended one at a time through addBitmap, and recycleBitmaps frees and empties the list.
 */
package com.dalrotia.share.bekiz.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalrotia.share.bekiz.ThemeAttrs;

import java.util.ArrayList;
import java.util.List;

/**
 * Images of a gallery, appended as they load.
 *
 */
public final class GalleryAdapter extends BaseAdapter {

	private Context context;
	private List items = new ArrayList();
	private Gallery.LayoutParams layoutParams;
	private ImageView.ScaleType scaleType;
	/**
	 * Resource id of the theme's gallery item background, or 0 when the theme does not set that
	 * attribute.
	 */
	private int itemBackground;

	public GalleryAdapter(Context context, Gallery.LayoutParams layoutParams, ImageView.ScaleType scaleType) {
		super();
		this.context = context;
		this.layoutParams = layoutParams;
		this.scaleType = scaleType;
		TypedArray attrs = context.obtainStyledAttributes(ThemeAttrs.galleryItemBackground);
		// Index 0 is the only attribute requested, and the default 0 is kept when the theme lacks
		// it.
		this.itemBackground = attrs.getResourceId(0, 0);
		// A TypedArray must be recycled after use; the resource id has already been copied out.
		attrs.recycle();
	}

	public void addBitmap(Drawable drawable) {
		items.add(drawable);
		// Notifying makes the gallery query the new count and draw the added image.
		notifyDataSetChanged();
	}

	/**
	 * Frees the bitmaps of all images; the adapter must be detached first.
	 */
	public void recycleBitmaps() {
		for (int i = 0; i < items.size(); i++) {
			// Only BitmapDrawables own a bitmap to recycle; any other Drawable is simply dropped
			// by the clear below.
			if (items.get(i) instanceof BitmapDrawable && !((BitmapDrawable) items.get(i)).getBitmap().isRecycled())
				((BitmapDrawable) items.get(i)).getBitmap().recycle();
		}
		items.clear();
	}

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

	public View getView(final int position, View convertView, final ViewGroup parent) {
		// convertView is ignored and a new ImageView is built on every call, so each item always
		// gets the current drawable, scale type, params and background.
		ImageView imageView = new ImageView(context);
		imageView.setImageDrawable((Drawable) items.get(position));
		imageView.setScaleType(scaleType);
		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundResource(itemBackground);
		return imageView;
	}
}
