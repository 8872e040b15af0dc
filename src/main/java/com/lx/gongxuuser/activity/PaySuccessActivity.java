/*
 * Shows the payment-success screen. Tapping okID opens MyFuWuOrderDetailActivity for the number
 * from the ordernum extra, then finish takes this screen off the back stack.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.paysuccess_activity);

        init();
    }

    private void init() {
        topTitle.setText("支付成功");

        String ordernum=getIntent().getStringExtra("ordernum");

        findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,MyFuWuOrderDetailActivity.class);
                // The value read from ordernum is passed on under a different key, orderId.
                intent.putExtra("orderId",ordernum);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}
