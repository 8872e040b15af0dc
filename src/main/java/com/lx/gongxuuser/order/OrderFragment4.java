/*
 * Shows the user's orders that have state "2" as a list. It loads them ten per page, with
 * pull-to-refresh and load-more from SmartRefreshLayout, and runs the action buttons on each row.
 * allList holds the rows. nowPageIndex and totalPage drive paging. position records the row last
 * tapped, and the EvenDyname handler writes a new order state into that row. Each server call
 * posts the session uid and the order number to an endpoint under NetClass.BASE_URL. The reward
 * and time-extension popups are built on first use, then reused, and the activity window is dimmed
 * while one is open.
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
 * Subscribes to two EventBus event types: MessageEvent, where only type 3 matters and triggers a
 * reload, and EvenDyname, which changes one row's state in place.
 */
public class OrderFragment4 extends Fragment {
    private static final String TAG = "OrderFragment4";
    private LinearLayout noDataLinView;
    private RecyclerView recyclerView;
    private MyOrderList01Adapter myOrderList01Adapter;
    /**
     * The same list object is handed to the adapter in onCreateView, and each change made to it
     * here is followed by notifyDataSetChanged.
     */
    private List<FuWuOrderListBean.DataListBean> allList;
    /**
     * 1-based page last requested. Load-more advances it, refresh and the reload paths reset it to
     * 1, and a failed request steps it back.
     */
    private int nowPageIndex = 1;
    /**
     * Taken from each successful response whose data list is non-null. Starting at 1 means
     * load-more asks for nothing until the first response says more pages exist.
     */
    private int totalPage = 1;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Reused for each activity this fragment starts; it is rebuilt on every click, so no extras
     * carry over.
     */
    private Intent intent;

    //用来控制点击的是哪一条订单
    private int position;

    /**
     * Add-reward popup, created once by chouJinMoney and then reused for any later row.
     */
    private PopupWindow popupWindow2;
    private View popupView2;

    private TranslateAnimation animation2;

    /**
     * Time-extension popup. It is set back to null after a confirmed extension, so the next open
     * rebuilds it and fetches the time options again.
     */
    private PopupWindow popupWindow1;
    private View popupView1;
    private TranslateAnimation animation1;

    private RecyclerView recyclerViewShopLei;
    /**
     * Id of the extension option last tapped in the popup list. The confirm button treats an empty
     * or null value as no choice, and it is cleared after each confirmed extension.
     */
    private String selectTimeID;

    // 当前弹窗对应的订单号
    private String moneyOrderNum;
    /**
     * Order the extension popup acts on. Its listeners read this field rather than a captured id
     * because the popup is built once and reused for later orders.
     */
    private String delayOrderNum;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so a destroyed fragment no longer receives
        // order events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs this on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent event) {
        if (event.getMessageType() == 3) {
            // Re-requests page 1, which clears allList first.
            nowPageIndex = 1;
            getDataList(String.valueOf(nowPageIndex), "10", "2");
            Log.e(TAG, "getEventmessage: http  更新列表数据");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context to inflate, and attaches nothing to the container, which
        // the fragment manager does with the returned view.
        View view = View.inflate(container.getContext(), R.layout.order_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderList01Adapter = new MyOrderList01Adapter(getActivity(), allList);
        recyclerView.setAdapter(myOrderList01Adapter);
        // Starts a refresh as soon as the view exists, so the first page is requested without a
        // user gesture.
        smartRefreshLayout.autoRefresh();
        myOrderList01Adapter.setOnItemClickListener(getOnItemClickListener());

        //设置刷新加载监听器
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the list at once so stale rows disappear while page 1 is being fetched.
                allList.clear();
                myOrderList01Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "2");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the next page only while pages remain. For example, with totalPage 3
                // and nowPageIndex 2, it asks for page 3; once nowPageIndex reaches 3 it only
                // closes the loading indicators.
                if (nowPageIndex < totalPage) {
                    nowPageIndex = nowPageIndex + 1;
                    getDataList(String.valueOf(nowPageIndex), "10", "2");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // Closes the load-more indicator right after sending the request, not when the
                    // response arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any running refresh after a 2000 ms delay, marked as successful.
                    smartRefreshLayout.finishRefresh(2000, true);//传入false表示刷新失败
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });
        // The guard stops a second registration if the view is created again while the fragment
        // instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//加入订阅者
        }
        return view;
    }

    /**
     * Every button case stores the tapped row in position first, because the EvenDyname handler
     * writes its new state into allList.get(position), so a later event lands on the row most
     * recently tapped (cancel and confirm set it back to their own row first).
     */
    private MyOrderList01Adapter.OnItemClickListener getOnItemClickListener() {
        return new MyOrderList01Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, int i, String id, String price) {
                // Dispatches on the tapped view's id; any id not listed here is ignored.
                switch (view.getId()) {
                    case R.id.llView:
                        position = i;
                        intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;

                    case R.id.buttonTv2:
                        position = i;
                        StyledDialog.init(getActivity());
                        // The buttons read "否" then "是". The first callback does nothing, and only
                        // the second sends the delete.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Passes the row index captured at tap time; delOrder removes that
                                // index once the server confirms.
                                delOrder(i, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;

                    case R.id.buttonTv8://取消订单
                        position = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r您是否确定取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Passes the field. quXiaoOrder sends only the order number, and
                                // sets position back to it before its success event updates
                                // allList.get(position).
                                quXiaoOrder(position, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();

                        break;
                    case R.id.buttonTv3:
                        position = i;
                        // The popup is shown first, then the window behind it is dimmed.
                        chouJinMoney(id);
                        lightoff();
                        break;
                    case R.id.buttonTv4:
                        position = i;
                        selectType1Method(id);
                        lightoff();
                        break;
                    case R.id.buttonTv5:
                        position = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认完成?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // queRenOk copies position at this moment, so the confirm result
                                // lands on this row even if another row is tapped meanwhile.
                                queRenOk(id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();

                        break;
                    case R.id.buttonTv6:
                        position = i;
                        intent = new Intent(getActivity(), PuTongOrderPayActivity.class);
                        // Passes the price as the adapter delivered it, as a string.
                        intent.putExtra("servicesprice", price);
                        intent.putExtra("orderNumber", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv7:
                        position = i;
                        intent = new Intent(getActivity(), PingJiaOrderActivity.class);
                        intent.putExtra("ordernum", id);
                        startActivity(intent);
                        break;

                    case R.id.buttonTv1:
                        position = i;
                        intent = new Intent(getActivity(), FaBu1Activity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                }

            }
        };
    }

    /**
     * Sends the cancel request. On success it shows the server's result note, sets the position
     * field back to the cancelled row, and posts an EvenDyname with state "3". This fragment's own
     * handler then writes that state into the row if the tab is visible. A failed request is
     * silently ignored.
     */
    private void quXiaoOrder(int position, String ordernum) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandcancel", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(getActivity(), resultBean.getResultNote()).show();
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("3");
                // The parameter shadows the field, so the qualified name is needed to restore the
                // field.
                OrderFragment4.this.position = position;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Requests one page of orders, using pageNo as nowPage, pageSize as pageCount and type as the
     * state filter. Every caller here passes "10" and "2". Page 1 replaces the list, and later
     * pages append to it.
     */
    private void getDataList(String pageNo, String pageSize, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", pageNo);
        params.put("pageCount", pageSize);
        params.put("state", type);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "myorderdemandlist", params, new SpotsCallBack<FuWuOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FuWuOrderListBean resultBean) {
                // Ends the refresh indicator whatever the response holds.
                smartRefreshLayout.finishRefresh();

                // A null data list leaves the rows, totalPage and the views as they are.
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    if (resultBean.getDataList().size() == 0) {
                        // An empty page only hides the list; noDataLinView's visibility is not
                        // changed in this branch.
                        recyclerView.setVisibility(View.GONE);
                    } else {

                        if (nowPageIndex == 1) {
                            // Needed because reloads triggered by events, a raised reward or an
                            // extension do not clear the list themselves; without it page 1 would
                            // be appended to the old rows.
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
                // Steps back so the next load-more retries the same page. For example, if page 3
                // fails, nowPageIndex returns to 2 and the next load-more asks for 3 again. Page 1
                // is never stepped below.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }


    /**
     * Opens the add-reward popup for the given order. The view, listeners and animation are
     * created only on the first call. Later calls just update moneyOrderNum and show the same
     * popup, so the entered amount from a previous use stays in the field.
     */
    private void chouJinMoney(String ordernum) {
        // Set before the reused listeners can run, so the confirm button always sends the order
        // most recently tapped.
        moneyOrderNum = ordernum;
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
            //必须设置才能点击外部和按返回键取消。
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);

            // Slides the popup from one full parent height below its position up to its resting
            // place, accelerating, over 200 ms.
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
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
                    // Only emptiness is checked; the trimmed text is sent as the amount exactly as
                    // typed.
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                        ToastFactory.getToast(getActivity(), "增加金额不能为空").show();
                        return;
                    }
                    // Reads the field rather than the order passed to the first call, because this
                    // listener outlives that call.
                    addJinMoney(moneyOrderNum, edit1.getText().toString().trim());
                    popupWindow2.dismiss();
                    lighton();

                }
            });
        }
        // Closes a popup that is already open before showing it again. Its dismiss listener
        // restores full brightness, and the caller dims again after this method returns.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // Anchors on R.id.setting looked up in the hosting activity, not in this fragment's view.
        // The popup is centred on the screen.
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView2.startAnimation(animation2);
    }


    /**
     * Sends the extra reward amount for an order and reloads page 1 on success. Failures and
     * errors are ignored without any message to the user.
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
                // Reloads page 1 so the added reward shows in the list.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "2");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /**
     * Dims the whole activity window to 30% opacity behind an open popup; lighton sets it back to
     * 1.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Called from every dismiss path, often twice per dismissal because the dismiss listener also
     * calls it. Setting alpha to 1 again has no further effect.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Opens the time-extension popup for the given order. The popup is built on first use and
     * reused until a confirmed extension sets it back to null. The option list is filled
     * asynchronously by getYanTimeId and is fetched again if an earlier fetch left the list
     * without an adapter.
     */
    private void selectType1Method(String id) {
        // Updated on each open so the reused confirm listener extends the order most recently
        // tapped.
        delayOrderNum = id;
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
            // Runs when the popup is built, and again on a later open if that fetch failed. The
            // list is filled later by the network callback, so the popup can appear empty until
            // the response arrives.
            getYanTimeId(id, recyclerViewShopLei);

            //对取消的点击监听
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow1.dismiss();
                    lighton();

                }
            });

            //对确定按钮的点击监听
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the extension only once an option has been picked. Clearing
                    // popupWindow1 afterwards forces a full rebuild and a fresh fetch of options
                    // the next time.
                    if (!TextUtils.isEmpty(selectTimeID)) {
                        yanChiTimeMe(delayOrderNum, selectTimeID);
                        popupWindow1.dismiss();
                        popupWindow1 = null;
                        selectTimeID = "";
                        lighton();

                    } else {
                        ToastFactory.getToast(getActivity(), "请先选择延长时长").show();
                    }

                }
            });
            //必须设置才能点击外部和按返回键取消。
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);

            // Same slide-up entrance as the reward popup: from one parent height below to rest,
            // over 200 ms.
            animation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
            animation1.setInterpolator(new AccelerateInterpolator());
            animation1.setDuration(200);


            // A second close control alongside tv1; both dismiss the popup without sending
            // anything.
            popupView1.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    lighton();

                }
            });


        } else if (recyclerViewShopLei.getAdapter() == null) {
            getYanTimeId(id, recyclerViewShopLei);
        }
        // A popup that is already showing is closed first so it can be shown again.
        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            lighton();

        }

        popupWindow1.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView1.startAnimation(animation1);

    }

    //获取所有延长时间
    private void getYanTimeId(final String ordernum, final RecyclerView recyclerViewShopLei) {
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
                    public void ItemClickListener(int i, View view, String timesid, String selecteTimeTv) {
                        selectTimeID = timesid;
                        ToastFactory.getToast(getActivity(), "您选择的是" + selecteTimeTv).show();
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //延长时间
    private void yanChiTimeMe(String ordernum, String timesid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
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

                // Reloads page 1 so the extended time shows in the list.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "2");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


    //删除订单
    private void delOrder(final int i, String ordernum) {
        Map<String, String> params = new HashMap<>();
        params.put("ordernum", ordernum);
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemanddelete", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Uses the int overload of remove, so it removes by index, not by value.
                allList.remove(i);
                myOrderList01Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Subscribe(sticky = false,
            threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname event) {
        // Every order tab receives the event; only the tab on screen holds the row acted on.
        if (!getUserVisibleHint()) {
            return;
        }
        VideoActionBean dynameitenbean = event.getVideoActionBean();
        // Applies the state to the row last tapped, not to an order identified by the event.
        // Cancel posts "3" and confirm posts "7", each after setting position back to its own row;
        // any other EvenDyname post also changes that row. An empty allList makes this get throw.
        allList.get(position).setState(dynameitenbean.getState());//改变订单状态
        // A full refresh of the adapter, though only one row changed.
        myOrderList01Adapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }

    //买家确认完成
    private void queRenOk(String ordernum) {

        // Taken at call time because position is overwritten by any later tap while the request is
        // in flight.
        final int i = position;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandconfirm", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {

                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("7");
                // Restores the captured row just before posting, so the handler, which reads
                // position, updates the confirmed order.
                position = i;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


}
