/*
 * Shows the user's notices as a paged list loaded from the noticeslist endpoint, opens a detail
 * screen when one is tapped, and clears them all through deletenotices after the user confirms.
 * init binds the RecyclerView to allList, which the adapter also holds, loads page 1 and hooks
 * pull-to-refresh and load-more to getDataList. Each successful fetch appends a page to allList,
 * stores totalPage for load-more to check and posts a MessageEvent. The clear button opens a
 * confirm dialog whose confirming button runs deletenoticesMethod, which empties the same shared
 * list.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.MessageAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.MyMessageBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.BaseCallback;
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

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MessageActivity";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private MessageAdapter messageAdapter;
    /**
     * The adapter is built on this same list, so the screen changes only by editing it in place
     * and then calling notifyDataSetChanged; swapping in a new list would leave the adapter
     * showing the old one.
     */
    private List<MyMessageBean.DataListBean> allList;
    /**
     * Page number starting at 1; refresh resets it to 1 and load-more raises it by one.
     */
    private int nowPageIndex = 1;
    /**
     * Taken from the latest server reply; starting at 1 means load-more fetches nothing before the
     * first reply arrives.
     */
    private int totalPage = 1;
    private Intent intent;
    private LinearLayout noDataLinView;
    /**
     * Set to the tapped row's index in the click listener.
     */
    private int position;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.message_activity);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets the title bar, finds the views, connects the adapter and starts the first load before
     * the refresh listeners are attached.
     */
    private void init() {
        topTitle.setText("消息");
        rightText.setText("清空");
        rightText.setTextColor(getResources().getColor(R.color.qing));
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        noDataLinView = findViewById(R.id.noDataLinView);
        rightText.setOnClickListener(this);

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageAdapter = new MessageAdapter(mContext, allList);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(getOnItemClickListener());

        // The first request asks for page 1 with 10 items per page, the same size every later
        // request uses.
        getDataList(String.valueOf(nowPageIndex), "10");
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing here and resetting to page 1 makes the reply replace the list instead
                // of adding to it.
                allList.clear();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with nowPageIndex 2 and totalPage 3 this fetches page 3; at 3 of 3
                // the else branch only stops the spinners.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Builds the row-tap handler that remembers the row, passes the message id to readMessage and
     * then picks a screen by type.
     */
    private MessageAdapter.OnItemClickListener getOnItemClickListener() {
        return new MessageAdapter.OnItemClickListener() {

            @Override
            public void OnItemClickListener(int pos, String mid, String title, String url, String type, String orderId) {
                position = pos;
                readMessage(mid);
                // Type "0" opens NoticeDetailActivity with the url as titleUrl and an empty title,
                // and type "1" opens MyOrderDetailActivity with the orderId; any other type starts
                // no screen.
                switch (type) {
                    case "0":
                        intent = new Intent(MessageActivity.this, NoticeDetailActivity.class);

                        intent.putExtra("title", "");
                        intent.putExtra("titleUrl", url);
                        startActivity(intent);
                        break;
                    case "1":
                        intent = new Intent(mContext, MyOrderDetailActivity.class);
                        intent.putExtra("orderId",orderId);
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    private void readMessage(String mid) {
    }

    /**
     * Sends the stored uid with the page number and page size, and merges the reply into allList
     * on success.
     */
    private void getDataList(String nowpage, String pageCount) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", nowpage);
        params.put("pageCount", pageCount);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "noticeslist", params, new SpotsCallBack<MyMessageBean>(mContext) {
            @Override
            public void onSuccess(Response response, MyMessageBean resultBean) {
                // Posted on every successful reply before the data is checked, even when the page
                // turns out empty.
                EventBus.getDefault().post(new MessageEvent(8, null, null, null, null, null, null, null,null));
                smartRefreshLayout.finishRefresh();
                // A null data list leaves the list and totalPage as they were; only the refresh
                // spinner has been stopped.
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    // An empty page hides the list without showing the no-data view or changing
                    // allList.
                    if (resultBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Clearing on page 1 keeps rows from appearing twice when page 1 comes
                        // back while the list still holds entries.
                        if (nowPageIndex == 1)
                            allList.clear();
                        rightText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        allList.addAll(resultBean.getDataList());
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // On error only the refresh spinner stops; allList and nowPageIndex stay as they
                // were, so a failed load-more keeps the raised page number.
                smartRefreshLayout.finishRefresh();
            }
        });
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
            case R.id.rightText:
                // The dialog library is set up with this context before the alert is built.
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "\r是否清空消息?", new MyDialogListener() {

                    @Override
                    public void onFirst() {

                    }

                    @Override
                    public void onSecond() {
                        // The second button, labelled by the second setBtnText argument, runs the
                        // deletion; the first button does nothing else.
                        deletenoticesMethod();
                    }

                }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                break;
        }
    }

    //消息清空
    private void deletenoticesMethod() {
        // Only the uid is sent, so the request asks the server to delete all of this user's
        // notices.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "deletenotices", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // The local list is emptied only after the server replies with success; the error
                // and failure callbacks leave the list on screen.
                allList.clear();
                messageAdapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
