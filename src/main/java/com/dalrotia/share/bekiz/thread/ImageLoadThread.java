/*
 * Fetches one page of products from the server on a background thread, then loads an image for
 * each and reports progress to the caller's Handler. A null result sends message 138 and stops.
 * Otherwise 137 is sent so the caller can read getProducts. Each loaded image is then stored on
 * its DetailInfo and announced with message 139, which carries the item's position under "index".
 * The list is shared with the handler's thread, which can read items while this thread is still
 * setting their icons.
 */
package com.dalrotia.share.bekiz.thread;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrotia.share.bekiz.api.DetailInfo;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.AppUtils;

import java.io.IOException;
import java.util.List;

/**
 * 载入商品列表及其图片的线程
 */
public final class ImageLoadThread extends Thread {

	private Context context = null;
	private Handler handler = null;
	private List products = null;
	private int categoryId;
	private int pageIndex;
	private int pageSize;
	private String keyword;
	public ImageLoadThread ( Context context, Handler handler, String keyword, int categoryId, int pageIndex, int pageSize ) {
		this.context = context;
		this.handler = handler;
		this.keyword = keyword;
		this.categoryId = categoryId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}
	
	public final List getProducts() {
		return products;
	} 

	private boolean running = true;
	@Override
	public final void run() {
		running = true;   
		
		ServerApi serverApi = new ServerApi();
		products = ServerApi.getProductList( keyword, categoryId, pageIndex, pageSize );
		
		Message msg = new Message();
		
		if ( products == null ) {
			msg.what = 138;
			handler.sendMessage( msg );
			return;
		}
		
		msg.what = 137;
		handler.sendMessage( msg );
		
		if ( !running ) {
			return;
		}
		
		for ( int i=0; i < products.size(); i++ ) {

			if (!running) {  
				Log.d("MyTag", "AppsThread is stoped......");
				return;
			}
			try {
				String imgUrl = ( ( DetailInfo )products.get( i ) ).author;
				Log.d("TAG", "imgUrl = "+imgUrl);
				( ( DetailInfo )products.get( i )).icon = AppUtils.loadProductDrawable( context, imgUrl );
					
				msg = new Message();
				Bundle b = new Bundle();
				b.putInt( "index", i ); 
				msg.setData( b );
								
				msg.what = 139;
				handler.sendMessage( msg );  
			} catch ( IOException e ) { 
				e.printStackTrace();
				
			}
		}				
	}
	

}
