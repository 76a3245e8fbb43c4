/*
 * Gallery that hands a zero horizontal velocity to the superclass fling, so flings do not carry it
 * sideways, and that skips layout until an adapter is set.
 */
package com.dalrotia.share.bekiz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return super.onFling(e1, e2, 0, velocityY);
	}
	
	@Override  
	protected void onLayout(boolean changed, int l, int t, int r, int b) {  
		if(getAdapter()!=null){  
			super.onLayout(changed, l, t, r, b);  
		}  

		return;  
	}
}
