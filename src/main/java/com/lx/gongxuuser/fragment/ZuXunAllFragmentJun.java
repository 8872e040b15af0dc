/*
 * Shows a paged list of information items for one category, with pull-to-refresh and load-more.
 * The category id comes from the fragment arguments under "thirdid". init builds the adapter over
 * allList. Both listeners call getDataList with page size 10; it posts to informationsList and
 * adds the returned page to allList. nowPageIndex and totalPage are shared by the listeners and
 * the callbacks: refresh resets to page 1, load-more moves on only while below totalPage, and a
 * failed request steps the index back.
 */
package com.lx.gongxuuser.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.Home1Adapter;
import com.lx.gongxuuser.bean.ZiXunListBean;
import com.lx.gongxuuser.commom.BaseFragmentJun;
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

public class ZuXunAllFragmentJun extends BaseFragmentJun {
    private Home1Adapter home1Adapter;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;

    /**
     * The same list object is handed to Home1Adapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must never be replaced.
     */
    private List<ZiXunListBean.DataListBean> allList;

    /**
     * Pages count from 1. totalPage starts at 1, so load-more asks for nothing until the first
     * response reports the real count.
     */
    private int nowPageIndex = 1;
    private int totalPage = 1;
     //分类id
    private String thirdid;

    private static final String TAG = "ZuXunAllFragmentJun";

    @Override
    protected int getLayoutId() {
        return R.layout.zixun_layout;
    }

    @Override
    public void init(View view) {

        // Arguments must be present. thirdname is only logged, while thirdid is sent as typeid on
        // every request.
        thirdid = getArguments().getString("thirdid");
        String thirdname = getArguments().getString("thirdname");

        Log.i(TAG, "init: 传递的ID" + thirdname + "--" + thirdid);


        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);


        allList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        home1Adapter = new Home1Adapter(getActivity(), allList);
        recyclerView.setAdapter(home1Adapter);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Clearing before the request empties the screen at once. The page is reset so the
                // response starts a new list.
                allList.clear();
                home1Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", thirdid);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and nowPageIndex 2, page 3 is requested. Once the
                // index reaches 3, the else branch only closes the footer.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10", thirdid);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed straight after sending, not when the response arrives.
                    smartRefreshLayout.finishLoadMore();

                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any refresh header after a 2000 ms delay, marked as a success.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();


                }

            }
        });

    }

    private void getDataList(String pageNo, String pageSize,String typeid) {

        final Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", pageNo);
        params.put("pageCount", pageSize);
        params.put("typeid", typeid);//分类id
        params.put("type", "0");//项目类型

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "informationsList", params, new SpotsCallBack<ZiXunListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ZiXunListBean resultBean) {

                smartRefreshLayout.finishRefresh();
                // A null list changes nothing except the refresh header closed above, and
                // totalPage keeps its old value.
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    // An empty page only hides the list. noDataLinView's visibility is left as it
                    // is.
                    if (resultBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Page 1 replaces the list instead of adding to it, so a refresh never
                        // keeps old items.
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        allList.addAll(resultBean.getDataList());
                        home1Adapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the refresh header is stopped and a failed page is asked for again by
                // the next load-more.
                smartRefreshLayout.finishRefresh();
                // The index never drops below 1. A failed page 1 is simply asked for again on the
                // next refresh.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }

            }
        });

    }


}
