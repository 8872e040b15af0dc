/*
 * Shows a paged list of notices fetched from the announcementList endpoint, ten per page.
 * Pull-to-refresh empties the list and asks for page 1 again, while load-more advances
 * nowPageIndex as long as it is below totalPage. Each response updates totalPage and appends its
 * items to allList, which the adapter shares, so notifyDataSetChanged shows the new rows; a
 * first-page response replaces the list instead. On failure the page counter steps back, so the
 * same page is requested next time.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.NoticeListAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.GongGaoBean;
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

public class NoticeListActivity extends BaseActivity {
    private static final String TAG = "NoticeListActivity";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;


    /**
     * Page last requested, counted from 1. Both it and totalPage start at 1, so load-more does
     * nothing until a response reports more pages.
     */
    private int nowPageIndex = 1;
    private int totalPage = 1;
    private List<GongGaoBean.DataListBean> allList;
    private NoticeListAdapter noticeListAdapter;

    private LinearLayout noDataLinView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.noticelist_activity);
        init();
    }

    private void init() {
        topTitle.setText("公告列表");

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        noDataLinView = findViewById(R.id.noDataLinView);

        // The first request is sent before allList and the adapter exist, so the response handler
        // relies on them being created by the time it runs.
        getDataList(String.valueOf(nowPageIndex), "10");

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given allList itself, so every change to that list must be followed by a
        // notify call.
        noticeListAdapter = new NoticeListAdapter(mContext, allList);
        recyclerView.setAdapter(noticeListAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied at once, before the new first page arrives, so it shows
                // blank until then.
                allList.clear();
                noticeListAdapter.notifyDataSetChanged();

                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // nowPageIndex moves forward before the response arrives, and onError moves it
                // back.
                if (nowPageIndex < totalPage) {
                    // Example: with totalPage 3, two load-mores request pages 2 and 3. A third
                    // finds 3 < 3 false and goes to the else branch.
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed right away rather than when the response
                    // comes back.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no more pages, the refresh indicator is finished after a 2000 ms delay
                    // and marked successful.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void getDataList(String nowPage, String pageCount) {
        Map<String, String> map = new HashMap<>();
        // uid comes from the session store; page number and page size are sent as strings.
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("nowPage", nowPage);
        map.put("pageCount", pageCount);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "announcementList", map, new SpotsCallBack<GongGaoBean>(mContext) {
            @Override
            public void onSuccess(Response response, GongGaoBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves both the list and totalPage unchanged.
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();

                    // An empty page hides the list; noDataLinView is left as it is here.
                    if (resultBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // A page-1 response replaces any rows still present, so a refresh never
                        // duplicates items.
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);

                        allList.addAll(resultBean.getDataList());
                        noticeListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The list keeps its current contents; a failed page is asked for again next time.
                smartRefreshLayout.finishRefresh();
                // The counter never goes below 1, so a failed first page is simply requested as
                // page 1 again.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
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
