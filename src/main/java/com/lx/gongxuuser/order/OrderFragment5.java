/*
 * Shows one tab of the user's posted orders: a paged list from the "myorderdemandlist" endpoint,
 * always filtered with state "3", ten rows per page, with pull-to-refresh and load-more. Row
 * buttons open the pay, edit, review and detail screens, or run delete, cancel, confirm, add-money
 * and extend-time requests, some after a confirm dialog or a popup. Every tapped row first stores
 * its index in position, which the EvenDyname handler later uses to write a new state into that
 * row. Add-money and extend-time reload page 1 after success, and so does a MessageEvent of type
 * 3; delete removes the row locally. EventBus registration starts in onCreateView and ends in
 * onDestroy.
 */
package com.lx.gongxuuser.order;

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

import static com.lx.gongxuuser.net.NetClass.BASE_URL;

public class OrderFragment5 extends Fragment {

    private static final String TAG = "OrderFragment5";
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Pages are 1-based; page 1 replaces the list and later pages append to it. Reloads go back to
     * page 1, and a failed load-more steps it back.
     */
    private int nowPageIndex = 1;
    private MyOrderList01Adapter myOrderList01Adapter;
    /**
     * The adapter is built on this same list object, so rows are shown by clearing and filling it
     * in place; replacing the reference would leave the adapter on the old list.
     */
    private List<FuWuOrderListBean.DataListBean> allList;
    /**
     * Page count from the last successful list response; load-more only asks for another page
     * while nowPageIndex is below it.
     */
    private int totalPage = 1;
    private Intent intent;
    private LinearLayout noDataLinView;

    /**
     * Both popups are built on first use and then reused; popupWindow1 is set back to null after
     * an extension is submitted, so the next open builds it again.
     */
    private PopupWindow popupWindow1, popupWindow2;
    private View popupView1, popupView2;
    private TranslateAnimation animation1, animation2;
    /**
     * Id of the extension option picked in the popup list; empty or null means nothing is picked,
     * and it is cleared after each submit.
     */
    private String selectTimeID;
    private RecyclerView recyclerViewShopLei;
    /**
     * Index into allList of the row whose button was tapped last; the EvenDyname handler writes
     * into this row, and cancel and confirm set it back to their own row before posting.
     */
    private int position;

    /**
     * Pairs with the register call in onCreateView, so the fragment gets bus events from its first
     * view creation until it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    //订单行为改变
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
        // Only type 3 triggers a reload, and it fetches page 1, since getDataList clears allList
        // only for page 1.
        if (event.getMessageType() == 3) {   //订单发生了变化
            nowPageIndex = 1;
            getDataList(nowPageIndex + "", "10", "3");
            Log.e(TAG, "getEventmessage: http  更新列表数据");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.order_fragment_layout, null);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        // allList and its adapter are created fresh on each view creation, so a rebuilt view
        // starts empty and is filled by the next load.
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderList01Adapter = new MyOrderList01Adapter(getActivity(), allList);
        recyclerView.setAdapter(myOrderList01Adapter);

        smartRefreshLayout.autoRefresh();
        myOrderList01Adapter.setOnItemClickListener(getOnItemClickListener());



        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and redrawn at once, so old rows disappear while page 1 is
                // loading; getDataList would clear it again for page 1 anyway.
                allList.clear();
                myOrderList01Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(nowPageIndex + "", "10", "3");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and nowPageIndex 1, the index becomes 2 and page 2 is
                // requested and appended. finishLoadMore runs right away, so the footer closes
                // before the response arrives.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(nowPageIndex + "", "10", "3");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // On the last page no request is made; both the refresh header and the
                    // load-more footer are closed.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });


        // EventBus throws if the same subscriber is registered twice, and the view can be created
        // again while the fragment stays registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @NonNull
    private MyOrderList01Adapter.OnItemClickListener getOnItemClickListener() {
        // Each case first stores the row index in position, then opens a screen, a dialog or a
        // popup for the order id given by the adapter.
        return new MyOrderList01Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, final int i,final String id, final String price) {
                switch (view.getId()) {

                    // The pay screen gets the row's price and its order number; any state change
                    // it causes comes back through the event handlers below.
                    case R.id.buttonTv6: //btnText ==  付款
                        position = i;
                        intent = new Intent(getActivity(), PuTongOrderPayActivity.class);
                        intent.putExtra("servicesprice", price);
                        intent.putExtra("orderNumber", id);
                        startActivity(intent);
                        break;

                    case R.id.buttonTv1:   //btnText ==  编辑
                        position = i;
                        intent = new Intent(getActivity(), FaBu1Activity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;

                    // The popup is shown before the window is dimmed; its dismiss listener and its
                    // buttons restore full brightness.
                    case R.id.buttonTv3:   //btnText ==  追加酬金
                        position = i;
                        chouJinMoney(id);
                        lightoff();///背景渐暗
                        break;

                    case R.id.buttonTv2:   //btnText ==  删除
                        position = i;
                        StyledDialog.init(getActivity());
                        // Only the second button ("是") runs the delete; the first just closes the
                        // dialog. delOrder gets the index captured at tap time.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }
                            @Override
                            public void onSecond() {
                                delOrder(i,id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;

                    case R.id.buttonTv7:   //btnText ==  评价
                        position = i;
                        intent = new Intent(getActivity(), PingJiaOrderActivity.class);
                        intent.putExtra("ordernum", id);
                        startActivity(intent);
                        break;



                    case R.id.buttonTv5:   //btnText ==  确认完成
                        position = i;
                        StyledDialog.init(getActivity());
                        // On "是" the order is confirmed through queRenOk, which reads position
                        // itself.
                        StyledDialog.buildIosAlert("", "\r是否确认完成?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }
                            @Override
                            public void onSecond() {
                                queRenOk(id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;

                    case R.id.llView:   //进行详情
                        position = i;
                        intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;


                    case R.id.buttonTv8:   //btnText ==  取消订单
                        position = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r您是否确定取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // Here the field position is passed, read at the moment "是" is
                                // pressed, not the captured i used by the delete case.
                                quXiaoOrder(position,id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;


                    case R.id.buttonTv4:   //btnText ==  延长时间
                        position = i;
                        // Opens the extension popup for this order and dims the window, in the
                        // same way as the add-money case.
                        selectType1Method(id);
                        lightoff();///背景渐暗
                        break;
                }
            }
        };
    }


    //确认完成
    private void queRenOk(String id) {
        // Captures the tapped row now and sets it back into position in onSuccess just before
        // posting, so the state "7" goes to this row even if another row was tapped while the
        // request ran.
        final int i = position;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", id);
        // Failures and error responses are ignored here; only success changes the list, through
        // the EvenDyname event.
        OkHttpHelper.getInstance().post(getActivity(), BASE_URL + "orderdemandconfirm", params, new BaseCallback<PhoneStateBean>() {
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
                position = i;
                // Delivery is POSTING, so this fragment's EvenDyname handler runs inside this post
                // call, after position was set on the line above.
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * The parameter hides the field of the same name; onSuccess copies it into the field before
     * posting, so the handler updates this row with state "3".
     */
    private void quXiaoOrder(int position, final String ordernum) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), BASE_URL + "orderdemandcancel", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Shows the server's result note, then updates the row locally instead of
                // reloading the list.
                ToastFactory.getToast(getActivity(),resultBean.getResultNote()).show();
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("3");
                OrderFragment5.this.position = position;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Every call in this file passes page size "10" and type "3", which is sent as the state
     * filter. The outcome depends on nowPageIndex, which the callers set before calling.
     */
    private void getDataList(String pageNo, String pageSize, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));

        params.put("nowPage", pageNo);
        params.put("pageCount", pageSize);
        params.put("state", type);
        OkHttpHelper.getInstance().post(getActivity(), BASE_URL + "myorderdemandlist", params, new SpotsCallBack<FuWuOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FuWuOrderListBean resultBean) {
                // The refresh header is closed on any successful response, even when the data list
                // is null.
                smartRefreshLayout.finishRefresh();
                // A null data list changes nothing, not even totalPage, so the rows on screen
                // stay.
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    // An empty page hides the list and shows the no-data view without touching
                    // allList.
                    if (resultBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataLinView.setVisibility(View.VISIBLE);
                    } else {
                        // Page 1 replaces the rows here, so reloads that do not clear first
                        // (events, add-money, extend-time) do not duplicate rows: with 10 rows
                        // shown and 8 returned, the list ends with 8.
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
                // Rolls back a failed load-more: if the index moved from 2 to 3 and the request
                // failed, it returns to 2, so the next load-more asks for page 3 again. Page 1
                // stays 1.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }


    //弹窗当前对应的订单编号（弹窗会复用，每次打开时更新）
    private String popOrderNum;

    //追加酬金
    private void chouJinMoney(final String ordernum) {
        // The confirm button's listener is created only once, so it reads this field rather than
        // the first order number captured; setting it on every open points the reused popup at the
        // current row.
        popOrderNum = ordernum;
        if (popupWindow2 == null) {
            popupView2 = View.inflate(getActivity(), R.layout.pop_layout_choujin, null);

            TextView tvTitleName = popupView2.findViewById(R.id.tvTitleName);
            final EditText edit1 = popupView2.findViewById(R.id.edit1);

            tvTitleName.setText("增加酬金");
            // Full width and only as tall as its content; the layout sets the position on screen
            // at show time.
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // With a background set, focusable and outside-touchable, a touch outside the popup
            // dismisses it, which fires the dismiss listener and restores brightness.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Slides the content up from one of its own heights below to its resting place, over
            // 200 ms with an accelerating curve.
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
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
                    // Input that is empty after trimming is refused with a toast and the popup
                    // stays open; any other text is sent as is.
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                        ToastFactory.getToast(getActivity(), "增加金额不能为空").show();
                        return;
                    } else {
                        // The request is started before dismissing; its success reloads page 1 on
                        // its own.
                        addJinMoney(popOrderNum,edit1.getText().toString().trim());
                        popupWindow2.dismiss();
                        lighton();
                    }
                }
            });
        }

        // A popup already on screen is closed first, because showAtLocation is not for a window
        // that is already showing.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // Anchored to the view with id setting in the activity's layout, centred; the activity's
        // layout must contain that view.
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView2.startAnimation(animation2);
    }

    /**
     * The amount goes to the server as the trimmed text the user typed.
     */
    private void addJinMoney(String ordernum, String addMoney) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("money", addMoney);
        // Failures and errors are ignored; the list changes only after success.
        OkHttpHelper.getInstance().post(getActivity(), BASE_URL + "orderdemandaddmoney", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // After money is added, page 1 is reloaded from the server.
                nowPageIndex = 1;
                getDataList(nowPageIndex + "", "10", "3");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });







    }

    //窗口变暗
    private void lightoff() {
        // Dims the whole activity window to 30% alpha behind a popup; lighton sets it back to full
        // alpha. Both need the fragment attached to its activity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    //窗口补亮
    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }

    //延长时间
    private void selectType1Method(final String ordernum) {
        // Stored on each open for the same reason as in chouJinMoney: the submit listener is made
        // once and reads this field.
        popOrderNum = ordernum;
        if (popupWindow1 == null) {
            popupView1 = View.inflate(getActivity(), R.layout.pop_layout_shoplei, null);
            // Kept in a field so a later open can check whether the options were ever loaded into
            // it.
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
            // The extension options are fetched once per popup build, with an empty parameter map,
            // and again on a later open if that fetch failed.
            getYanTimeId(ordernum,recyclerViewShopLei);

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
                    // selectTimeID is filled only by a tap in the options list loaded by
                    // getYanTimeId; without one, a toast asks for a choice and the popup stays
                    // open.
                    if (!TextUtils.isEmpty(selectTimeID)) {

                        yanChiTimeMe(popOrderNum,selectTimeID);

                        popupWindow1.dismiss();
                        // Dropping the popup makes the next open build a new one and fetch the
                        // options again; selectTimeID is cleared, so that next open needs a new
                        // choice.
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
            animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);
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
            getYanTimeId(ordernum, recyclerViewShopLei);
        }

        // Same guard as in chouJinMoney: close before showing again, then replay the slide-in
        // animation.
        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            lighton();
        }
        popupWindow1.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView1.startAnimation(animation1);
    }

    private void getYanTimeId(String ordernum,  final RecyclerView recyclerViewShopLei) {
        Map<String, String> params = new HashMap<>();

        // Failures and errors are ignored, so the options list stays empty and the next open tries
        // again.
        OkHttpHelper.getInstance().post(getActivity(), BASE_URL + "getextendtime", params, new BaseCallback<YanShiBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, YanShiBean resultBean) {
                // The adapter and its layout manager are set only on success; this is what
                // selectType1Method checks through getAdapter to see if the list was loaded.
                YanShiAdapter yanShiAdapter = new YanShiAdapter(getActivity(), resultBean.getDataList());
                recyclerViewShopLei.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerViewShopLei.setAdapter(yanShiAdapter);
                yanShiAdapter.setOnItemClickListener(new YanShiAdapter.OnItemClickListener() {
                    @Override
                    public void ItemClickListener(int i,View view, String timesid, String selectTimeTv) {
                        // Only the id is kept for submitting; the label is only shown in the
                        // toast.
                        selectTimeID = timesid;
                        ToastFactory.getToast(getActivity(), "您选择的是" + selectTimeTv).show();
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });



    }

    //延时
    private void yanChiTimeMe(String ordernum, final String timesid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("timesid", timesid);
        // Failures and errors are ignored; only success triggers a reload.
        OkHttpHelper.getInstance().post(getActivity(), BASE_URL + "orderdemandaddtime", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // After the time is extended, page 1 is reloaded from the server.
                nowPageIndex = 1;
                getDataList(nowPageIndex + "", "10", "3");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * On success the row at the index captured at tap time is removed locally and the list is
     * redrawn, with no reload from the server.
     */
    private void delOrder(final int i, final String ordernum) {
        Map<String, String> params = new HashMap<>();
        params.put("ordernum", ordernum);
        params.put("uid", SPTool.getSessionValue("uid"));
        // Error responses are ignored, and the row stays in the list.
        OkHttpHelper.getInstance().post(getActivity(), BASE_URL + "orderdemanddelete", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // The index is the one given at tap time; if allList was reloaded or changed while
                // the request ran, it may point to another row or be past the end.
                allList.remove(i);
                myOrderList01Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //订单行为改变
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname event) {
        // Every order tab receives the event; only the tab on screen holds the row acted on.
        if (!getUserVisibleHint()) {
            return;
        }
        // The state is read from the VideoActionBean posted by queRenOk, quXiaoOrder or another
        // poster of EvenDyname.
        VideoActionBean dynameitenbean = event.getVideoActionBean();
        // Every EvenDyname received writes its state into the row last tapped here (cancel and
        // confirm set it back to their own row first), so position must still be a valid index
        // into allList when the event arrives. This handler is
        // subscribed with POSTING, so it runs on whichever thread posts the event.
        allList.get(position).setState(dynameitenbean.getState());  //订单状态
        // Redraws the whole list after changing one row's state; no request is sent.
        myOrderList01Adapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");

    }
}
