/*
 * Edits the order remark: the EditText is prefilled from the "notes" intent extra. The top bar's
 * left and right buttons get RemarkBackClickListener and RemarkDoneClickListener, and each
 * listener is given this activity.
 */
package com.dalrotia.share.bekiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrotia.share.bekiz.R;

public class OrderRemarkActivity extends Activity {
    private Button leftButton;
    private Button rightButton;
    private TextView titleText;
    public EditText remarkEdit;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_remark);
        
        leftButton = (Button)findViewById(R.id.topbar_left);
		rightButton = (Button)findViewById(R.id.topbar_right);
		titleText = (TextView)findViewById(R.id.topbar_txt);
		leftButton.setText("结算中心");
		leftButton.setTextSize(12);
		rightButton.setText("完成");
		titleText.setText("备注");
		
		remarkEdit = (EditText)findViewById(R.id.OrderRemarkEditText);
		
        Intent intent = getIntent();
       String remark =  intent.getStringExtra("notes");
        
        // A missing "notes" extra gives null here, which leaves the field empty.
        remarkEdit.setText(remark);
		
        leftButton.setOnClickListener(new RemarkBackClickListener
        	(OrderRemarkActivity.this));
        rightButton.setOnClickListener(new RemarkDoneClickListener
        	(OrderRemarkActivity.this));
    }
}
