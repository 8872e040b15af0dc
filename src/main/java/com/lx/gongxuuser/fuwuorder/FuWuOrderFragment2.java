/*
 * Shows the session user's service orders as a paged list, 10 rows per request with state "0",
 * filled by pull-to-refresh and load-more, and lets each row delete, confirm, pay for, review or
 * open an order. The refresh and load-more listeners, both EventBus subscribers and the list
 * request callback all read and change nowPageIndex, totalPage and allList. When confirming
 * succeeds, the fragment posts an EvenDyname event that its own subscriber receives to change that
 * row's state. A MessageEvent of type 3 reloads from page 1. The fragment registers with EventBus
 * in onCreateView and unregisters in onDestroy.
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

public class FuWuOrderFragment2 extends Fragment {
    private static final String TAG = "FuWuOrderFragment2";
    /**
     * The adapter is built on this same list instance, so every clear, addAll or remove here shows
     * up after notifyDataSetChanged.
     */
    private List<FuWuOrderBean.DataListBean> allList;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private FuWuList02Adapter fuWuList02Adapter;


    /**
     * 1-based index of the last page asked for; the list request's error path can move it back by
     * one.
     */
    private int nowPageIndex = 1;
    /**
     * Set from each successful response; starting at 1 means load-more requests nothing until a
     * response reports more pages.
     */
    private int totalPage = 1;
    /**
     * This fragment only hides this view, which happens when a page with rows arrives.
     */
    private LinearLayout noDataLinView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the subscribers stop receiving events
        // once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fuwu_order_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);

        // A fresh list for each created view; the adapter below takes this instance.
        allList = new ArrayList<>();


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//纵向
        fuWuList02Adapter = new FuWuList02Adapter(getActivity(), allList);
        recyclerView.setAdapter(fuWuList02Adapter);

        smartRefreshLayout.autoRefresh();  //自动刷新
        fuWuList02Adapter.setOnItemClickListener(getOnItemClickListener());

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the rows and resets to page 1 before asking again, so a refresh starts
                // from the first page.
                allList.clear();
                fuWuList02Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                // Arguments are page number, page size and the state filter, all as strings.
                getDataList(String.valueOf(nowPageIndex),"10","0");

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and nowPageIndex 2 this asks for page 3; at
                // nowPageIndex 3 it goes to the else branch.
                if(nowPageIndex<totalPage){
                    //有更多数据
                    nowPageIndex = nowPageIndex + 1;
                    getDataList(String.valueOf(nowPageIndex), "10", "0");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed as soon as the request is sent, without waiting for its
                    // answer.
                    smartRefreshLayout.finishLoadMore();
                }else {
                    //当前页是最后一页
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // On the last page both the header and the footer are closed and nothing is
                    // requested.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        // onCreateView can run again for the same fragment when its view is rebuilt, and the check
        // keeps a second call from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Shared by every click branch below; each branch builds a new Intent before using it.
     */
    private Intent intent;

    //点击事件
    private FuWuList02Adapter.OnItemClickListener getOnItemClickListener() {
        return new FuWuList02Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, int i, final String id) {
                switch (view.getId()) {
                    case R.id.buttonTv1:
                        //点击删除
                        StyledDialog.init(getActivity());
                        // Only the second button ("确定") runs the delete; the first ("取消") does
                        // nothing.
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
                        //点击 确认完成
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
                    case R.id.buttonTv3:  //立即付款  直接开始去付款了
                        //进入付款页面
                        intent = new Intent(getActivity(), SelectPayFuWuActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv4:  //评价
                        // The review screen gets the same value under the key "ordernum".
                        intent = new Intent(getActivity(), PingJiaFuWuOrderActivity.class);
                        intent.putExtra("ordernum", id);
                        startActivity(intent);
                        break;


                    case R.id.llView:
                        //跳转到详情
                        intent = new Intent(getActivity(), MyFuWuOrderDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                }

            }
        };
    }
    /**
     * POSTING runs the handler on the thread that posted the event. Type 3 reloads from page 1,
     * which replaces allList.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent message){
        // Other message types are ignored.
        if (message.getMessageType()==3){
            nowPageIndex = 1;
            getDataList(String.valueOf(nowPageIndex), "10", "0"); //更新列表
            Log.e(TAG, "getEventmessage: http  更新列表数据");
        }

    }

    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname evenDyname) {
        // Rows are matched by equal order number and the loop does not stop early, so every
        // matching row gets the new state.
        VideoActionBean dynameitenbean = evenDyname.getVideoActionBean();
        // The new state goes to the row of the order the event names, wherever it is now.
        for (FuWuOrderBean.DataListBean bean : allList) {
            if (bean.getOrdernum().equals(dynameitenbean.getOrdernum())) {
                bean.setState(dynameitenbean.getState());
            }
        }
        // The whole list is redrawn, even when no row matched.
        fuWuList02Adapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }

    private void orderOk(String ordernum) {
        Map<String, String> params = new HashMap<>();
        // The user id comes from session storage.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        // The failure, response and error callbacks are empty, so only a successful answer changes
        // what is shown.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderservicestoconfirm", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // State "4" is sent back through EventBus; the EvenDyname subscriber in this
                // fragment applies it to the row of this order.
                VideoActionBean videoActionBean = new VideoActionBean();
                // The state is set as the string "4" and the order number is copied from this
                // call's argument.
                videoActionBean.setState("4");
                videoActionBean.setOrdernum(ordernum);
                EventBus.getDefault().post(new EvenDyname(videoActionBean));

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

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
                // The server's result note is shown as a toast before the row is removed.
                ToastFactory.getToast(getActivity(), resultBean.getResultNote()).show();
                // Removes the row of the deleted order locally, found by its order number,
                // instead of reloading.
                for (int i = 0; i < allList.size(); i++) {
                    // Unlike the state update, this stops after the first row with the matching
                    // order number.
                    if (allList.get(i).getOrdernum().equals(ordernum)) {
                        allList.remove(i);
                        break;
                    }
                }
                fuWuList02Adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }




    //获取所有订单数据
    private void getDataList(String pageNo, String pageSize, String type) {
        // The same uid session value plus paging and state fields as sent to
        // myorderservicestolist.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", pageNo);
        params.put("pageCount", pageSize);
        params.put("state", type);
        // Only onSuccess and onError are overridden on the SpotsCallBack here.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "myorderservicestolist", params, new SpotsCallBack<FuWuOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FuWuOrderBean resultBean) {
                smartRefreshLayout.finishRefresh();
                // With a null data list, only the refresh indicator is closed: totalPage and the
                // rows stay as they were.
                if(resultBean.getDataList()!=null){
                    totalPage = resultBean.getTotalPage();
                    // An empty page hides the RecyclerView and leaves allList and the adapter
                    // untouched.
                    if (resultBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Only page 1 replaces the list; later pages append.
                        if(nowPageIndex ==1){
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        // For example, with page 1 already holding 10 rows, a page 2 of 10 rows is
                        // added after them, making 20.
                        allList.addAll(resultBean.getDataList());
                        fuWuList02Adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // On error the refresh indicator is closed and a page index advanced by load more
                // goes back, so the failed page is asked for again.
                smartRefreshLayout.finishRefresh();
                // For example, if load-more moved the index from 2 to 3 and page 3 failed, it
                // returns to 2, and the next load-more asks for 3 again; page 1 is never moved
                // below 1.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });

    }

}
