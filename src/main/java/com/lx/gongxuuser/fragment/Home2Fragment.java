/*
 * Shows a two-level category browser: a vertical list of first-level categories, and a two-column
 * grid of results for the selected category in the chosen city. When the view is created, the
 * category list is requested. Its callback picks the first category and calls getJi2List. Tapping
 * a category calls getJi2List again. Each result fills allList, the list shared with
 * searchSuccessAdapter. The city id comes from the session value at start and from type 4 EventBus
 * messages later.
 */
package com.lx.gongxuuser.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.activity.SearchActivity;
import com.lx.gongxuuser.adapter.FenLei1Adapter;
import com.lx.gongxuuser.adapter.SearchSuccessAdapter;
import com.lx.gongxuuser.base.BaseFragment;
import com.lx.gongxuuser.bean.Entitybean;
import com.lx.gongxuuser.bean.SearchSuccessBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Home2Fragment extends BaseFragment {
    private static final String TAG = "Home2Fragment";
    LinearLayout llViewSearch;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    LinearLayout ListNoData;

    LinearLayout ZongAllView;
    LinearLayout allNoData;

    Unbinder unbinder;

    /**
     * City id sent with every second-level request. It is read from the session value CityID in
     * onCreateView and replaced when a type 4 MessageEvent arrives.
     */
    private String cid ="";
    /**
     * The selected first-level category id. It is set to the first category when the list loads,
     * and to the tapped category on each item click.
     */
    private String inid = "";
    /**
     * This is never changed after its declaration, so every non-empty second-level response clears
     * allList before appending, replacing what was shown.
     */
    private int nowPageIndex = 1;
    /**
     * Copied from each second-level response whose data list is not null.
     */
    private int totalPage = 1;

    /**
     * Backing list shared with searchSuccessAdapter. It is changed in place and the adapter
     * notified, so it must not be reassigned once the adapter exists.
     */
    private List<SearchSuccessBean.DataListBean> allList;

    private SearchSuccessAdapter searchSuccessAdapter;

    //首页设置一级分类
    private FenLei1Adapter.OnItemClickListener MyItemClickListener1 = new FenLei1Adapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, FenLei1Adapter.ViewName viewName, int position,String categoryInid,String name) {
            // Stores the tapped category so later loads use it, then requests page 1 of ten items,
            // with empty search text, for the current cid.
            inid = categoryInid;
            getJi2List(cid, inid, "", "1", "10");
            switch (itemView.getId()) {
                default:
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };

    //接收城市名称和ID的数据
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {

        // Only type 4 events are handled. They replace cid without reloading, so the new city
        // takes effect from the next second-level request.
        if (messageEvent.getMessageType() == 4) {//接收城市名称和ID的数据

            String cityName = messageEvent.getKeyWord1();
            String cityId = messageEvent.getKeyWord2();
            cid = cityId;
            Log.e(TAG, "getEventmessage: http 获取到的城市名称和ID "+cityName +"----"+ cityId);


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = View.inflate(container.getContext(), R.layout.home2fragment_layout, null);
        unbinder = ButterKnife.bind(this, inflate);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取一级分类
        getJi1List();

        // cid, allList and the adapter are assigned after getJi1List has started, and its callback
        // and the getJi2List it triggers read all three.
        cid = SPTool.getSessionValue("CityID");
        Log.e(TAG, "onCreateView: 获取的城市用来保存 http "+ SPTool.getSessionValue("CityID"));
        allList = new ArrayList<>();

        recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        searchSuccessAdapter = new SearchSuccessAdapter(getActivity(), allList);
        recyclerView2.setAdapter(searchSuccessAdapter);

        return inflate;
    }

    //获取一级分类
    private void getJi1List() {

        Map<String, String> params = new HashMap<>();

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "getindustrysList", params, new BaseCallback<Entitybean>() {
            @Override
            public void onSuccess(Response response, Entitybean resultBean) {
                // The callback can arrive after onDestroyView has unbound the views, whose fields
                // are then null, so it stops here.
                if (getView() == null) {
                    return;
                }
                // A null data list changes nothing. An empty one hides the whole content and shows
                // allNoData. Otherwise the first category is preselected and its results are
                // loaded.
                if (resultBean.getDataList() != null) {
                    if (resultBean.getDataList().size() == 0) {
                        ZongAllView.setVisibility(View.GONE);
                        allNoData.setVisibility(View.VISIBLE);
                    } else {
                        ZongAllView.setVisibility(View.VISIBLE);
                        allNoData.setVisibility(View.GONE);
                        inid = resultBean.getDataList().get(0).getInid();

                        //设置一级分类
                        FenLei1Adapter fenLei1Adapter = new FenLei1Adapter(getActivity(), resultBean.getDataList());
                        recyclerView1.setAdapter(fenLei1Adapter);
                        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
                        fenLei1Adapter.setOnItemClickListener(MyItemClickListener1);
                        getJi2List(cid, inid, "", "1", "10");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });

    }
    //获取二级分类
    private void getJi2List(String cid,String inid,String content,String nowPage,String pageCount) {

        Map<String, String> params = new HashMap<>();
        params.put("cid",cid);
        params.put("inid",inid);
        params.put("content",content);
        params.put("nowPage",nowPage);
        params.put("pageCount",pageCount);

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "industrysservicesto", params, new BaseCallback<SearchSuccessBean>() {
            @Override
            public void onSuccess(Response response, SearchSuccessBean resultBean) {
                // Same guard as in getJi1List: a result that arrives for an unbound view is
                // dropped.
                if (getView() == null) {
                    return;
                }
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    // An empty page hides the grid and shows ListNoData, leaving allList
                    // untouched. A non-empty page clears allList first when nowPageIndex is 1,
                    // then appends and refreshes the adapter.
                    if (resultBean.getDataList().size() == 0) {

                        recyclerView2.setVisibility(View.GONE);
                        ListNoData.setVisibility(View.VISIBLE);

                    } else {
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView2.setVisibility(View.VISIBLE);
                        ListNoData.setVisibility(View.GONE);

                        allList.addAll(resultBean.getDataList());

                        searchSuccessAdapter.notifyDataSetChanged();

                    }
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView. unbind then nulls the view fields and removes
        // the search click listener.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Called by the generated binding when llViewSearch is clicked.
     */
    public void onClick() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }
}
