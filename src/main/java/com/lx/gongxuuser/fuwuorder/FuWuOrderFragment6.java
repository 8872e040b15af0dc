/*
 * Shows a paged list of service orders fetched from myorderservicestolist with state "4", and lets
 * the user open, delete, confirm, pay for or rate each order. Pull-to-refresh and a MessageEvent
 * of type 3 restart at page 1, load-more advances nowPageIndex while it is below totalPage, and
 * each fetched page is merged into allList, which the adapter draws. Delete and confirm post to
 * the server and then change allList in place; confirmation is broadcast as an EvenDyname event
 * that this fragment also handles. EventBus registration happens in onCreateView and ends in
 * onDestroy.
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

public class FuWuOrderFragment6 extends Fragment {
    private static final String TAG = "FuWuOrderFragment6";

    /**
     * nowPageIndex is the 1-based page last requested; totalPage comes from the last successful
     * response and starts at 1, so load-more does nothing before a response sets it higher.
     */
    private int nowPageIndex = 1, totalPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so edits show after notifyDataSetChanged;
     * after onCreateView it is only changed in place, never reassigned.
     */
    private List<FuWuOrderBean.DataListBean> allList;
    private FuWuList02Adapter fuWuList02Adapter;
    private LinearLayout noDataLinView;
    /**
     * Reused by every click that starts an activity; it holds only the last Intent built.
     */
    private Intent intent;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView; without it the bus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messageEvent) {
        // Reloads from page 1, which replaces the list.
        if (messageEvent.getMessageType() == 3) {
            // Unlike onRefresh, rows are not cleared first: old rows stay until page 1 arrives
            // non-empty, and an empty page only hides the RecyclerView.
            nowPageIndex = 1;
            getDataList(String.valueOf(nowPageIndex), "10", "4");
            Log.e(TAG, "getEventmessage: http  更新列表数据" );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fuwu_order_fragment_layout, null);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);

        allList = new ArrayList<FuWuOrderBean.DataListBean>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fuWuList02Adapter = new FuWuList02Adapter(getActivity(), allList);
        recyclerView.setAdapter(fuWuList02Adapter);

        // The first page is loaded through the refresh listener set below, which this automatic
        // refresh triggers.
        smartRefreshLayout.autoRefresh();
        fuWuList02Adapter.setOnItemClickListener(getOnItemClickListener());

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are cleared before the request so the list is empty while page 1 loads;
                // getDataList's own clear on page 1 then has nothing left to remove.
                allList.clear();
                fuWuList02Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "4");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Example: with totalPage 3, pulls from page 1 request page 2, then 3, and the
                // next pull lands in the else branch. The index moves before the response arrives;
                // onError in getDataList steps it back.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10", "4");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer is closed right away, not when the page arrives, so it closes
                    // while the request is still running.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Nothing is left to load: the refresh state is finished after 2000 ms as
                    // successful and the footer is closed at once.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Builds the adapter's click handler, which picks its action by the id of the clicked view;
     * ordernum identifies the row's order. The detail and payment screens get it under the key
     * "orderId", the rating screen under "ordernum".
     */
    private FuWuList02Adapter.OnItemClickListener getOnItemClickListener() {
        return new FuWuList02Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View v, int i, final String ordernum) {
                switch (v.getId()) {
                    case R.id.llView:
                        intent = new Intent(getActivity(), MyFuWuOrderDetailActivity.class);
                        intent.putExtra("orderId", ordernum);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv1://删除订单
                        // Only the second dialog button calls delOrder; the first button's handler
                        // does nothing.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {

                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                delOrder(ordernum);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                        break;

                    case R.id.buttonTv2://确认完成
                        // As with deletion, only the second button acts, here by calling orderOk.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认完成订单?", new MyDialogListener() {

                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                orderOk(ordernum);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("取消", "确定").show();
                        break;

                    case R.id.buttonTv3://去支付
                        intent = new Intent(getActivity(), SelectPayFuWuActivity.class);
                        intent.putExtra("orderId", ordernum);
                        startActivity(intent);
                        break;

                    case R.id.buttonTv4://去评价
                        intent = new Intent(getActivity(), PingJiaFuWuOrderActivity.class);
                        intent.putExtra("ordernum", ordernum);
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname evenDyname) {
        VideoActionBean dynameitenbean = evenDyname.getVideoActionBean();
        // The event carries a state and an order number; the row of that order is updated.
        for (FuWuOrderBean.DataListBean bean : allList) {
            // Every row with a matching number is updated, as the loop does not stop at the first
            // match; a number absent from allList changes nothing, yet the adapter is still
            // refreshed.
            if (bean.getOrdernum().equals(dynameitenbean.getOrdernum())) {
                bean.setState(dynameitenbean.getState());
            }
        }
        fuWuList02Adapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }

    /**
     * Posts the session uid and the order number to orderservicestoconfirm. allList is not edited
     * here; the row changes only when the EvenDyname posted on success reaches getEventmessage.
     * The failure and error callbacks are empty, so a failed request leaves the row as it was.
     */
    private void orderOk(String ordernum) {
        Map<String, String> params = new HashMap<String, String>();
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
                // Subscribers to EvenDyname, including this fragment, write state "4" into the row
                // of this order.
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts the session uid and the order number to orderservicestodelete; on success shows the
     * server's result note as a toast and drops the row locally instead of reloading. Failure and
     * error callbacks are empty, so nothing visible happens then.
     */
    private void delOrder(String ordernum) {
        Map<String, String> params = new HashMap<String, String>();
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
                // Removes the row of the deleted order, found by its order number.
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).getOrdernum().equals(ordernum)) {
                        allList.remove(i);
                        // Stops at the first match, so only one row is removed even if the number
                        // repeats; stopping also avoids stepping past the index shift that remove
                        // causes.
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
     * Requests one page with the given page number, page size and state, all sent as strings. The
     * result is merged according to nowPageIndex rather than the nowpage argument, so callers set
     * the index before calling.
     */
    private void getDataList(String nowpage, String pageCount, String state) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", nowpage);
        params.put("pageCount", pageCount);
        params.put("state", state);

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "myorderservicestolist", params, new SpotsCallBack<FuWuOrderBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, FuWuOrderBean resultBean) {
                // Ends the pull-down indicator on each successful response, empty or not.
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves allList and totalPage untouched.
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    if (resultBean.getDataList().size() == 0) {
                        // An empty page hides the RecyclerView without clearing allList or
                        // notifying the adapter.
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Page 1 replaces the rows and later pages append; for example, a 10-item
                        // page 2 after a 10-item page 1 gives 20 rows.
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
                // Rolls back the index moved by onLoadMore so the same page is requested again: a
                // failed page 3 sets it back to 2, and the next pull asks for 3. The index never
                // drops below 1.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }
}
