/*
 * Shows the signed-in user's saved addresses in a list and lets the user add one, edit one or pick
 * one. init registers on EventBus, attaches the adapter to the shared allList and calls
 * getDataList, which asks the server for the list and refills allList in place. A tap on an item's
 * tv5 opens AddMyAddressActivity with that address id. A tap on llView posts that id as a type-6
 * MessageEvent and closes the screen. A type-2 MessageEvent from elsewhere triggers another
 * getDataList call, and onDestroy undoes the registration.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.MyAddressAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.MyAddBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener {

    private Intent intent;
    /**
     * The adapter holds this same list instance, so getDataList must change its contents in place
     * and then notify the adapter rather than assign a new list.
     */
    private List<MyAddBean.DataListBean> allList;
    private MyAddressAdapter myAddressAdapter;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.myaddress_activity);
        init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init; without it the bus would keep delivering events to,
        // and reloading for, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * POSTING runs the handler on whichever thread posts the event; only type 2 reloads the list
     * and every other type is ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)

    // 接受事件
    public void getEventmessage(MessageEvent event) {
        if (event.getMessageType() == 2) {
            getDataList();
        }
    }

    private void init() {
        // EventBus throws if the same subscriber is registered twice, so the check guards a
        // repeated init.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topTitle.setText("常用地址");
        TextView okID = findViewById(R.id.okID);
        okID.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        noDataLinView = findViewById(R.id.noDataLinView);
        // The list must exist before the adapter is built, because the adapter receives this exact
        // instance.
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myAddressAdapter = new MyAddressAdapter(mContext, allList);
        recyclerView.setAdapter(myAddressAdapter);
        myAddressAdapter.setOnItemClickListener(getOnItemClickListener());
        // Runs after the adapter is attached, so the success callback's notifyDataSetChanged
        // reaches a bound RecyclerView.
        getDataList();


    }

    private MyAddressAdapter.OnItemClickListener getOnItemClickListener() {
        return new MyAddressAdapter.OnItemClickListener() {
            @Override
            public void ItemClickListener(View itemView, int position, String addID) {
                switch (itemView.getId()) {
                    case R.id.tv5:
                        intent = new Intent(mContext, AddMyAddressActivity.class);
                        intent.putExtra("addID",addID);
                        startActivity(intent);
                        break;
                    case R.id.llView:
                        // The address id travels as the second constructor argument with every
                        // other slot null; finish then returns to whichever screen listens for
                        // type 6.
                        EventBus.getDefault().post(new MessageEvent(6,addID,null,null,null,null,null,null,null));
                        finish();
                        break;
                    default:
                       break;

                }
            }
        };
    }

    private void getDataList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", SPTool.getSessionValue("uid"));   // 登录的id
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myAddressList", params, new SpotsCallBack<MyAddBean>(mContext) {
            @Override
            public void onSuccess(Response response, MyAddBean resultBean) {
                // A null list leaves the screen as it was, and an empty list only hides the
                // RecyclerView. Clearing before addAll keeps reloads from duplicating rows: 3
                // loaded addresses followed by a reload that returns 4 leaves 4 rows, not 7.
                if (resultBean.getDataList() != null) {
                    if (resultBean.getDataList().size() == 0) {

                        recyclerView.setVisibility(View.GONE);
                    } else {
                        allList.clear();
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        allList.addAll(resultBean.getDataList());
                        myAddressAdapter.notifyDataSetChanged();

                    }
                }
            }

            // Errors are ignored, so the list keeps whatever it last showed.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    // 初始化数据
    @Override
    protected void initData() {

    }

    // 初始化事件
    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okID:
                intent = new Intent(mContext,AddMyAddressActivity.class);
                // An empty addID asks AddMyAddressActivity for a new address, while the tv5 path
                // passes a real id to edit an existing one.
                intent.putExtra("addID", "");
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}
