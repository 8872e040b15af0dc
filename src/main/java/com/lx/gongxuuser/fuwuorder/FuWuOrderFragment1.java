/*
 * Lists the user's service orders page by page in a pull-to-refresh RecyclerView and handles each
 * row's buttons for delete, confirm, pay, review and detail. Refresh, load-more and an EventBus
 * MessageEvent of type 3 all load pages into allList through getDataList, using the shared
 * nowPageIndex and totalPage. Delete and confirm first ask in a two-button dialog and then post to
 * the server. Delete then removes the row locally. Confirm instead posts an EvenDyname event,
 * which this fragment receives itself to update that row's state, because it is registered in
 * onCreateView and unregistered in onDestroy. Pay, review and detail open other activities and
 * pass the order id as an extra.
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

public class FuWuOrderFragment1  extends Fragment {


    private static final String TAG = "FuWuOrderFragment1";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    private FuWuList02Adapter fuWuList02Adapter;

    private List<FuWuOrderBean.DataListBean> allList;
    /**
     * 1-based number of the last page requested. It is shared by refresh, load-more, the type-3
     * event and getDataList's callbacks.
     */
    private int nowPageIndex = 1;
    /**
     * Page count from the last successful response. It stays 1 until then, so load-more requests
     * nothing before the first result.
     */
    private int totalPage = 1;
    /**
     * Reused by every navigating row button, so it only holds the last Intent that was built.
     */
    private Intent intent;


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in onCreateView, so after destruction neither subscriber
        // method receives events.
        EventBus.getDefault().unregister(this);//解除注册
    }


    //获取EventBus数据
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent){
        //根据type信息查看发的是哪一个通知
        if(messageEvent.getMessageType() == 3){
            // Message type 3 reloads from page 1, which replaces the list.
            nowPageIndex = 1;
            // The state filter is empty, the same value that refresh and load-more send.
            getDataList(String.valueOf(nowPageIndex),"10","");
            Log.e(TAG, "getEventmessage: http  更新列表数据");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container must be non-null, because its context inflates the layout. The view is
        // inflated without a parent and returned unattached.
        View view = View.inflate(container.getContext() , R.layout.fuwu_order_fragment_layout, null);
        //1初始化
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fuWuList02Adapter = new FuWuList02Adapter(getActivity(), allList);
        recyclerView.setAdapter(fuWuList02Adapter);
        smartRefreshLayout.autoRefresh();
        // Each row click reports the clicked view and an id, and getOnItemClickListener dispatches
        // on the view's resource id.
        fuWuList02Adapter.setOnItemClickListener(getOnItemClickListener());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                allList.clear();
                fuWuList02Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 2 and nowPageIndex 1, this loads page 2. A further
                // pull-up then takes the else branch and only ends the animations.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10",  "");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        //注册EventBus
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return view;

    }


    private FuWuList02Adapter.OnItemClickListener getOnItemClickListener() {
        return new FuWuList02Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, int position, String id) {
                // Every case uses the same id. Pay and detail pass it as "orderId", review passes
                // it as "ordernum", and delete and confirm send it to the server as ordernum.
                switch (view.getId()){
                    case R.id.buttonTv1:
                        //删除订单信息
                        StyledDialog.init(getActivity());
                        // onFirst goes with the first button text, "取消", and does nothing. Only
                        // onSecond sends the delete request.
                        StyledDialog.buildIosAlert("","\r是否删除订单?", new MyDialogListener() {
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
                        //确定完成信息
                        StyledDialog.init(getActivity());
                        // As with delete, only the second button starts the confirm request.
                        StyledDialog.buildIosAlert("","\r是否确认完成订单?", new MyDialogListener() {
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
                        //进行支付
                        intent = new Intent(getActivity(), SelectPayFuWuActivity.class);
                        intent.putExtra("orderId",id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv4:
                        //去评价
                        intent = new Intent(getActivity(), PingJiaFuWuOrderActivity.class);
                        intent.putExtra("ordernum",id);
                        startActivity(intent);
                        break;
                    case R.id.llView:
                        //去详情
                        intent = new Intent(getActivity(), MyFuWuOrderDetailActivity.class);
                        intent.putExtra("orderId",id);
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    //获取EventBus数据
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname evenDyname){
        //从收到的消息中取出订单的状态信息
        VideoActionBean dynameitenbean = evenDyname.getVideoActionBean();
        // This applies the state carried by the event to the row of the order it names. After a
        // confirmed order, that state is "4".
        for (FuWuOrderBean.DataListBean bean : allList) {
            // Every row with a matching order number is updated, not only the first. Each row's
            // getOrdernum() must be non-null, because equals is called on it.
            if (bean.getOrdernum().equals(dynameitenbean.getOrdernum())) {
                bean.setState(dynameitenbean.getState());
            }
        }
        // Redraws all rows even when no row matched.
        fuWuList02Adapter.notifyDataSetChanged();
        Log.e(TAG,"getEventmessage: http  首页收到消息更新");
    }


    //确认完成
    private void orderOk(String ordernum){

        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum",ordernum);


        // The failure and error callbacks are empty, so a failed confirm leaves the row's state
        // unchanged and shows no message.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL+"orderservicestoconfirm", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {

                // The event carries only the order number and the new state.
                // getEventmessage(EvenDyname) uses that number to find the row.
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("4");
                videoActionBean.setOrdernum(ordernum);
                //把新的状态发送出去，刷新列表
                EventBus.getDefault().post(new EvenDyname(videoActionBean));//创建一个消息体传递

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
    private void delOrder(String ordernum){

        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum",ordernum);


        // As with confirm, a failed delete leaves the list untouched and shows no message.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL+"orderservicestodelete", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // The server's result note is shown as the toast text as is.
                ToastFactory.getToast(getActivity(), resultBean.getResultNote()).show();
                // This removes the row of the deleted order, found by its order number. A full
                // notify then redraws the list.
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).getOrdernum().equals(ordernum)) {
                        allList.remove(i);
                        // Breaking after the first match removes one row at most. It also stops
                        // the loop from going on with indices that shifted after remove.
                        break;
                    }
                }
                fuWuList02Adapter.notifyDataSetChanged();
                //删除订单成功，删除本地数据
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * type is sent as the state filter, and every caller in this class passes an empty string.
     */
    private void getDataList(String pageNo, String pageSize, String type){

        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage",pageNo);
        params.put("pageCount",pageSize);
        params.put("state",type);


        //执行具体的网络请求工作
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL+"myorderservicestolist", params, new SpotsCallBack<FuWuOrderBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FuWuOrderBean resultBean) {
                smartRefreshLayout.finishRefresh();//结束刷新

                // A null dataList leaves the list, totalPage and the views as they were.
                if(resultBean.getDataList()!=null){
                    totalPage = resultBean.getTotalPage();
                    // An empty page hides the RecyclerView. Rows already in allList are kept.
                    if(resultBean.getDataList().size() == 0){
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        // Refresh has already emptied allList before it calls this, so here the
                        // clear matters for the type-3 reload, where the old rows stay until page
                        // 1 arrives.
                        if(nowPageIndex == 1){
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
                smartRefreshLayout.finishRefresh();//结束刷新
                // Only pages above 1 are stepped back. Example: after page 3 fails the counter is
                // 2, and the next pull-up asks for page 3 again.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });

    }


}
