/*
 * Fetches and shows the type "1" records from the membermoneylist endpoint as a paged list with
 * pull-to-refresh and load-more. A refresh empties allList, sets nowPageIndex to 1 and requests
 * page 1. A load-more advances nowPageIndex only while it is under totalPage, which each
 * successful response updates. getDataList sends the request, and its callback adds non-empty
 * pages to allList, the list the adapter reads directly, before notifying it. On error the
 * callback undoes the page advance. Everything depends on onCreateView having run, since it builds
 * the views, list and adapter.
 */
package com.lx.gongxuuser.otherfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.ShouYiAdapter;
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

public class CuiMyMoney2Fragment extends Fragment {
    private static final String TAG = "CuiMyMoney1Fragment";
    private SmartRefreshLayout smartRefreshLayout;
    private ShouYiAdapter shouYiAdapter;
    private RecyclerView recyclerView;
    /**
     * The 1-based page last requested: onRefresh sets it to 1, load-more increments it and onError
     * decrements it, never below 1.
     */
    private int nowPageIndex = 1;
    /**
     * Updated from each successful response; the initial 1 keeps load-more idle until the server
     * reports more than one page.
     */
    private int totalPage = 1;
    /**
     * The adapter reads this same list object, so edits take effect on screen only after
     * notifyDataSetChanged.
     */
    private List<ShouYiBean.DataListBean> allList;
    private LinearLayout noDataLinView;

    public static Fragment newInstance() {
        return new CuiMyMoney2Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = View.inflate(container.getContext(), R.layout.mytuijian1fragment_layout, null);
        smartRefreshLayout = convertView.findViewById(R.id.smartRefreshLayout);
        recyclerView = convertView.findViewById(R.id.recyclerView);
        noDataLinView = convertView.findViewById(R.id.noDataLinView);
        // Plays the refresh animation so that page 1 is requested through the onRefresh handler
        // set below.
        smartRefreshLayout.autoRefresh();
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shouYiAdapter = new ShouYiAdapter(getActivity(), allList);
        recyclerView.setAdapter(shouYiAdapter);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows are removed and redrawn immediately, before the new page 1 arrives.
                allList.clear();
                shouYiAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(nowPageIndex + "", "10", "1");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalPage 2, one pull requests page 2; the next pull fails 2 < 2
                // and goes to the else branch without a request.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(nowPageIndex + "", "10", "1");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is closed right after sending, independent of the
                    // response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // No further pages: any running refresh is closed after 2000 ms and reported
                    // as successful.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });
        return convertView;
    }

    private void getDataList(String nowPage, String pageCount, String type) {
        Map<String, String> param = new HashMap<>();
        param.put("uid", SPTool.getSessionValue("uid"));
        param.put("nowPage", nowPage);
        param.put("pageCount", pageCount);
        param.put("type", type);
        // The response handler runs later, so it sees whatever nowPageIndex holds at that time.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "membermoneylist", param, new SpotsCallBack<ShouYiBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ShouYiBean resultBean) {
                // Every success ends the refresh indicator; if dataList is null, totalPage and the
                // list stay unchanged.
                smartRefreshLayout.finishRefresh();
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    if (resultBean.getDataList().size() == 0) {
                        // Only the list view is hidden here; rows already in allList are kept.
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // The first page replaces the list contents; any other page is appended.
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
                // Errors stop the refresh indicator and move the page index back to the last
                // page shown.
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }

            }
        });
    }

}
