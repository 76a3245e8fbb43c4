/*
 * Lists shopping-cart entries. getView inflates main_cart_listitem, keeps its views in a
 * CartItemHolder and fills image, name, color, size, count and line total from the CartItem at
 * each position. A static edit flag shared by every CartAdapter decides whether the quantity and
 * delete buttons show. Each bound row gives those buttons listeners that receive this adapter and
 * the row position. showDeleteDialog stores the chosen item in deleteItem and then opens a confirm
 * dialog, and showQuantityDialog shows a fixed warning. freeBitmaps recycles the item bitmaps and
 * stops any further binding.
 */
package com.dalrotia.share.bekiz.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.cart.CartItem;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.util.List;

/**
 * 购物车条目适配器
 *
 * 展示的信息包括：图片、商品名称、颜色、尺寸、数量和价格。
 * 控件封装在CartItemHolder类中。
 *
 */

public final class CartAdapter extends BaseAdapter {

    /**
     * Package-private, so other classes in this package can read it directly. showQuantityDialog
     * uses it as the dialog context.
     */
    Activity activity;

    List items;

    Handler handler;

    private boolean freed;

    private LayoutInflater inflater;

    /**
     * Static, so setEditMode changes every CartAdapter at once. A row shows the change only when
     * getView next runs for it.
     */
    private static boolean editMode;

    public CartAdapter() {
    }

    public CartAdapter(Activity activity, List items, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.freed = false;
        this.inflater = LayoutInflater.from(activity);
        this.handler = handler;
    }

    public CartAdapter(Activity activity, List items, Handler handler, byte flag) {
        this.activity = activity;
        this.items = items;
        this.freed = false;
        this.inflater = LayoutInflater.from(activity);
        this.handler = handler;
    }

    public static void setEditMode(boolean isEdit) {
        Log.d("MyTag", "SetIsOnEdit isOnEdit=" + isEdit);
        editMode = isEdit;
    }

    /**
     * Each image must be a BitmapDrawable or null, and the isRecycled check stops a shared bitmap
     * from being recycled twice. Once freed is set, getView returns the passed view without
     * binding it.
     */
    public final void freeBitmaps() {
        freed = true;
        Log.d("MyTag", "Log bitmaps free !!! ");
        for (int i = 0; i < this.items.size(); i++) {
            BitmapDrawable tempDrawable = (BitmapDrawable) ((CartItem) this.items
                    .get(i)).image;
            if (tempDrawable != null && !tempDrawable.getBitmap().isRecycled())
                tempDrawable.getBitmap().recycle();
            ((CartItem) this.items.get(i)).image = null;
        }
        System.gc();
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        if (this.freed)
            return convertView;

        // currentItem and holder are instance fields that each call overwrites, so after getView
        // returns they refer to the row bound last.
        this.currentItem = (CartItem) this.items.get(position);
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.main_cart_listitem, null);

            this.holder = new CartItemHolder(this);
            this.holder.nameView = (TextView) convertView
                    .findViewById(R.id.ProductNameTextView);

            this.holder.iconView = (ImageView) convertView
                    .findViewById(R.id.ProductIconImageView);

            this.holder.colorView = (TextView) convertView
                    .findViewById(R.id.ProductcolorTextView);
            this.holder.sizeView = (TextView) convertView
                    .findViewById(R.id.ProductSizeTextView);
            this.holder.numberView = (TextView) convertView
                    .findViewById(R.id.ProductNumberTextView);
            this.holder.numberTextView = (TextView) convertView
                    .findViewById(R.id.ProductNumberTextTextView);
            this.holder.priceView = (TextView) convertView
                    .findViewById(R.id.ProductPriceTextView);
            this.holder.priceCountView = (TextView) convertView
                    .findViewById(R.id.ProductPriceCountTextView);
            this.holder.numberButton = (Button) convertView
                    .findViewById(R.id.ProductNumberButton);
            this.holder.deleteButton = (Button) convertView
                    .findViewById(R.id.ProductDeleteButton);
            convertView.setTag(this.holder);

        } else {
            this.holder = ((CartItemHolder) convertView.getTag());
        }

        // Edit mode shows the quantity and delete buttons. The other branch hides them and sets
        // both count views visible, while edit mode leaves the count views' visibility as it was.
        // In both modes a count of 2 reads "2件".
        if (editMode) {
            this.holder.deleteButton.setVisibility(View.VISIBLE);
            this.holder.numberButton.setVisibility(View.VISIBLE);
            this.holder.numberView.setText(String
                    .valueOf(this.currentItem.count)
                    + "件");

        } else {
            this.holder.numberView.setVisibility(View.VISIBLE);
            this.holder.numberTextView.setVisibility(View.VISIBLE);
            this.holder.numberView.setText(String
                    .valueOf(this.currentItem.count)
                    + "件");
            this.holder.deleteButton.setVisibility(View.GONE);
            this.holder.numberButton.setVisibility(View.GONE);

        }

        // A null image shows the bundled icon, which also replaces a picture left over on a reused
        // row.
        if (this.currentItem.image == null) {
            this.holder.iconView.setImageResource(R.drawable.icon);
        } else {
            this.holder.iconView.setImageDrawable(this.currentItem.image);
        }

        this.holder.nameView.setText(this.currentItem.name);
        this.holder.colorView.setText(this.currentItem.color);
        this.holder.sizeView.setText(this.currentItem.size);

        this.holder.priceView.setText("￥" + this.currentItem.price);
        // Throws NumberFormatException if the price is not numeric. The sum is rounded to cents,
        // so a count of 3 at a price of "19.9" gives 59.7.
        double pricesum = AppUtils.roundToCents(this.currentItem.count
                * Double.parseDouble(this.currentItem.price));
        this.holder.priceCountView.setText("￥" + String.valueOf(pricesum));

        // The listeners are given the position, not the item. New listeners replace those on a
        // reused row, so clicks act on the row now shown.
        this.holder.numberButton
                .setOnClickListener(new QuantityDialogListener(this, position));
        this.holder.deleteButton
                .setOnClickListener(new ItemActionListener(this, position));
        return convertView;
    }

    /**
     * Stores the item at position in deleteItem before the dialog opens. It then builds a confirm
     * dialog whose title and button texts come from string resources, and whose OK and Cancel
     * handlers receive this adapter. It uses the passed context, not activity.
     */
    protected final void showDeleteDialog(int position, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        this.deleteItem = (CartItem) this.items.get(position);
        String title = context.getResources().getString(R.string.txt_tips);
        String OK = context.getResources().getString(R.string.button_ok);
        String Cancel = context.getResources()
                .getString(R.string.button_cancel);
        builder.setTitle(title);
        builder.setMessage("确认删除吗？");
        builder.setPositiveButton(OK, new CartDeleteListener(this));
        builder.setNegativeButton(Cancel, new DismissDialogListener(this));
        builder.create().show();
    }

    // 提示数量不正确
    public final void showQuantityDialog() {
        // activity must be set, since its resources supply the texts; the no-argument constructor
        // leaves it null.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = activity.getResources().getString(R.string.txt_tips);
        String OK = activity.getResources().getString(R.string.button_ok);
        builder.setTitle(title);
        builder.setMessage("数量需大于0小于999");
        builder.setPositiveButton(OK, new CloseDialogListener(this));
        builder.create().show();
    }

    EditText quantityEdit;

    /*
     * 用于存储需要被删除的条目
     */
    CartItem deleteItem;
    /**
     * The item bound by the latest getView call, not a selected item.
     */
    CartItem currentItem;

    private CartItemHolder holder;
}
