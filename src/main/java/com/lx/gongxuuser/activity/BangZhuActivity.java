/*
 * Fetches the help list from gethelplist with no parameters and shows each entry's title and
 * content as one ListView row. The adapter reads straight from allList. The request callback
 * clears and refills allList before calling notifyDataSetChanged, and the same callback switches
 * between the list and the no-data view.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.BangZhuBean;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * Help centre (gethelplist): each question with its answer.
 */
public class BangZhuActivity extends BaseActivity {

    /**
     * Backing store for the adapter. Only the success callback changes it, replacing the whole
     * content on each load.
     */
    private final List<BangZhuBean.DataListBean> allList = new ArrayList<>();
    private BaseAdapter adapter;
    private ListView listView;
    private View noDataLinView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.bangzhu_activity);
        topTitle.setText("帮助中心");
        listView = (ListView) findViewById(R.id.listView);
        noDataLinView = findViewById(R.id.noDataLinView);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return allList.size();
            }

            @Override
            public Object getItem(int position) {
                return allList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row has both texts set again, so it never keeps the previous entry's
                // title or answer.
                View view = convertView != null ? convertView : View.inflate(mContext, R.layout.item_bangzhu, null);
                ((TextView) view.findViewById(R.id.tv1)).setText(allList.get(position).getTitle());
                ((TextView) view.findViewById(R.id.tv2)).setText(allList.get(position).getContent());
                return view;
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "gethelplist", new HashMap<String, String>(), new SpotsCallBack<BangZhuBean>(mContext) {
            @Override
            public void onSuccess(Response response, BangZhuBean resultBean) {
                allList.clear();
                // A null list from the server is treated like an empty one, so the no-data view
                // shows and the list is hidden.
                if (resultBean.getDataList() != null) {
                    allList.addAll(resultBean.getDataList());
                }
                noDataLinView.setVisibility(allList.isEmpty() ? View.VISIBLE : View.GONE);
                listView.setVisibility(allList.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            // On failure neither view is toggled, so the screen keeps whatever it showed before.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
