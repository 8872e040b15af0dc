/*
 * Drives a paged order list in which getDataList posts a page number, page size and state filter,
 * and its callback either replaces or extends allList, which the adapter draws from. nowPageIndex
 * and totalPage decide whether load-more may request another page. Every row button first stores
 * the clicked index in position, so the EvenDyname subscriber can later overwrite that row's state
 * after a cancel or confirm succeeds. Reward and time-extension input use two popups that are
 * built on first use and reused, with popOrderNum updated on each open and the window dimmed while
 * they show. EventBus registration happens in onCreateView and is undone in onDestroy.
 */
package com.lx.gongxuuser.order;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.view.animation.Animation;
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

/**
 * Lists the user's orders requested with state filter "7", 10 per page, with pull-to-refresh,
 * load-more and per-row actions (publish, delete, add reward, extend time, confirm, pay, review,
 * cancel, details). Cancel and confirm results come back through EventBus and are written into the
 * row last clicked.
 */
public class OrderFragment8 extends Fragment {
    private static final String TAG = "OrderFragment8";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLinView;
    /**
     * Handed to the adapter once in onCreateView and afterwards only changed in place (cleared,
     * appended, a row removed, a row's state set), each change followed by notifyDataSetChanged.
     */
    private List<FuWuOrderListBean.DataListBean> allList;
    /**
     * Decremented again by a failed request past page 1, so the next load-more asks for the same
     * page.
     */
    private int nowPageIndex = 1;//当前页数 从1开始
    /**
     * Starts at 1, so load-more refuses to fetch until a response has supplied the real count.
     */
    private int totalPage = 1;//总页数
    private Intent intent;
    private RecyclerView recyclerViewShopLei;
    private TranslateAnimation animation1;
    /**
     * popupWindow1 and popupView1 hold the time-extension chooser, popupWindow2 and popupView2 the
     * reward input; both are created lazily the first time they are opened.
     */
    private PopupWindow popupWindow1;
    private View popupView1;
    private PopupWindow popupWindow2;
    private View popupView2;
    private TranslateAnimation animation2;
    private MyOrderList01Adapter myOrderList01Adapter;
    /**
     * Holds the id of the time option last tapped in the extension popup, is checked before
     * submitting, and is reset to an empty string after a submit.
     */
    private  String selectTimeID;
    /**
     * Index of the row whose button was clicked last; the EvenDyname subscriber writes the new
     * state into allList at this index, so it has to still name the same row when the event
     * arrives.
     */
    private int position;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; without it EventBus keeps a reference to
        // the destroyed fragment and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on whichever thread posts the event, with no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent event) {
        // Only message type 3 matters here: it re-requests page 1 with the same size and state
        // filter as every other load, so page 1 replaces the rows.
        if (event.getMessageType() == 3) {
            nowPageIndex = 1;
            getDataList(String.valueOf(nowPageIndex), "10", "7");
            Log.e(TAG, "getEventmessage: http  更新列表数据" );

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The container's context is used for inflation, so container must be non-null here; the
        // view is inflated without a parent.
        View view = View.inflate(container.getContext(), R.layout.order_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        // A fresh list and adapter are made each time the view is created.
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderList01Adapter = new MyOrderList01Adapter(getActivity(), allList);
        recyclerView.setAdapter(myOrderList01Adapter);
        // Starts the refresh gesture in code; the initial page request comes from the refresh
        // listener registered below, not from a direct getDataList call.
        smartRefreshLayout.autoRefresh();
        myOrderList01Adapter.setOnItemClickListener(getOnItemClickListener());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rows are cleared before the request so stale rows vanish at once; the page 1
                // response clears again before adding.
                allList.clear();
                myOrderList01Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "7");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, with totalPage 3 and nowPageIndex 2 this requests page 3; at 3 of 3
                // it only closes the indicators.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10", "7");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closes the load-more footer right after sending the request, without waiting
                    // for the response.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes the refresh header after a 2000 ms delay and marks it successful.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        // Guarded because onCreateView can run again for the same fragment instance, and EventBus
        // throws when an already registered subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Dispatches on the id of the clicked child view: i is the row index, id is the order number
     * every action uses, and price is only used for payment. Every branch stores i in position
     * before acting.
     */
    private MyOrderList01Adapter.OnItemClickListener getOnItemClickListener() {
        return new MyOrderList01Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, int i, String id,String price) {
                switch (view.getId()) {
                    case R.id.buttonTv1://发布
                        position  = i;
                        intent = new Intent(getActivity(), FaBu1Activity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv2://删除订单
                        position  = i;
                        StyledDialog.init(getActivity());
                        // The first dialog button does nothing; only the second one starts the
                        // deletion.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // delOrder removes index i from allList when the server answers,
                                // so i must still index the same row at that time.
                                delOrder(i, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;
                    case R.id.buttonTv3://增加酬金
                        position  = i;
                        chouJinMoney(id);
                        // The window is dimmed after the popup is shown; the popup's dismiss
                        // listener restores it.
                        lightoff();
                        break;
                    case R.id.buttonTv4://延迟时间
                        position  = i;
                        selectType1Method(id);
                        lightoff();
                        break;
                    case R.id.buttonTv5://确认完成
                        position  = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认完成?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // queRenOk reads the row index from position, which was set just
                                // above.
                                queRenOk(id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;
                    case R.id.buttonTv6://支付
                        position  = i;
                        // The pay screen receives both the price and the order number of the
                        // clicked row.
                        intent = new Intent(getActivity(), PuTongOrderPayActivity.class);
                        intent.putExtra("servicesprice",price);
                        intent.putExtra("orderNumber", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv7://评价
                        position  = i;
                        intent = new Intent(getActivity(), PingJiaOrderActivity.class);
                        intent.putExtra("ordernum", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv8://取消订单
                        position  = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r您是否确定取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // The field position is passed, which holds i from this click
                                // unless another row was clicked while the dialog was open.
                                quXiaoOrder(position,id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;
                    case R.id.llView://查看订单详情
                        position  = i;
                        intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                }
            }
        };
    }
    //取消订单
    private void quXiaoOrder(int position,String ordernum) {
        // Posts the user id from the session and the order number to the cancel endpoint; the
        // SpotsCallBack is built with the activity.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandcancel", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Shows the server's result note, then posts an EvenDyname carrying state "3",
                // which this class's EvenDyname subscriber writes into allList at position.
                ToastFactory.getToast(getActivity(), resultBean.getResultNote()).show();
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("3");
                // The parameter shadows the field, so the field is written explicitly to restore
                // the index captured when the request started, in case another click changed it
                // meanwhile.
                OrderFragment8.this.position = position;
                // With POSTING delivery, this class's subscriber runs during post, so the row is
                // updated before post returns.
                EventBus.getDefault().post(new EvenDyname(videoActionBean));

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }


        });

    }

    /**
     * pageSize and type are sent as the page size and state filter; every caller in this class
     * passes "10" and "7".
     */
    private void getDataList(String pageNo, String pageSize, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));//用户编号
        params.put("nowPage", pageNo);//当前页数
        params.put("pageCount", pageSize);//每次请求的条数
        params.put("state", type);//订单状态
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "myorderdemandlist", params, new SpotsCallBack<FuWuOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FuWuOrderListBean resultBean) {
                // The refresh header is closed for every successful response, whatever page was
                // requested.
                smartRefreshLayout.finishRefresh();
                // A null data list leaves allList, visibility and totalPage all unchanged.
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    if (resultBean.getDataList().size() == 0) {
                        // An empty page only hides the list; allList and noDataLinView are left as
                        // they were.
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Only page 1 replaces the rows; later pages are appended.
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        // For example, load-more on page 2 with 10 rows shown appends 10 more for
                        // 20 rows.
                        allList.addAll(resultBean.getDataList());
                        myOrderList01Adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Rolls back the increment made by load-more so the failed page is requested again
                // next time; page 1 never drops below 1.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }


        });
    }

    //弹窗当前对应的订单编号（弹窗会复用，每次打开时更新）
    private String popOrderNum;

    //增加酬金
    private void chouJinMoney(String ordernum) {
        // Set on every open because the submit listener is attached once and reads this field, so
        // it acts on the row just clicked rather than the one the popup was first built for.
        popOrderNum = ordernum;
        if (popupWindow2 == null) {
            popupView2 = View.inflate(getActivity(), R.layout.pop_layout_choujin, null);
            TextView tvTitleName = popupView2.findViewById(R.id.tvTitleName);
            EditText edit1 = popupView2.findViewById(R.id.edit1);
            tvTitleName.setText("增加酬金");
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background drawable together with focusable and outside-touchable lets a touch
            // outside or the back key dismiss the popup, which fires the dismiss listener and
            // lighton.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Slides the content up from one parent height below its place (Y fraction 1 to 0)
            // over 200 ms, speeding up as it goes.
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
            animation2.setInterpolator(new AccelerateInterpolator());

            animation2.setDuration(200);

            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });
            popupView2.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    popupWindow2.dismiss();
                    lighton();

                }
            });
            popupView2.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only emptiness is checked; the trimmed text is sent as the money value
                    // without parsing.
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                        ToastFactory.getToast(getActivity(), "增加金额不能为空").show();
                        return;
                    }
                    addJinMoney(popOrderNum, edit1.getText().toString().trim());
                    popupWindow2.dismiss();
                    lighton();

                }
            });

        }
        // A popup that is already showing is dismissed first, so showAtLocation is not called on
        // it while shown.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // Anchored on the activity view with id setting, which supplies the window token, so the
        // host activity's layout must contain that view.
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView2.startAnimation(animation2);

    }

    //添加酬金
    private void addJinMoney(String ordernum, String money) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("money", money);
        // BaseCallback is used here instead of SpotsCallBack; on success the list is reloaded
        // from page 1, and failures are ignored.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddmoney", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "7");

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

    /**
     * Sets the whole activity window to 0.3 opacity to shade it behind a popup; lighton sets it
     * back to 1.
     */
    private void lightoff(){
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void lighton(){
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    //延迟时间
    private void selectType1Method(String id) {
        // popOrderNum is shared with the reward popup and always holds the order number of the
        // latest open of either popup.
        popOrderNum = id;
        if (popupWindow1 == null) {
            popupView1 = View.inflate(getActivity(), R.layout.pop_layout_shoplei, null);
            recyclerViewShopLei = popupView1.findViewById(R.id.recyclerViewShopLei);
            TextView tvTitleName = popupView1.findViewById(R.id.tvTitleName);
            tvTitleName.setText("请选择延长时间");
            TextView tv1 = popupView1.findViewById(R.id.tv1);
            TextView tv2 = popupView1.findViewById(R.id.tv2);
            // Full width and content height, like the reward popup.
            popupWindow1 = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // The time options are fetched while the popup is being built, and again on a later
            // open while the list has no adapter; the adapter is attached when the response
            // arrives.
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
                    // A time option has to be tapped first; the adapter callback is the only place
                    // that sets selectTimeID.
                    if (!TextUtils.isEmpty(selectTimeID)) {

                        yanChiTimeMe(popOrderNum, selectTimeID);
                        popupWindow1.dismiss();
                        // Clearing the reference makes the next open rebuild the popup and fetch
                        // the options again, so no option stays highlighted from this submit.
                        popupWindow1 = null;
                        // Cleared so the next popup cannot submit this option without a new tap.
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
            animation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
            animation1.setInterpolator(new AccelerateInterpolator());

            animation1.setDuration(200);

            popupView1.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    popupWindow1.dismiss();
                    lighton();
                }
            });


        } else if (recyclerViewShopLei.getAdapter() == null) {
            getYanTimeId(id, recyclerViewShopLei);
        }
        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            lighton();
        }

        popupWindow1.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView1.startAnimation(animation1);

    }

    //获取延长时间ID
    private void getYanTimeId(String ordernum, RecyclerView recyclerViewShopLei) {
        // The request is sent with an empty parameter map; ordernum is not used.
        Map<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "getextendtime", params, new BaseCallback<YanShiBean>() {
            @Override
            public void onSuccess(Response response, YanShiBean resultBean) {
                // The layout manager and adapter are set only when the response arrives, so a
                // popup opened before then shows an empty list.
                YanShiAdapter yanShiAdapter = new YanShiAdapter(getActivity(), resultBean.getDataList());
                recyclerViewShopLei.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerViewShopLei.setAdapter(yanShiAdapter);
                yanShiAdapter.setOnItemClickListener(new YanShiAdapter.OnItemClickListener() {
                    @Override
                    public void ItemClickListener(int position, View v, String timesid, String selectTimeTv) {
                        // Each tap overwrites the field, so only the last option tapped is
                        // submitted.
                        selectTimeID = timesid;
                        ToastFactory.getToast(getActivity(), "您选择的是" + selectTimeTv).show();
                    }
                });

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

    //延迟时间
    private void yanChiTimeMe(String ordernum, String timesid) {
        // Sends the user id, the order number and the chosen option id.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("timesid", timesid);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddtime", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // After a successful extension the list is reloaded from page 1; failures are
                // ignored.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "7");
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
    private void delOrder(int i, String ordernum) {
        Map<String, String> params = new HashMap<>();
        // Sends the order number and the user id from the session.
        params.put("ordernum", ordernum);
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemanddelete", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Removes the row by the index captured at click time; notifyDataSetChanged then
                // redraws every row.
                allList.remove(i);
                myOrderList01Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Receives the events this class posts after a cancel or confirm succeeds.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname event) {
        // Every order tab receives the event; only the tab on screen holds the row acted on.
        if (!getUserVisibleHint()) {
            return;
        }
        VideoActionBean dynameitenbean = event.getVideoActionBean();
        // The event's state string ("3" after cancel, "7" after confirm in this class) replaces
        // that row's state, and the adapter redraws from it.
        allList.get(position).setState(dynameitenbean.getState());
        myOrderList01Adapter.notifyDataSetChanged();

        Log.e(TAG, "getEventmessage: http  首页收到消息更新" );
    }

    //确认完成
    private void queRenOk(String ordernum) {
        // Captures position when the request starts and restores it in the callback, so the result
        // lands on the row that was confirmed even if another click changed position meanwhile.
        final int i = position;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandconfirm", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                // The posted state goes through the same EvenDyname subscriber as a cancel, only
                // with "7" instead of "3".
                videoActionBean.setState("7");
                position = i;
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


}
