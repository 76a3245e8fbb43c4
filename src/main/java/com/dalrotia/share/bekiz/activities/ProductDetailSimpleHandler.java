/*
 * Applies product-load results and share results to ProductDetailSimpleActivity on the UI thread.
 * Code 114 takes the product from productLoader, fills the name and price views and installs a new
 * GalleryAdapter. Each later 116 adds the image at the given index in productData.shops and one
 * more indicator dot, while 115 shows the network error view. Code 150 shows a success or failure
 * toast, chosen by the ret flag.
 */
package com.dalrotia.share.bekiz.activities;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.adapter.GalleryAdapter;

final class ProductDetailSimpleHandler extends Handler
{

    ProductDetailSimpleHandler(ProductDetailSimpleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 114:
        {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            // 116 relies on the productData and galleryAdapter set in this case, so it must arrive
            // after 114.
            activity.productData = activity.productLoader.getProduct();
            activity.productNameView.setText(activity.productData.title);
            // The price view shows productData.url and the market price view shows
            // productData.summary, each after a fixed prefix.
            activity.productPriceView.setText((new StringBuilder("\uFFE5")).append(activity.productData.url).toString());
            activity.marketPriceView.setText((new StringBuilder("\u539F\u4EF7:\uFFE5")).append(activity.productData.summary).toString());
            Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
            activity.galleryAdapter = new GalleryAdapter(activity, layoutParams, ImageView.ScaleType.FIT_CENTER);
            activity.gallery.setAdapter(activity.galleryAdapter);
            activity.indicationDots.setVisibility(View.VISIBLE);
            break;
        }
        case 115:
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            activity.findViewById(R.id.view_network_error).setVisibility(View.VISIBLE);
            break;
        case 116:
        {
            // One dot is added per image so dots stay in step with gallery items; for example,
            // three 116 messages add three dots and three images.
            activity.indicationDots.setDotCount(1 + activity.indicationDots.getDotCount());
            int index = message.getData().getInt("index");
            // index is a position in productData.shops, whose entries are Drawables.
            activity.galleryAdapter.addBitmap((Drawable)activity.productData.shops.get(index));
            break;
        }
        case 150:
            if (message.getData().getBoolean("ret"))
                Toast.makeText(activity, R.string.txt_share_success, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, R.string.txt_share_faild, Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }

    private ProductDetailSimpleActivity activity;
}
