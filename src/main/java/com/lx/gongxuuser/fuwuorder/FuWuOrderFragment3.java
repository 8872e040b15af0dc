/*
 * Shows one paged list of the user's service orders, fetched with state filter "1", and runs the
 * row actions. Pulling to refresh or a MessageEvent of type 3 reloads page 1, load-more fetches
 * the next page up to totalPage, and getDataList merges each response into allList, the list the
 * adapter was built with. Deleting removes the row locally, while confirming completion posts an
 * EvenDyname that this fragment's own handler uses to rewrite the row's state. EventBus
 * registration happens when the view is created and ends in onDestroy.
 */
package com.lx.gongxuuser.fuwuorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.activity.MyFuWuOrderDetailActivity;
import com.lx.gongxuuser.activity.PingJiaFuWuOrderActivity;
import com.lx.gongxuuser.activity.SelectPayFuWuActivity;
import com.lx.gongxuuser.adapter.FuWuList02Adapter;
import com.lx.gongxuuser.bean.FuWuOrderBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.event.EvenDyname;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.event.VideoActionBean;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务中: the service orders of list filter "1", with the same row actions as the other tabs.
 */
public class FuWuOrderFragment3 extends Fragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    private FuWuList02Adapter fuWuList02Adapter;
    /**
     * Rows shown by the adapter, which is given this list in onCreateView; every change here is
     * followed by notifyDataSetChanged. It is created in onCreateView, so the event handlers
     * assume a view has been created.
     */
    private List<FuWuOrderBean.DataListBean> allList;
    /**
     * 1-based page last requested. getDataList reads it on success to choose between replacing and
     * appending, and onError steps it back.
     */
    private int nowPageIndex = 1;
    /**
     * Page count from the last response with a non-null dataList; starting at 1 means load-more
     * requests nothing before the first page arrives.
     */
    private int totalPage = 1;
    private Intent intent;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in onCreateView; without it EventBus would keep a
        // reference to this fragment and keep calling its handlers.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on the poster's thread, and the handler touches views through
     * getDataList's callbacks.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        // Only type 3 reloads, and the list isn't cleared here: getDataList replaces it when page
        // 1 comes back non-empty.
        if (messageEvent.getMessageType() == 3) {
            nowPageIndex = 1;
            getDataList(String.valueOf(nowPageIndex), "10", "1");
        }
    }

    /**
     * orderOk posts this event from OkHttpHelper's main-thread callback, so with POSTING the
     * adapter is notified on the main thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname evenDyname) {
        // Every row whose ordernum matches is updated, not just the first, and the row stays in
        // this list with its new state.
        for (FuWuOrderBean.DataListBean bean : allList) {
            if (bean.getOrdernum().equals(evenDyname.getVideoActionBean().getOrdernum())) {
                bean.setState(evenDyname.getVideoActionBean().getState());
            }
        }
        fuWuList02Adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fuwu_order_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fuWuList02Adapter = new FuWuList02Adapter(getActivity(), allList);
        recyclerView.setAdapter(fuWuList02Adapter);
        // The first page is loaded through the refresh listener set below, not by a direct call.
        smartRefreshLayout.autoRefresh();
        fuWuList02Adapter.setOnItemClickListener(new FuWuList02Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View v, int pos, final String id) {
                switch (v.getId()) {
                    case R.id.buttonTv1:
                        StyledDialog.init(getActivity());
                        // The first button, 取消 (cancel), does nothing; only the second, 确定
                        // (confirm), sends the request.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                delOrder(id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.buttonTv2:
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认完成订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                orderOk(id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.buttonTv3:
                        intent = new Intent(getActivity(), SelectPayFuWuActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv4:
                        intent = new Intent(getActivity(), PingJiaFuWuOrderActivity.class);
                        intent.putExtra("ordernum", id);
                        startActivity(intent);
                        break;
                    case R.id.llView:
                        intent = new Intent(getActivity(), MyFuWuOrderDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The rows are cleared and the adapter is told at once, so stale rows vanish while
                // page 1 is fetched.
                allList.clear();
                fuWuList02Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "1");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and page 2 shown, this asks for page 3; once page 3 is
                // shown, nothing more is requested. finishLoadMore runs right away, before the
                // response arrives.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10", "1");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        // onCreateView can run again on the same fragment when its view is recreated, and EventBus
        // throws when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Confirms completion on the server. On success it broadcasts state "4" for this ordernum
     * instead of refetching. Failures and refusals are dropped silently, with no loading dialog,
     * because this uses a plain BaseCallback.
     */
    private void orderOk(String ordernum) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderservicestoconfirm", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("4");
                videoActionBean.setOrdernum(ordernum);
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Deletes the order on the server. On success it toasts the server's resultNote and removes
     * the row locally, without refetching. Failures and refusals show nothing.
     */
    private void delOrder(String ordernum) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderservicestodelete", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(getActivity(), resultBean.getResultNote()).show();
                // The index loop removes by position, and the break stops at the first match, so
                // only one row with that ordernum is removed.
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).getOrdernum().equals(ordernum)) {
                        allList.remove(i);
                        break;
                    }
                }
                fuWuList02Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * pageNo is 1-based, pageSize is rows per page and type goes out as the state filter.
     * onSuccess runs only when the envelope's result is "0"; other replies, unreadable bodies and
     * malformed JSON come to onError, while network failures go to SpotsCallBack.onFailure, which
     * only closes the dialog.
     */
    private void getDataList(String pageNo, String pageSize, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", pageNo);
        params.put("pageCount", pageSize);
        params.put("state", type);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "myorderservicestolist", params, new SpotsCallBack<FuWuOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FuWuOrderBean resultBean) {
                smartRefreshLayout.finishRefresh();
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    // An empty page hides the list and leaves allList untouched.
                    if (resultBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Page 1 replaces the rows, so a reload doesn't duplicate them, and later
                        // pages append. Example: page 2 of 10 rows after page 1 leaves 20 rows.
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        allList.addAll(resultBean.getDataList());
                        fuWuList02Adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // This undoes load-more's increment so the next load-more asks for the same page
                // again; page 1 stays at 1.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }
}
