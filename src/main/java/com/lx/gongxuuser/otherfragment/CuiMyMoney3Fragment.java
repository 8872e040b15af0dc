/*
 * Lists the type "2" records returned by the membermoneylist endpoint, page by page, with
 * pull-to-refresh and load-more. Refreshing clears allList, resets nowPageIndex to 1 and loads the
 * first page. Loading more increments nowPageIndex only while it is smaller than totalPage, as set
 * by the latest successful response. getDataList performs the post; its callback appends non-empty
 * pages to allList, which is the adapter's own list, then notifies the adapter, and on error it
 * moves the page index back. onCreateView has to run before anything else, because it sets up the
 * views, list and adapter everything else uses.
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

public class CuiMyMoney3Fragment extends Fragment {
    private static final String TAG = "CuiMyMoney1Fragment";
    private SmartRefreshLayout smartRefreshLayout;
    private ShouYiAdapter shouYiAdapter;
    private RecyclerView recyclerView;
    /**
     * The 1-based page of the most recent request, reset by refresh, raised by load-more and
     * lowered by onError, never below 1.
     */
    private int nowPageIndex = 1;
    /**
     * The page total from the latest successful response; starting at 1 means load-more sends
     * nothing before a response reports more pages.
     */
    private int totalPage = 1;
    /**
     * The adapter holds this exact list, so it only shows changes after notifyDataSetChanged.
     */
    private List<ShouYiBean.DataListBean> allList;
    private LinearLayout noDataLinView;

    public static Fragment newInstance() {
        return new CuiMyMoney3Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View convertView = View.inflate(container.getContext(), R.layout.mytuijian1fragment_layout, null);
        smartRefreshLayout = convertView.findViewById(R.id.smartRefreshLayout);
        recyclerView = convertView.findViewById(R.id.recyclerView);
        noDataLinView = convertView.findViewById(R.id.noDataLinView);
        // Begins the refresh animation so that the first page is fetched by the onRefresh handler
        // registered below.
        smartRefreshLayout.autoRefresh();
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shouYiAdapter = new ShouYiAdapter(getActivity(), allList);
        recyclerView.setAdapter(shouYiAdapter);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and the adapter notified straight away, so old rows
                // disappear before page 1 returns.
                allList.clear();
                shouYiAdapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(nowPageIndex + "", "10", "2");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: if totalPage is 4 and three pages are shown, the pull requests page 4;
                // the next pull fails 4 < 4 and requests nothing.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(nowPageIndex + "", "10", "2");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator is dismissed immediately after the call, before any
                    // response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // When the last page is reached, any running refresh ends after a 2000 ms
                    // delay with a success flag.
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
        // The callback runs asynchronously and reads nowPageIndex as it stands when the response
        // arrives.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "membermoneylist", param, new SpotsCallBack<ShouYiBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ShouYiBean resultBean) {
                // The refresh indicator is always stopped on success; a null dataList leaves
                // totalPage and the list untouched.
                smartRefreshLayout.finishRefresh();
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    if (resultBean.getDataList().size() == 0) {
                        // An empty page hides the RecyclerView without touching the rows already
                        // in allList.
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // On page 1 the list is replaced; on later pages the new rows are
                        // appended.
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
                // On error the refresh indicator is stopped and the page index goes back, so the
                // next load-more asks for the failed page again.
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }

            }
        });
    }

}
