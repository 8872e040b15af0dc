/*
 * Lists one page of the user's coupons in a RecyclerView, or shows an empty-state view when there
 * are none. allList is created once and shared with SelectYouHuiQuanAdapter. getDataList therefore
 * refreshes by clearing and refilling that same list and notifying the adapter, without creating a
 * new adapter.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.SelectYouHuiQuanAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.SelectYHQBean;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的优惠券: the user's usable coupons from "mycouponlist" (type "0", as the coupon picker asks).
 */
public class MyYouHuiQuanActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    /**
     * Handed to the adapter by reference. Assigning a new list object here would leave the adapter
     * showing the old one.
     */
    private List<SelectYHQBean.DataListBean> allList;
    private SelectYouHuiQuanAdapter myYouHuiQuanAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.myyouhuiquan_activity);
        init();
    }

    private void init() {
        topTitle.setText("我的优惠券");
        recyclerView = findViewById(R.id.recyclerView);
        noDataLinView = findViewById(R.id.noDataLinView);
        // The list must exist before the adapter is built on it.
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myYouHuiQuanAdapter = new SelectYouHuiQuanAdapter(mContext, allList);
        recyclerView.setAdapter(myYouHuiQuanAdapter);
        getDataList();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // Only page 1 with a page size of 10 is requested. No further page is asked for on this
        // screen.
        params.put("pageNo", "1");
        params.put("pageSize", "10");
        params.put("type", "0");
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "mycouponlist", params, new SpotsCallBack<SelectYHQBean>(mContext) {
            @Override
            public void onSuccess(Response response, SelectYHQBean resultBean) {
                // A null list returns early, leaving both views as the layout set them.
                if (resultBean.getDataList() == null) {
                    return;
                }
                // Clear then addAll keeps the same list object that the adapter holds.
                allList.clear();
                allList.addAll(resultBean.getDataList());
                myYouHuiQuanAdapter.notifyDataSetChanged();
                // The two views are always set opposite each other: an empty result shows only
                // noDataLinView, and any coupon shows only the list.
                recyclerView.setVisibility(allList.isEmpty() ? View.GONE : View.VISIBLE);
                noDataLinView.setVisibility(allList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
