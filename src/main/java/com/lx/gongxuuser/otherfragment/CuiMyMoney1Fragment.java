/*
 * Shows a paged list of records fetched from the membermoneylist endpoint with type "0". The list
 * supports pull-to-refresh and load-more. A refresh clears allList, resets nowPageIndex to 1 and
 * asks for the first page. A load-more raises nowPageIndex only while it is below totalPage, the
 * count the last successful response reported. getDataList posts the request, and its callback
 * appends each non-empty page to allList, which the adapter holds by reference, then notifies the
 * adapter; on error it steps the page index back. onCreateView must run first, because it creates
 * the views, list and adapter that the listeners and callback use.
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

public class CuiMyMoney1Fragment extends Fragment {
    private static final String TAG = "CuiMyMoney1Fragment";
    private SmartRefreshLayout smartRefreshLayout;
    private ShouYiAdapter shouYiAdapter;
    private RecyclerView recyclerView;
    /**
     * The 1-based page of the latest request: the refresh handler resets it, load-more raises it
     * and onError lowers it again, never below 1.
     */
    private int nowPageIndex = 1;
    /**
     * Page count from the last successful response; it starts at 1, so load-more requests nothing
     * until a response reports more pages.
     */
    private int totalPage = 1;
    /**
     * Shared with shouYiAdapter by reference, so changes here appear only after
     * notifyDataSetChanged.
     */
    private List<ShouYiBean.DataListBean> allList;
    private LinearLayout noDataLinView;

    public static Fragment newInstance() {
        return new CuiMyMoney1Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = View.inflate(container.getContext(), R.layout.mytuijian1fragment_layout, null);
        smartRefreshLayout = convertView.findViewById(R.id.smartRefreshLayout);
        recyclerView = convertView.findViewById(R.id.recyclerView);
        noDataLinView = convertView.findViewById(R.id.noDataLinView);
        // Starts the refresh animation so that page 1 is loaded through the onRefresh handler
        // registered below rather than by a direct call here.
        smartRefreshLayout.autoRefresh();
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shouYiAdapter = new ShouYiAdapter(getActivity(), allList);
        recyclerView.setAdapter(shouYiAdapter);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying at once removes the old rows while page 1 is still
                // loading.
                allList.clear();
                shouYiAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(nowPageIndex + "", "10", "0");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: once the first response sets totalPage to 3, two pulls request pages 2
                // and 3; a third pull finds 3 < 3 false and takes the else branch, sending no
                // request.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(nowPageIndex + "", "10", "0");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator stops as soon as the request is sent, not when its
                    // response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // There is nothing left to load: any running refresh ends after a 2000 ms
                    // delay and is marked successful.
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
        // The callback runs asynchronously, so nowPageIndex may already have changed by the time
        // it reads it.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "membermoneylist", param, new SpotsCallBack<ShouYiBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ShouYiBean resultBean) {
                // The refresh indicator stops on every success; a null dataList changes nothing
                // else and leaves totalPage as it was.
                smartRefreshLayout.finishRefresh();
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    if (resultBean.getDataList().size() == 0) {
                        // An empty page only hides the list; allList keeps rows from earlier
                        // pages.
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Page 1 replaces whatever allList holds, and later pages are appended
                        // after it.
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
                // On error the refresh indicator is stopped and nowPageIndex goes back, so the
                // next load-more asks for the failed page again.
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }

            }
        });
    }

}
