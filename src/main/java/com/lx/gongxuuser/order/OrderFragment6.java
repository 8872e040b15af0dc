/*
 * Shows the signed-in user's orders for server state "4", ten per page, in a pull-to-refresh list.
 * `allList` is the one row list that the adapter shows and that the paging, delete and
 * state-update code all change. A row's buttons go through one click listener. Depending on the
 * button it opens another screen, shows a yes/no dialog, or opens a popup to add money or extend
 * time, and each action then posts to its own server endpoint. After the server replies, the
 * action reloads page 1, removes a row, or posts an `EvenDyname` event that changes the state of
 * the row at `position`. Event-bus registration happens when the view is created and ends in
 * `onDestroy`.
 */
package com.lx.gongxuuser.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.activity.FaBu1Activity;
import com.lx.gongxuuser.activity.MyOrderDetailActivity;
import com.lx.gongxuuser.activity.PingJiaOrderActivity;
import com.lx.gongxuuser.activity.PuTongOrderPayActivity;
import com.lx.gongxuuser.adapter.MyOrderList01Adapter;
import com.lx.gongxuuser.adapter.YanShiAdapter;
import com.lx.gongxuuser.bean.FuWuOrderListBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.bean.YanShiBean;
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

public class OrderFragment6 extends Fragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * 1-based index of the last page asked for. Load-more raises it before the request and a
     * failed request lowers it again, so it tracks the last page that loaded.
     */
    private int nowPageIndex = 1;
    /**
     * Set from each non-null response. It starts at 1, so load-more does nothing until a response
     * reports more than one page.
     */
    private int totalPage = 1;
    /**
     * The adapter holds this same list object, so every change here must be followed by
     * `notifyDataSetChanged`. Its indices are the adapter positions that `position` and `delOrder`
     * use.
     */
    private List<FuWuOrderListBean.DataListBean> allList;
    private MyOrderList01Adapter myOrderList01Adapter;
    /**
     * Reused for each screen launch from the click listener; it holds only the last intent built.
     */
    private Intent intent;
    private LinearLayout noDataLinView;

    private static final String TAG = "OrderFragment6";

    /**
     * Unregisters here, which pairs with the registration in `onCreateView`; no event handler of
     * this fragment runs after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING delivers on whatever thread posts the event, so the reload starts from that thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent message) {
        int messageType = message.getMessageType();
        if (messageType == 3) {
            // Message type 3 reloads the list from page 1. Other types are ignored.
            nowPageIndex = 1;
            // The page size "10" and state "4" are fixed and repeated in every list request of
            // this class.
            getDataList(String.valueOf(nowPageIndex), "10", "4");
            Log.e(TAG, "getEventmessage: http  更新列表数据");
        }

    }


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public OrderFragment6() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the fragment's container does not apply the root's layout
        // parameters here.
        View view = View.inflate(container.getContext(), R.layout.order_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        // A new list on each view creation, handed to the new adapter on the next lines.
        allList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderList01Adapter = new MyOrderList01Adapter(getActivity(), allList);
        recyclerView.setAdapter(myOrderList01Adapter);

        smartRefreshLayout.autoRefresh();
        myOrderList01Adapter.setOnItemClickListener(getOnItemClickListener());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the view at once. The page-1 response clears `allList` again before it
                // adds rows.
                allList.clear();
                myOrderList01Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "4");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loads only while pages remain. With `totalPage` 3 and `nowPageIndex` 3 the else
                // branch runs and no request is sent.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10", "4");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Ends the load-more indicator as soon as the request is sent. The rows appear
                    // later, when `getDataList` gets its response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // With nothing left to load, ends both indicators; the refresh one ends after
                    // 2000 ms as a success.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
//      注解绑定  消息更新
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard stops a second registration when the view is created again for the same
            // fragment instance, which EventBus rejects with an exception.
            EventBus.getDefault().register(this);
        }
        return view;
    }


    /**
     * Routes each click by the id of the tapped child view. `id` is the order number, sent under
     * different extra or parameter names, and `servicesprice` is used only by the pay button.
     */
    private MyOrderList01Adapter.OnItemClickListener getOnItemClickListener() {
        return new MyOrderList01Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, int position, String id, String servicesprice) {
                switch (view.getId()) {
                    case R.id.llView:  //跳转订单详情
                        // Every branch records the clicked row before acting, for the EvenDyname
                        // handler and the cancel dialog.
                        OrderFragment6.this.position = position;
                        intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv1:  //发布需求
                        OrderFragment6.this.position = position;
                        intent = new Intent(getActivity(), FaBu1Activity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv2:   //删除需求
                        OrderFragment6.this.position = position;
                        StyledDialog.init(getActivity());
                        // The first button ("否") does nothing and the second ("是") confirms; all
                        // three dialogs here use this layout.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // Uses the `position` parameter of this click, captured by the
                                // dialog closure, and not the field.
                                delOrder(position, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;
                    case R.id.buttonTv3:  //添加酬金
                        OrderFragment6.this.position = position;
                        chouJinMoney(id);
                        // Dims the window after the popup is shown; the popup's dismiss listener
                        // brings it back to full brightness.
                        lightoff();
                        break;
                    case R.id.buttonTv4:  //延长时间
                        OrderFragment6.this.position = position;
                        selectType1Method(id);
                        lightoff();
                        break;
                    case R.id.buttonTv5:    // 确认完成
                        OrderFragment6.this.position = position;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认完成?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // `queRenOk` reads the `position` field when the dialog is
                                // confirmed and keeps that value for its response.
                                queRenOk(id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;
                    case R.id.buttonTv6:  //去支付
                        OrderFragment6.this.position = position;
                        intent = new Intent(getActivity(), PuTongOrderPayActivity.class);
                        intent.putExtra("servicesprice", servicesprice);
                        intent.putExtra("orderNumber", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv7:  //去评价
                        OrderFragment6.this.position = position;
                        intent = new Intent(getActivity(), PingJiaOrderActivity.class);
                        intent.putExtra("ordernum", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv8:  //取消订单
                        OrderFragment6.this.position = position;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r您是否确定取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Passes the field as it stands when "是" is pressed.
                                quXiaoOrder(OrderFragment6.this.position, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Posts the cancel for one order. On success it shows the server's note and posts an
     * `EvenDyname` with state "3", which the handler below writes into the row. A failed request
     * changes nothing on screen.
     */
    private void quXiaoOrder(final int position, String ordernum) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandcancel", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(getActivity(), resultBean.getResultNote()).show();
                VideoActionBean actionBean = new VideoActionBean();
                actionBean.setState("3");
                OrderFragment6.this.position = position;
                EventBus.getDefault().post(new EvenDyname(actionBean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Index of the row whose button was last clicked. Every action sets it first, and the
     * EvenDyname handler and the cancel dialog both rely on it.
     */
    private int position;

    /**
     * Requests one page for the current user. Page handling reads the `nowPageIndex` field, not
     * the `nowPage` argument, so callers set the field first, as all callers here do. A response
     * whose list is null changes nothing but ending the refresh.
     */
    private void getDataList(String nowPage, String pageCount, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", nowPage);
        params.put("pageCount", pageCount);
        params.put("state", type);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "myorderdemandlist", params, new SpotsCallBack<FuWuOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FuWuOrderListBean resultBean) {
                smartRefreshLayout.finishRefresh();
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    // An empty page hides the list view but leaves the rows already in `allList`.
                    if (resultBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Only page 1 replaces the list. Later pages append.
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        allList.addAll(resultBean.getDataList());
                        myOrderList01Adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Rolls back the page raised by load-more, so the next load-more asks for it
                // again. For example, if page 3 fails the index goes back to 2, and the next
                // load-more sends 3 again. Page 1 is never lowered.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }

    //    PopupWindow
    private PopupWindow popupWindow2;
    /**
     * The add-money popup is built on first use and then reused for every later open.
     */
    private View popupView2;
    private TranslateAnimation animation2;

    //弹窗当前对应的订单编号（弹窗会复用，每次打开时更新）
    private String popOrderNum;

    /**
     * Builds the add-money popup on the first call and then only reopens it. The confirm listener
     * reads `popOrderNum` and not `ordernum`, because the listener comes from the first build and
     * would otherwise keep the first order's number. The caller dims the window after this
     * returns.
     */
    private void chouJinMoney(final String ordernum) {
        popOrderNum = ordernum;
        if (popupWindow2 == null) {
            popupView2 = View.inflate(getActivity(), R.layout.pop_layout_choujin, null);
            TextView tvTitleName = popupView2.findViewById(R.id.tvTitleName);
            final EditText edit1 = popupView2.findViewById(R.id.edit1);
            tvTitleName.setText("增加酬金");
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // With a background set and the popup focusable and outside-touchable, a touch outside
            // or the back key dismisses it, and the dismiss listener then restores brightness.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Slides the content up from one parent height below into place, over 200 ms, speeding
            // up as it moves.
            animation2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);
            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            popupView2.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });

            popupView2.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects an empty or blank amount with a toast. Any other text is sent as
                    // typed, trimmed but not checked as a number.
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                        ToastFactory.getToast(getActivity(), "增加金额不能为空").show();
                    } else {
                        addJinMoney(popOrderNum, edit1.getText().toString().trim());
                        popupWindow2.dismiss();
                        lighton();
                    }
                }
            });
        }

        // `showAtLocation` does nothing on a popup that is already showing, so the popup is
        // dismissed first to let it reopen and play its animation.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }

        // Needs a view with id `setting` in the host activity; it supplies the window token, and
        // the popup is centred on the screen.
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);

        popupView2.startAnimation(animation2);
    }

    /**
     * Sends the extra amount for one order. Only `onSuccess` acts: it reloads page 1 without
     * checking the reply's contents, and every failure path is empty.
     */
    private void addJinMoney(String ordernum, String money) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("money", money);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddmoney", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Reloads from page 1, which replaces the rows.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "4");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sets the whole activity window to 30% opacity while a popup is open; `lighton` sets it back
     * to 1.0. Repeated calls simply set the same value again.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }


//    PopupWindow  1
private PopupWindow popupWindow1;
    /**
     * The extend-time popup. Unlike the add-money popup, it is set back to null after a successful
     * submit, so the next open builds it again and fetches the time options again.
     */
    private View popupView1;
    private TranslateAnimation animation1;
    private RecyclerView recyclerViewShopLei;


    /**
     * Opens the extend-time popup for order `id`, building it first when no popup is kept.
     * Submitting needs a time option chosen in the list, which `getYanTimeId` fills.
     */
    private void selectType1Method(final String id) {
        popOrderNum = id;
        if (popupWindow1 == null) {
            popupView1 = View.inflate(getActivity(), R.layout.pop_layout_shoplei, null);
            recyclerViewShopLei = popupView1.findViewById(R.id.recyclerViewShopLei);
            TextView tvTitleName = popupView1.findViewById(R.id.tvTitleName);
            tvTitleName.setText("请选择延长时间");

            TextView tv1 = popupView1.findViewById(R.id.tv1);
            TextView tv2 = popupView1.findViewById(R.id.tv2);

            popupWindow1 = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // Fetches the time options when the popup is built and fills recyclerViewShopLei when
            // they arrive. A later open fetches them again while the list has no adapter.
            getYanTimeId(id, recyclerViewShopLei);
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow1.dismiss();
                    lighton();
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // `selectTimeID` is set only by a tap on a time option. It is null before any
                    // tap and "" after a submit, and both count as empty here.
                    if (!TextUtils.isEmpty(selectTimeID)) {
                        yanChiTimeMe(popOrderNum, selectTimeID);
                        popupWindow1.dismiss();
                        // Dropping the popup and clearing the choice means the next order starts
                        // with a fresh popup and must pick a time again.
                        popupWindow1 = null;
                        selectTimeID = "";
                        lighton();
                    } else {
                        ToastFactory.getToast(getActivity(), "请先选择延长时长").show();
                    }
                }
            });
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            animation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0);
            animation1.setInterpolator(new AccelerateInterpolator());
            animation1.setDuration(200);
            popupView1.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    lighton();
                }
            });
        } else if (recyclerViewShopLei.getAdapter() == null) {
            // A reused popup fetches the options again only if no earlier fetch filled the list,
            // as after a failed request.
            getYanTimeId(id, recyclerViewShopLei);
        }

        // Same reason as in the add-money popup: the popup must not be showing for
        // `showAtLocation` to show it.
        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            lighton();
        }

        popupWindow1.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);

        popupView1.startAnimation(animation1);
    }

    /**
     * Fetches the extend-time options with an empty parameter map. On success it builds a
     * `YanShiAdapter` from the reply's list and gives the list view a layout manager and the
     * adapter. A tap on an option stores its id in `selectTimeID` and toasts its label. On failure
     * the list keeps no adapter, and the next open tries again.
     */
    private void getYanTimeId(String orderid, final RecyclerView recyclerViewShopLei) {
        Map<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "getextendtime", params, new BaseCallback<YanShiBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, YanShiBean resultBean) {
                YanShiAdapter yanShiAdapter = new YanShiAdapter(getActivity(), resultBean.getDataList());
                recyclerViewShopLei.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerViewShopLei.setAdapter(yanShiAdapter);
                yanShiAdapter.setOnItemClickListener(new YanShiAdapter.OnItemClickListener() {
                    @Override
                    public void ItemClickListener(int i, View view, String timesid,String selectTimeTv) {
                        selectTimeID = timesid;
                        ToastFactory.getToast(getActivity(),"您选择的是"+selectTimeTv).show();
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The time option id last tapped in the extend-time popup, sent when the user confirms.
     */
    private String selectTimeID;

    /**
     * Sends the chosen time option for one order. As with adding money, only success acts, by
     * reloading page 1.
     */
    private void yanChiTimeMe(String orderid, String timesid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", orderid);
        params.put("timesid", timesid);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddtime", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Same reload as after adding money: page 1 again.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "4");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Deletes one order on the server and, on success, drops the row locally by index without
     * reloading the list.
     */
    private void delOrder(final int position, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ordernum", id);
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemanddelete", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Relies on the row still sitting at the index captured at click time; the list
                // must not have been reloaded or shifted since then.
                allList.remove(position);
                myOrderList01Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Receives the state updates posted by cancel ("3") and confirm ("7") and writes that state
     * into `allList` at `position`, then redraws the list.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname event) {
        // Every order tab receives the event; only the tab on screen holds the row acted on.
        if (!getUserVisibleHint()) {
            return;
        }
        VideoActionBean dynameitenbean = event.getVideoActionBean();
        // The row touched is whichever index position holds, not one carried by the event; cancel
        // and confirm set it back to their own row before they post.
        allList.get(position).setState(dynameitenbean.getState());
        myOrderList01Adapter.notifyDataSetChanged();

        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }
    /**
     * Confirms one order on the server. It copies `position` into `i` when called and, on success,
     * sets `position` back to `i` before posting state "7", so the row confirmed is the one
     * updated even if another row was tapped while the request ran.
     */
    private void queRenOk(String id) {
        final int i = position;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", id);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandconfirm", map, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                VideoActionBean actionBean = new VideoActionBean();
                actionBean.setState("7");
                position = i;
                EventBus.getDefault().post(new EvenDyname(actionBean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
