/*
 * Shows one page-by-page list of service orders, requested from the server with state "2" and kept
 * in sync by pull-to-refresh, load-more, row buttons and EventBus messages. getDataList posts the
 * user id and paging values; its success handler clears allList on page 1 or appends to it, then
 * redraws. The adapter holds the same allList instance, so every in-place change followed by
 * notifyDataSetChanged reaches the screen. Row buttons open other screens, or, after a confirm
 * dialog, call delOrder or orderOk, and orderOk's result comes back through the EvenDyname
 * handler. EventBus registration happens in onCreateView and is undone in onDestroy.
 */
package com.lx.gongxuuser.fuwuorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class FuWuOrderFragment4 extends Fragment {

    private static final String TAG = "FuWuOrderFragment4";
    private SmartRefreshLayout smartRefreshLayout; //刷新控制
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    /**
     * Created once in onCreateView and handed to the adapter, then only mutated in place (clear,
     * addAll, remove, setState), so the adapter keeps showing this same list.
     */
    private List<FuWuOrderBean.DataListBean> allList;
    private FuWuList02Adapter fuWuList02Adapter; //订单列表的适配器
    //分页信息
    private int nowPageIndex = 1;
    /**
     * Page count reported by the server; starting at 1 makes load-more do nothing until a response
     * has set it.
     */
    private int totalPage = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in onCreateView, so both subscriber methods stop
        // receiving events once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A MessageEvent of type 3 reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messageEvent) {
        // Unlike onRefresh, allList is not cleared here; old rows stay until a non-empty page-1
        // response clears and refills it in onSuccess.
        if (messageEvent.getMessageType() == 3) {
            // Reloads from page 1, whose response replaces allList.
            nowPageIndex = 1;
            getDataList(String.valueOf(nowPageIndex), "10", "2"); //获取到数据
            Log.e(TAG, "getEventmessage: http  更新列表数据");  //能收到消息
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fuwu_order_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        //创建一个空数组
        allList = new ArrayList<>();
        //实例化创建LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置ReceyclerView的LayoutManager
        recyclerView.setLayoutManager(layoutManager);
        //创建adapter实例
        fuWuList02Adapter = new FuWuList02Adapter(getActivity(), allList);
        recyclerView.setAdapter(fuWuList02Adapter);
        // Starts the refresh indicator; the first page is requested through the OnRefreshListener
        // set below rather than by a direct getDataList call.
        smartRefreshLayout.autoRefresh();

        //提供的接口 （取消  确认订单）
        fuWuList02Adapter.setOnItemClickListener(getOnItemClickListener());
        //设置刷新控制
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the list and redraws at once, so rows from earlier pages never mix with
                // the new page 1.
                allList.clear();
                fuWuList02Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "2");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3, two load-mores request pages 2 and 3; a third finds 3
                // < 3 false and takes the else branch.
                if (nowPageIndex < totalPage) {
                    nowPageIndex = nowPageIndex + 1;
                    getDataList(String.valueOf(nowPageIndex), "10", "2");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator ends as soon as the request is sent, not when its
                    // response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With no further page, the refresh state is finished after a 2000 ms delay
                    // and the load-more indicator is closed.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        // The check stops a second registration when onCreateView runs again on the same fragment
        // instance before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private FuWuList02Adapter.OnItemClickListener getOnItemClickListener() {
        return new FuWuList02Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, int position, String orderNum) {
                // Every button gets the same order number. Detail and pay pass it as "orderId",
                // and review passes it as "ordernum".
                switch (view.getId()) {
                    case R.id.llView:       //跳转到订单详情 页面上 去
                        // Reuses the intent field declared below the listener; each click
                        // overwrites it.
                        intent = new Intent(getActivity(), MyFuWuOrderDetailActivity.class);
                        intent.putExtra("orderId", orderNum);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv1:   //  删除
                        // The dialog library is initialised with the current activity before each
                        // alert is built. The first button does nothing, and only the second one
                        // calls delOrder.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                delOrder(orderNum);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.buttonTv2:   //  确定完成
                        // Same dialog setup as delete; only the second button sends the confirm
                        // request.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认完成订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                orderOk(orderNum);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                        break;
                    case R.id.buttonTv3:   //  去付款
                        intent = new Intent(getActivity(), SelectPayFuWuActivity.class);
                        intent.putExtra("orderId", orderNum);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv4:   //  去评价
                        intent = new Intent(getActivity(), PingJiaFuWuOrderActivity.class);
                        intent.putExtra("ordernum", orderNum);
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    /**
     * Shared by the click cases in getOnItemClickListener; it only holds the last intent started.
     */
    private Intent intent;

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname evenDyname) {
        VideoActionBean dynameitenbean = evenDyname.getVideoActionBean();
        // The event carries a state and an order number, so it is applied to the row of that
        // order. orderOk posts state "4" here after a confirm succeeds.
        for (FuWuOrderBean.DataListBean bean : allList) {
            // No break here, so every row with this order number gets the new state, while delete
            // removes only the first match.
            if (bean.getOrdernum().equals(dynameitenbean.getOrdernum())) {
                bean.setState(dynameitenbean.getState());
            }
        }
        // The whole list is redrawn even if no row matched the order number.
        fuWuList02Adapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }

    // 确认订单
    private void orderOk(String orderId) {
        Map<String, String> map = new HashMap<>();
        // The user id comes from the session store and is sent with each request in this class.
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", orderId);
        // On success, broadcasts state "4" instead of changing allList directly. The EvenDyname
        // handler in this class then applies it to the row of this order.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderservicestoconfirm", map, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, PhoneStateBean phoneState) {
                VideoActionBean dynameitenbean = new VideoActionBean();
                dynameitenbean.setState("4");
                dynameitenbean.setOrdernum(orderId);
                EventBus.getDefault().post(new EvenDyname(dynameitenbean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //删除订单
    private void delOrder(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", orderId);
        // Unlike orderOk, a successful delete edits allList directly instead of posting an event.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderservicestodelete", map, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, PhoneStateBean phoneState) {
                // The toast text is whatever resultNote the server returned.
                ToastFactory.getToast(getActivity(), phoneState.getResultNote()).show();
                // Removes the row of the deleted order, found by its order number.
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).getOrdernum().equals(orderId)) {
                        allList.remove(i);
                        // Stops after the first match, so at most one row is removed per delete.
                        break;
                    }
                }
                // Redraws even when no row matched, for example if the list was reloaded before
                // the response came back.
                fuWuList02Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //获取数据列表
    private void getDataList(String nowPage, String count, String state) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("nowPage", nowPage);
        map.put("pageCount", count);
        map.put("state", state);
        // The same request serves pull-to-refresh, load-more and the type-3 reload; nowPageIndex,
        // not the nowPage string, decides below whether the list is replaced.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "myorderservicestolist", map, new SpotsCallBack<FuWuOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FuWuOrderBean fuWuOrderBean) {
                // Ends the refresh indicator on every successful response, whether or not rows
                // came back.
                smartRefreshLayout.finishRefresh();
                // A null data list leaves totalPage, allList and the views untouched.
                if (fuWuOrderBean.getDataList() != null) {
                    totalPage = fuWuOrderBean.getTotalPage();
                    // An empty page hides the RecyclerView but neither clears allList nor shows
                    // noDataLinView.
                    if (fuWuOrderBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Page 1 replaces the list, which is how the type-3 reload swaps in fresh
                        // rows without clearing first.
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        // Later pages are appended in server order after the rows already shown.
                        allList.addAll(fuWuOrderBean.getDataList());
                        fuWuList02Adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Example: if loading page 3 fails, nowPageIndex goes back to 2, so the next
                // load-more asks for page 3 again; page 1 is never lowered to 0.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }

}
