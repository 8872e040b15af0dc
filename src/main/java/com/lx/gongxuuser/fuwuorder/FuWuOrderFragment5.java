/*
 * Shows the user's service orders in a paged, pull-to-refresh list, always requesting state "3" in
 * pages of 10. Pull-down, which is also started once automatically when the view is created, loads
 * page 1. Pull-up loads the next page while nowPageIndex is below the server's totalPage. allList,
 * nowPageIndex and totalPage are shared by the refresh listeners, the network callbacks and two
 * EventBus handlers, and every change to allList is followed by notifyDataSetChanged. Row buttons
 * either ask in a dialog and then delete or complete the order on the server, or open the pay,
 * evaluate or detail screen with the row's id.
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

public class FuWuOrderFragment5 extends Fragment {

    private static final String TAG = "FuWuOrderFragment5";

    //下拉刷新的视图对象
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;  //没有数据的时候的视图

    private FuWuList02Adapter fuWuList02Adapter;
    /**
     * Rows shown by the adapter, which receives this list in onCreateView; it grows by whole pages
     * and is cleared whenever page 1 is loaded.
     */
    private List<FuWuOrderBean.DataListBean> allList;

    /**
     * 1-based page counter: reset to 1 on refresh, raised by one on each load-more, and lowered
     * again in getDataList's onError so a failed page is asked for again.
     */
    private int nowPageIndex = 1; //当前页索引
    /**
     * Taken from each successful reply that has a non-null list; until then it is 1, so load-more
     * does nothing before the first page arrives.
     */
    private int totalPage = 1; //默认总共是1页
    /**
     * Reused for each screen launched from a row click.
     */
    private Intent intent;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreateView, so neither event handler runs
        // after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //接收消息广播进行列表刷新
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messageEvent) {
        // Other message types are ignored by this fragment.
        if (messageEvent.getMessageType() == 3) {
            // Re-requests from page 1, which replaces the list.
            nowPageIndex = 1;
            getDataList(String.valueOf(nowPageIndex), "10", "3"); //增加进行消息广播重新刷新列表功能
            Log.e(TAG, "getEventmessage: http  更新列表数据");
        }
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

        //一进来就自动刷新
        smartRefreshLayout.autoRefresh();
        fuWuList02Adapter.setOnItemClickListener(getOnItemClickListener());

        //执行下拉刷新事件
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //清空数据，获取第一页数据
                allList.clear();
                fuWuList02Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "3"); //还有一个分页大小的参数
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //执行上拉加载事件
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example with totalPage 3: pulls from page 1 request pages 2 and 3, and a third
                // pull finds 3 < 3 false and only closes the indicator. finishLoadMore here runs
                // right after the request is sent, not when its reply arrives.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10", "3"); //请求获取数据
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends the load-more indicator and, after a 2000 ms delay, any refresh
                    // indicator still showing, so no spinner stays up when there is nothing more
                    // to load.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        // The guard stops a second registration when the view is created again while the fragment
        // is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    //设置订单列表点击响应操作
    private FuWuList02Adapter.OnItemClickListener getOnItemClickListener() {
        return new FuWuList02Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, int position, String id) {
                // The same id string is sent as "orderId" to the pay and detail screens and as
                // "ordernum" to the evaluate screen and the server calls.
                switch (view.getId()) {
                    case R.id.buttonTv1: //点击后删除服务订单
                        StyledDialog.init(getActivity());
                        // onFirst is the "取消" button and does nothing; only onSecond, the "确定"
                        // button, sends the delete request.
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
                    case R.id.buttonTv2: //点击后确认完成服务订单
                        StyledDialog.init(getActivity());
                        // Same dialog pattern as delete; confirming calls orderOk, whose success
                        // updates the row through the EvenDyname handler.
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
                    case R.id.buttonTv3: //点击后付款
                        intent = new Intent(getActivity(), SelectPayFuWuActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv4: //点击后评价订单
                        intent = new Intent(getActivity(), PingJiaFuWuOrderActivity.class);
                        //评价需要把订单编号传给接收方
                        intent.putExtra("ordernum", id);
                        startActivity(intent);

                        break;
                    case R.id.llView: //点击后到详情页面
                        intent = new Intent(getActivity(), MyFuWuOrderDetailActivity.class);
                        //将服务订单的Id传递到详情页面 显示出对应的详细数据
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    //接收赋值
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname evenDyname) {
        // Delivered on the posting thread (ThreadMode.POSTING), so when orderOk posts from its
        // callback this handler runs within that callback.
        VideoActionBean videoActionBean = evenDyname.getVideoActionBean();
        // The row is found by the order number the event carries. orderOk posts this event with
        // state "4" on success instead of reloading the list.
        for (FuWuOrderBean.DataListBean bean : allList) {
            // The loop has no break, so every row with a matching order number takes the new
            // state; with no match the list is only redrawn.
            if (bean.getOrdernum().equals(videoActionBean.getOrdernum())) {
                bean.setState(videoActionBean.getState()); //订单状态
            }
        }
        fuWuList02Adapter.notifyDataSetChanged(); //刷新数据
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }

    //---确认完成订单
    private void orderOk(String orderNum) {
        Map<String, String> map = new HashMap<>();
        // The user id is read from the session on each request.
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", orderNum);

        //网络请求
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderservicestoconfirm", map, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Builds the event with state "4" and the confirmed order number;
                // getEventmessage(EvenDyname) then changes that row locally without a new request.
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("4");
                videoActionBean.setOrdernum(orderNum);
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    //删除订单
    private void delOrder(String orderNum) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", orderNum);

        //网络请求
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderservicestodelete", map, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Shows the server's result note before the row is removed.
                ToastFactory.getToast(getActivity(), resultBean.getResultNote()).show();
                // Removes the row of the deleted order, found by its order number.
                for (int i = 0; i < allList.size(); i++) {
                    // Stops at the first match, so only one row is removed even if the order
                    // number appears twice.
                    if (allList.get(i).getOrdernum().equals(orderNum)) {
                        allList.remove(i);
                        break;
                    }
                }
                fuWuList02Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    //获取服务订单列表
    private void getDataList(String nowPage, String pageCount, String state) {
        // Every caller passes "10" as pageCount and "3" as state; nowPage is nowPageIndex turned
        // into a string.
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("nowPage", nowPage);
        map.put("pageCount", pageCount);
        map.put("state", state);

        //网络请求
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "myorderservicestolist", map, new SpotsCallBack<FuWuOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FuWuOrderBean resultBean) {
                // Ends the pull-down indicator before any check, so it stops even when the reply
                // carries no list.
                smartRefreshLayout.finishRefresh();

                // A null list leaves totalPage, allList and the views unchanged.
                if (resultBean.getDataList() == null) {
                    return;
                }
                // Load-more compares nowPageIndex against this value, e.g. totalPage 2 lets
                // exactly one more page be asked for.
                totalPage = resultBean.getTotalPage();
                //显示增加数据
                if (resultBean.getDataList().size() == 0) {
                    // An empty page hides the list; noDataLinView is not shown here, and allList
                    // keeps its earlier rows.
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // On page 1 the list is replaced rather than extended, so a refresh started
                    // from an event or a pull never duplicates rows.
                    if (nowPageIndex == 1) {
                        allList.clear();
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLinView.setVisibility(View.GONE);
                    allList.addAll(resultBean.getDataList());
                    fuWuList02Adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolls back the page counter so the same page is asked for on the next pull, e.g.
                // a failed page 3 sets nowPageIndex back to 2; a failure on page 1 leaves it at 1.
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }
}
