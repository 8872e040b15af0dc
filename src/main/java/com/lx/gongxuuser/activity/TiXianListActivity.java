/*
 * Shows a paged list of the user's withdrawal records in a RecyclerView with pull-to-refresh and
 * load-more. The request callback fills allList in place and then notifies the adapter: page 1
 * replaces the contents and later pages are appended. nowPageIndex and totalPage drive paging. A
 * refresh resets to page 1, and load-more advances only while the last response reported more
 * pages. When the list ends up empty, the no-data view is shown instead of the list.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.ShouYiAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.ShouYiBean;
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

/**
 * 提现记录: the user's withdrawals from "withdrawalmemberlist", ten per page, each a title (bank and
 * state), the amount and the time, shown as money records.
 */
public class TiXianListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    private SmartRefreshLayout smartRefreshLayout;
    private List<ShouYiBean.DataListBean> allList;
    private ShouYiAdapter shouYiAdapter;
    /**
     * 1-based number of the most recent requested page; the response callback reads it to choose
     * between replacing and appending.
     */
    private int nowPageIndex = 1;
    /**
     * Starts at 1, so load-more sends nothing until a response has reported the real page count.
     */
    private int totalPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.shouyi_activity);
        init();
    }

    private void init() {
        topTitle.setText("提现记录");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        noDataLinView = findViewById(R.id.noDataLinView);
        // This list is the one passed to the adapter; every later clear or addAll is followed by
        // notifyDataSetChanged.
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        shouYiAdapter = new ShouYiAdapter(mContext, allList);
        recyclerView.setAdapter(shouYiAdapter);
        // Loads page 1 on open; the refresh listener repeats this when the user pulls down.
        getDataList(String.valueOf(nowPageIndex));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex));
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, two load-more gestures fetch pages 2 and 3; a third
                // finds 3 < 3 false and sends nothing.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex));
                }
                // The load-more indicator closes at once, whether or not a request was sent,
                // rather than when the page arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    private void getDataList(String nowPage) {
        Map<String, String> params = new HashMap<>();
        // All values go as strings: uid from the session, the page number and a fixed page size of
        // ten.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", nowPage);
        params.put("pageCount", "10");
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "withdrawalmemberlist", params, new SpotsCallBack<ShouYiBean>(mContext) {
            @Override
            public void onSuccess(Response response, ShouYiBean resultBean) {
                // Called first so the pull indicator stops even when the method returns early
                // below.
                smartRefreshLayout.finishRefresh();
                // A response without dataList leaves the list, totalPage and both visibility
                // states unchanged.
                if (resultBean.getDataList() == null) {
                    return;
                }
                totalPage = resultBean.getTotalPage();
                // Page 1, whether from opening or from a refresh, replaces the list; any later
                // page is appended.
                if (nowPageIndex == 1) {
                    allList.clear();
                }
                allList.addAll(resultBean.getDataList());
                shouYiAdapter.notifyDataSetChanged();
                // The two views are toggled as a pair, so exactly one of the list and the no-data
                // view is visible.
                recyclerView.setVisibility(allList.isEmpty() ? View.GONE : View.VISIBLE);
                noDataLinView.setVisibility(allList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure only the refresh indicator is stopped; the list and the page counters
                // are left as they are.
                smartRefreshLayout.finishRefresh();
            }
        });
    }
}
