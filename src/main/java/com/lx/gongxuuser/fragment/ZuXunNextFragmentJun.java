/*
 * Shows one sub-category's news items page by page in a pull-to-refresh RecyclerView. The
 * sub-category id comes from the fragment arguments under "thirdid". Pulling down resets to page
 * 1. Pulling up asks for the next page only while the current page is below the total page count
 * the server reported. Every request goes through getDataList: on success it records totalPage and
 * appends the page to allList, and on page 1 it replaces the list instead. The page counter is
 * shared by both listeners and the request callbacks, which step it back when a later page fails.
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

public class ZuXunNextFragmentJun extends BaseFragmentJun {


    private static final String TAG = "ZuXunAllFragment";

    private SmartRefreshLayout smartRefreshLayout;
    private Home1Adapter home1Adapter;
    private List<ZiXunListBean.DataListBean> allList;
    private RecyclerView recyclerView;
    /**
     * 1-based number of the last page requested. getDataList's error handler lowers it by one for
     * pages above 1, so the next pull-up asks for the same page again.
     */
    private int nowPageIndex = 1;
    /**
     * Page count from the last successful response. Because it starts at 1, pull-up loads nothing
     * before the first result arrives.
     */
    private int totalPage = 1;
    private String thirdid;
    private LinearLayout noDataLinView;




    @Override
    protected int getLayoutId() {
        return R.layout.zixun_layout;
    }

    @Override
    public void init(View view) {

        //获取传过来的参数
        thirdid = getArguments().getString("thirdid");
        String thirdname = getArguments().getString("thirdname");
        Log.i(TAG, "init: 传递的ID"+thirdname+"--"+thirdid);


        //初始化
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        home1Adapter = new Home1Adapter(getActivity(),allList);
        smartRefreshLayout.autoRefresh();
        recyclerView.setAdapter(home1Adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                allList.clear();
                home1Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex),"10",thirdid);
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and nowPageIndex 2, this requests page 3. Once
                // nowPageIndex reaches 3, the else branch only ends the load-more animation.
                if(nowPageIndex < totalPage){
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex),"10",thirdid);
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                }else{
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    //参数，页码，每页的条数，子分类的ID
    private void getDataList(String pageNo, String pageSize, String typeid){

        // The request sends the session uid, the page number and page size as strings, the
        // sub-category as typeid, and a fixed type of "0".
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage",pageNo);
        params.put("pageCount",pageSize);
        params.put("typeid",typeid);
        params.put("type","0");

        //执行具体的网络请求工作
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL+"informationsList", params, new SpotsCallBack<ZiXunListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ZiXunListBean resultBean) {
                smartRefreshLayout.finishRefresh();//结束刷新

                // A null dataList leaves the list, totalPage and the views as they were.
                if(resultBean.getDataList()!=null){
                    totalPage = resultBean.getTotalPage();
                    // An empty page hides the RecyclerView. Rows already in allList are kept.
                    if(resultBean.getDataList().size() == 0){
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        // On page 1 the list is cleared before adding, so a first page never adds
                        // to rows that are still held from before.
                        if(nowPageIndex == 1){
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
                smartRefreshLayout.finishRefresh();//结束刷新
                if(nowPageIndex > 1){
                    nowPageIndex--;
                }
            }
        });

    }



}
