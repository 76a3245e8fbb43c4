/*
 * Turns the order detail activity's load messages into screen content. Each message of a load
 * still in progress dismisses the progress dialog. Code 134 copies the fields of the loaded
 * OrderDetail into the text views, appends its products to the activity's list and sizes the
 * product container. Codes 135 and 101 show a short network error toast. The activity's loadTask
 * must hold the finished detail when 134 arrives.
 */
package com.dalrotia.share.bekiz.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalrotia.share.bekiz.api.OrderDetail;
import com.dalrotia.share.bekiz.api.OrderProduct;

final class OrderDetailHandler extends Handler {
    	
    	OrderDetailHandler(OrderDetailActivity activity) {
    		this.activity = activity;
    	}

    	@Override
    	public final void handleMessage(Message message) {
    		// A message of a load that onPause cancelled is dropped, leaving the dialog for onResume.
    		if (activity.loadTask == null) {
    			return;
    		}
    		/** 停止加载动画 */
    		OrderDetailActivity.dismissProgressDialog(activity);
    		
			switch (message.what) {
				case 134:
					Log.d("MyTag", "MSG_ORDER_DETAIL_FINISH");
					
					OrderDetail detail = activity.loadTask.getOrderDetail();
					/*订单号：*/
					activity.orderNumText.setText(detail.orderNum);
					
					/*收件人：*/
					activity.recipientText.setText(detail.name);
					
					/*电话：*/
					if(null!=(detail.phone)){
						// The phone number is used whenever it is non-null, even if it is empty.
						// Only a null phone falls back to the mobile number.
						activity.phoneText.setText(detail.phone);
					}else{
						activity.phoneText.setText(detail.mobile);
					}

					
					/*收件地址：*/
					activity.addressText.setText(detail.address);
					
					/*邮政编码：*/
					activity.zipcodeText.setText(detail.zipcode);
					
					/*支付方式：*/
					activity.payTypeText.setText(detail.payType);
					
					/*配送方式：*/
					activity.shipTimeText.setText(detail.shipTime);
					
					/*购买留言：*/
					activity.notesText.setText(detail.notes);
					 /* 下单时间：*/
					activity.orderTimeText.setText(detail.time);
					/*订单状态：*/
					activity.orderStateText.setText(detail.state);
					/*购买数量：*/
					activity.totalCountText.setText(detail.totalCount);
					
					/*购买金额：*/
					if (detail.prodPrice != null) {
						// Each price is shown only when it is non-null, with the yuan sign
						// appended. A null price leaves the view's earlier text in place.
						activity.productTotalText.setText(String.valueOf(detail.prodPrice)+"元");
					}

					/*实收金额：*/
					if (detail.totalPrice != null) {
					activity.resultPriceText.setText(String.valueOf(detail.totalPrice)+"元");
					}

					/*配送费用：*/
					if (detail.transPrice != null) {
					activity.transPriceText.setText(String.valueOf(detail.transPrice)+"元");
					}

					/*手续费：*/
					if (detail.discPrice != null) {
					activity.discountText.setText(String.valueOf(detail.discPrice)+"元");
					}

					
					/*订单商品：*/
					if(null!=detail.products){
						int length = detail.products.size();
						for (int i = 0; i <length; i++) {
							// Products are appended to the activity's existing list rather than
							// replacing it.
							activity.products.add((OrderProduct) detail.products.get(i));
						}
						Log.d("MyTag", "mListData.size() = " + length);

						// 获取屏幕密度，从而根据屏幕密度设置gridview高度
						float density = activity.getResources().getDisplayMetrics().density;
						Log.d("MyTag", "density = " + density);
						// The container height is the item count times rowHeight scaled by density. For
						// example, 3 items at density 1.5 give 3 × 277 = 831 px. Densities below 1
						// use 190.
						int rowHeight = 185;
						if (density < 1) {
							rowHeight = 190;
						}
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, length * (int) (density * rowHeight));
						activity.listContainer.setLayoutParams(params);
						// The refresh runs only when products is non-null, so a detail without
						// products leaves both the list and the container untouched.
						activity.productAdapter.notifyDataSetChanged();
					}


 				break;
				// Codes 135 and 101 are handled alike. Any other code only dismisses the dialog.
				case 135:
				case 101:
					Toast.makeText(activity, "通讯错误，请检查网络或稍后再试。", Toast.LENGTH_SHORT).show();
					break;
			}
    	}
    	
    	private OrderDetailActivity activity;
	}
