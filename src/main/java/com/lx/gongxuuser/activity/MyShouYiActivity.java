/*
 * Shows the earnings records (收益明细) of the user whose uid is in the session as a paged list loaded
 * from membermoneylist. getDataList appends each page to allList, which ShouYiAdapter renders, and
 * replaces the list when page 1 arrives. Pull-to-refresh clears the list and restarts at page 1,
 * and load-more requests the next page while nowPageIndex is below totalPage. If a request fails,
 * nowPageIndex is stepped back so the next load-more asks for the same page again.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class MyShouYiActivity extends BaseActivity {
    private static final String TAG = "MyShouYiActivity";
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Shared with ShouYiAdapter and only cleared or appended in place, so notifyDataSetChanged
     * reflects each change.
     */
    private List<ShouYiBean.DataListBean> allList;
    private ShouYiAdapter shouYiAdapter;
    private int nowPageIndex = 1;//当前页页码
    /**
     * Starts at 1, so load-more fetches nothing until the first reply has set the real page count.
     */
    private int totalPage = 1;//总页码

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.shouyi_activity);
        init();
    }

    private void init() {
        topTitle.setText("收益明细");
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        noDataLinView = findViewById(R.id.noDataLinView);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        shouYiAdapter = new ShouYiAdapter(mContext, allList);
        recyclerView.setAdapter(shouYiAdapter);

        // The first page is requested only after the adapter is attached.
        getDataList(String.valueOf(nowPageIndex), "10");
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                allList.clear();
                shouYiAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 4 and page 2 loaded, this asks for page 3; finishLoadMore runs
                // right away rather than on the reply.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    // On the last page nothing is requested, and both indicators are stopped.
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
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

    /**
     * 请求数据
     *
     * @param pageNo   页码
     * @param pageSize 每页数目
     */
    private void getDataList(String pageNo, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", pageNo);
        params.put("pageCount", pageSize);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "membermoneylist", params, new SpotsCallBack<ShouYiBean>(mContext) {
            @Override
            public void onSuccess(Response response, ShouYiBean resultBean) {
                // Every successful reply stops the refresh indicator; a null dataList leaves the
                // list and totalPage as they were.
                smartRefreshLayout.finishRefresh();
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    // An empty page hides the list whatever the page number, and noDataLinView is
                    // left as it was.
                    if (resultBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Page 1 replaces earlier rows, so a refresh does not duplicate them.
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        allList.addAll(resultBean.getDataList());
                        shouYiAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Undoes the load-more increment: if page 3 fails, nowPageIndex goes back to 2 and
                // the next load-more asks for page 3 again, while page 1 is never stepped below 1.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }
}
