/*
 * Shows a paged list of the current user's orders from the myorderreformlist endpoint, with
 * pull-to-refresh and load-more through a SmartRefreshLayout. init wires the views, adapter and
 * listeners: the refresh listener resets to page 1 and the load-more listener moves to the next
 * page, and both call getDataList. Its callback appends each page to allList, which the adapter
 * displays. nowPageIndex and totalPage are shared by the listeners and the callback: the server's
 * totalPage caps load-more, and a failed request steps the page index back. Tapping a row opens
 * GongChangOrderDetailActivity with that row's id.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.MyGongChangListAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.GongChangListBean;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class MyGongChangListActivity extends BaseActivity {
    private static final String TAG = "MyGongChangListActivity";
    /**
     * 1-based number of the last page requested; the refresh listener resets it, load-more
     * increments it and onError steps it back.
     */
    private int nowPageIndex = 1;
    /**
     * Page count reported by the server in each successful response; load-more stops requesting
     * once nowPageIndex reaches it.
     */
    private int totalPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private MyGongChangListAdapter myGongChangListAdapter;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<GongChangListBean.DataListBean> allList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.mygongchanglist_activity);
        init();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void init() {
        topTitle.setText("其他需求订单");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout.autoRefresh();

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myGongChangListAdapter = new MyGongChangListAdapter(mContext, allList);
        recyclerView.setAdapter(myGongChangListAdapter);
        myGongChangListAdapter.setOnItemClickListener(new MyGongChangListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String tid) {
                Intent intent = new Intent(mContext, GongChangOrderDetailActivity.class);
                intent.putExtra("id", tid);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once; page 1
                // results are cleared again in onSuccess.
                allList.clear();
                myGongChangListAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, successive loads request pages 2 then 3; at page 3
                // the else branch only stops the indicators without sending a request.
                if (nowPageIndex < totalPage) {
                    nowPageIndex += 1;
                    getDataList(String.valueOf(nowPageIndex), "10");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void getDataList(String nowpageno, String pageCount) {
        Map<String, String> map = new HashMap<>();
        // The user id comes from the session store; each request asks for one page of pageCount
        // rows.
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("nowPage", nowpageno);
        map.put("pageCount", pageCount);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myorderreformlist", map, new SpotsCallBack<GongChangListBean>(mContext) {
            @Override
            public void onSuccess(Response response, GongChangListBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves both the list and totalPage unchanged.
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    if (resultBean.getDataList().size() == 0) {
                        // An empty page hides the RecyclerView instead of appending anything.
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Page 1 replaces the contents, so rows from earlier pages do not survive
                        // a refresh.
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        allList.addAll(resultBean.getDataList());
                        myGongChangListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Stepping back lets the next load-more ask for the same page again, e.g. a failed
                // page 3 returns the index to 2; page 1 is never decremented.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }

}
