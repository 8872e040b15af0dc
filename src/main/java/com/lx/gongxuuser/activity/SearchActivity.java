/*
 * Runs a keyword search for services. The trimmed text from editSearch is posted, with the
 * session's city id, to the industrysservicesto endpoint. Results replace the list shown in a
 * two-column staggered grid. When the result list is empty or missing, the grid is hidden and the
 * no-data view is shown. A failed request shows a toast and leaves the previous results on screen.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.SearchSuccessAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.SearchSuccessBean;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 搜索服务: the typed text is sent as "content" of industrysservicesto (in the session's city); the
 * results are service cards that open the service detail.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText editSearch;
    private TextView searchTv;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    /**
     * Filled and emptied in place. It is the list given to searchSuccessAdapter in init(), and
     * each refresh calls notifyDataSetChanged afterwards.
     */
    private List<SearchSuccessBean.DataListBean> allList = new ArrayList<>();
    private SearchSuccessAdapter searchSuccessAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.search_activity);
        init();
    }

    private void init() {
        topTitle.setText("搜索");
        editSearch = findViewById(R.id.editSearch);
        searchTv = findViewById(R.id.searchTv);
        recyclerView = findViewById(R.id.recyclerView);
        noDataLinView = findViewById(R.id.noDataLinView);
        searchTv.setOnClickListener(this);

        // Two columns with vertical scrolling. Items of different heights stack by column instead
        // of aligning row by row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        searchSuccessAdapter = new SearchSuccessAdapter(mContext, allList);
        recyclerView.setAdapter(searchSuccessAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Input of only spaces trims to an empty string, so it gets the prompt toast and no
            // request is sent.
            case R.id.searchTv:
                String content = editSearch.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastFactory.getToast(mContext, "请输入搜索内容").show();
                    return;
                }
                search(content);
                break;
        }
    }

    /**
     * Posts one page: nowPage 1 with pageCount 50, so at most the first 50 matches are requested
     * and no further pages are fetched. inid is sent empty and cid comes from the session key
     * CityID.
     */
    private void search(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPTool.getSessionValue("CityID"));
        params.put("inid", "");
        params.put("content", content);
        params.put("nowPage", "1");
        params.put("pageCount", "50");
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "industrysservicesto", params, new SpotsCallBack<SearchSuccessBean>(mContext) {
            @Override
            public void onSuccess(Response response, SearchSuccessBean resultBean) {
                // The old results are cleared before adding the new ones, so a second search
                // replaces the first one. A null getDataList() leaves the list empty, which counts
                // as no results.
                allList.clear();
                if (resultBean.getDataList() != null) {
                    allList.addAll(resultBean.getDataList());
                }
                searchSuccessAdapter.notifyDataSetChanged();
                // The two visibilities are always opposite. For example, 0 results shows
                // noDataLinView and hides the grid, and 3 results does the reverse.
                recyclerView.setVisibility(allList.isEmpty() ? View.GONE : View.VISIBLE);
                noDataLinView.setVisibility(allList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only a toast appears. allList and the visibility of both views stay as the last
                // successful search left them.
                ToastFactory.getToast(mContext, "搜索失败,请稍后重试").show();
            }
        });
    }
}
