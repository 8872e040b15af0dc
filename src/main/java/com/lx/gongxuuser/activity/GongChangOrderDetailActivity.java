/*
 * Loads one repair order, by the tid in the extra "id", into eight text views. getDetail posts uid
 * and tid to myorderreformdetail. On success it copies the order's fields into tv1..tv8, and
 * MyGongChangListAdapter.stateName turns the state code into text, so the list and the detail
 * label a state the same way.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.MyGongChangListAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.GongChangDetailBean;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 维修单详情: one repair order of the user, by the extra "id" (its tid).
 */
public class GongChangOrderDetailActivity extends BaseActivity {

    /**
     * Written only by getDetail's success callback, in the order tid, equipment, description,
     * contact, phone, address, state, time.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.gongchangorderdetail_activity);
        topTitle.setText("维修单详情");
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        tv8 = findViewById(R.id.tv8);
        // Starts the request from initView, right after every target view has been found.
        getDetail(getIntent().getStringExtra("id"));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void getDetail(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("tid", tid);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myorderreformdetail", params, new SpotsCallBack<GongChangDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, GongChangDetailBean resultBean) {
                GongChangDetailBean.DataobjectBean bean = resultBean.getDataobject();
                tv1.setText(bean.getTid());
                tv2.setText(bean.getEquipmentname());
                tv3.setText(bean.getDescribes());
                tv4.setText(bean.getName());
                tv5.setText(bean.getPhone());
                tv6.setText(bean.getAddress());
                // The raw state code is never shown. Only stateName's text for it appears.
                tv7.setText(MyGongChangListAdapter.stateName(bean.getState()));
                // adtime is shown exactly as the server formats it.
                tv8.setText(bean.getAdtime());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
