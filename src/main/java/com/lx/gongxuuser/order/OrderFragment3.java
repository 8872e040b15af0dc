/*
 * Shows the user's orders with state "1" as a paged list, and turns each row's buttons into screen
 * launches or server calls: detail, edit, pay, rate, delete, cancel, confirm, add reward money and
 * extend time. Pull-to-refresh, load-more and several server replies share the paging fields
 * nowPageIndex and totalPage, and getDataList fills the one list that the adapter renders. Each
 * button tap first stores the row index in position. Cancel and confirm then post an EvenDyname
 * event, and this fragment's own subscriber uses it to write the new state into that row, while
 * add-money and extend-time reload page 1. Two bottom popups are built on first use and kept for
 * reuse, and the window is dimmed while they are shown; EventBus is registered in onCreateView and
 * unregistered in onDestroy.
 */
package com.lx.gongxuuser.order;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class OrderFragment3 extends Fragment {
    private static final String TAG = "OrderFragment3";
    private RecyclerView recyclerView;
    private List<FuWuOrderListBean.DataListBean> allList;
    private MyOrderList01Adapter myOrderList01Adapter;
    /**
     * The 1-based page last requested. Load-more increments it before the request and onError
     * steps it back, and refresh plus the reloads after add-money, extend-time and a type-3
     * message reset it to 1.
     */
    private int nowPageIndex = 1;
    /**
     * Set from each response that has a non-null data list; load-more asks for a page only while
     * nowPageIndex < totalPage, so with totalPage 3 it stops after page 3.
     */
    private int totalPage = 1;
    private LinearLayout noDataLinView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Index into allList of the row whose button was tapped last; the EvenDyname subscriber and
     * queRenOk read it after the tap has passed.
     */
    private int position;
    private Intent intent;

    /**
     * Views of the extend-time popup, built on the first selectType1Method call; popupWindow1 is
     * set back to null after a submitted extension so that the next open builds it again.
     */
    private View popupView1;
    private PopupWindow popupWindow1;
    private TranslateAnimation animation1;
    private RecyclerView recyclerViewShopLei;
    //延长时间弹窗当前对应的订单号
    private String yanShiOrderId;

    /**
     * Views of the add-money popup, built once and then kept; selectTimeID belongs to the
     * extend-time popup and holds the id tapped in its time list.
     */
    private View popupView2;
    private PopupWindow popupWindow2;
    private TranslateAnimation animation2;
    private String selectTimeID;
    //增加酬金弹窗当前对应的订单号
    private String choujinOrderNum;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView, so the subscribers stop receiving
        // events once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {//接收Eventmessage推送的消息
        // Type 3 reloads page 1 with the same page size 10 and state 1 used by the list.
        if (messageEvent.getMessageType() == 3) {
            nowPageIndex = 1;
            getDataList(String.valueOf(nowPageIndex), "10", "1");
            Log.e(TAG, "getEventmessage: http  更新列表数据");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated from the container's context and not attached, and the view
        // returned here becomes the fragment's view.
        View view = View.inflate(container.getContext(),R.layout.order_fragment_layout,null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        // The adapter is handed this same list instance, so every later update mutates it in place
        // and calls notifyDataSetChanged; reassigning it would leave the adapter showing the old
        // list.
        allList = new ArrayList<>();
        //布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //绑定适配器
        myOrderList01Adapter = new MyOrderList01Adapter(getActivity(),allList);
        recyclerView.setAdapter(myOrderList01Adapter);
        smartRefreshLayout.autoRefresh();
        myOrderList01Adapter.setOnItemClickListener(getOnItemClickListener());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The rows are cleared at once, so the list stays empty until page 1 arrives in
                // getDataList's success callback.
                allList.clear();
                myOrderList01Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex),"10","1");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With totalPage 2 and nowPageIndex 1, page 2 is requested and the index becomes
                // 2; the next pull fails 2 < 2 and takes the else branch.
                if (nowPageIndex<totalPage){
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex),"10","1");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The load-more indicator closes as soon as the request is sent, and the new
                    // rows are appended later by getDataList.
                    smartRefreshLayout.finishLoadMore();
                }else{
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any running refresh after a 2000 ms delay, marked as successful, and
                    // closes load-more at once.
                    smartRefreshLayout.finishRefresh(2000 , true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        // onCreateView can run again on the same fragment instance while onDestroy has not, and
        // EventBus rejects a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        return view;
    }

    private MyOrderList01Adapter.OnItemClickListener getOnItemClickListener() {
        return new MyOrderList01Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, int position, String id, String price) {
                switch (view.getId()) {
                    case R.id.llView:
                        OrderFragment3.this.position = position;
                        intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv1:
                        OrderFragment3.this.position = position;
                        intent = new Intent(getActivity(), FaBu1Activity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv2:
                        OrderFragment3.this.position = position;
                        // StyledDialog is initialised with the current activity before each dialog
                        // is built.
                        StyledDialog.init(getActivity());
                        // The first button, labelled "否", runs onFirst and does nothing; the
                        // second, "是", runs onSecond and carries out the action.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // delOrder receives the position captured by this click, not the
                                // shared field, so a later tap on another row does not change
                                // which row is removed.
                                delOrder(position, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).
                                setBtnText("否", "是").show();
                        break;
                    case R.id.buttonTv3:
                        OrderFragment3.this.position = position;
                        // The popup is shown first, then the window is dimmed to alpha 0.3; the
                        // popup's dismiss listener brings it back to full brightness.
                        chouJinMoney(id);
                        lightoff();
                        break;
                    case R.id.buttonTv4:
                        OrderFragment3.this.position = position;
                        selectType1Method(id);
                        lightoff();
                        break;
                    case R.id.buttonTv5:
                        OrderFragment3.this.position = position;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认完成?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // queRenOk reads the position field at the moment the user
                                // confirms, which is the row set just above unless another tap has
                                // happened in between.
                                queRenOk(id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).
                                setBtnText("否", "是").show();
                        break;
                    case R.id.buttonTv6:
                        OrderFragment3.this.position = position;
                        intent = new Intent(getActivity(), PuTongOrderPayActivity.class);
                        // The pay screen gets the price under "servicesprice" and the order id
                        // under "orderNumber".
                        intent.putExtra("servicesprice",price);
                        intent.putExtra("orderNumber",id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv7:
                        OrderFragment3.this.position = position;
                        intent = new Intent(getActivity(), PingJiaOrderActivity.class);
                        intent.putExtra("ordernum",id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv8:
                        OrderFragment3.this.position = position;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r您是否确定取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // Reads the field at confirm time and passes it to quXiaoOrder,
                                // which stores it back into position before posting its event.
                                quXiaoOrder(OrderFragment3.this.position, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).
                                setBtnText("否", "是").show();
                        break;
                    default:
                }
            }
        };
    }


    /**
     * Posts uid and order number to orderdemandcancel. On success it toasts the server's note and
     * posts state "3" for the row at index i; on error nothing is shown and the row is left as it
     * was.
     */
    private void quXiaoOrder(final int i, String ordernum) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandcancel"
                , params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {
                ToastFactory.getToast(getActivity(), phoneStateBean.getResultNote()).show();
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("3");
                // The subscriber runs inside post with POSTING mode and reads position, so the
                // field is set back to this row before the event goes out.
                position = i;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));//通知消息发给订单列表
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Every parameter is sent as a string. Page 1 replaces the rows and later pages append, so
     * page 2 with 10 rows grows allList from 10 to 20; a null data list only stops the refresh
     * animation.
     */
    private void getDataList(String nowPage, String pageCount, String state) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage", nowPage);
        params.put("pageCount", pageCount);
        params.put("state", state);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "myorderdemandlist"
                , params, new SpotsCallBack<FuWuOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FuWuOrderListBean fuWuOrderListBean) {
                // The refresh spinner is stopped on success and on error, whatever the data holds.
                smartRefreshLayout.finishRefresh();
                if (fuWuOrderListBean.getDataList() != null) {
                    totalPage = fuWuOrderListBean.getTotalPage();
                    if (fuWuOrderListBean.getDataList().size() == 0) {
                        // An empty page hides the list view, and allList keeps its earlier rows.
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Clearing here lets reloads that skip onRefresh's clear (events,
                        // add-money, extend-time) replace the rows rather than append duplicates.
                        if (nowPageIndex == 1)
                            allList.clear();
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        allList.addAll(fuWuOrderListBean.getDataList());
                        myOrderList01Adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                smartRefreshLayout.finishRefresh();
                // Rolls back a failed load-more: if page 3 fails, the index returns to 2 so the
                // next pull asks for page 3 again.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }

    /**
     * 增加佣金
     */

    private void chouJinMoney(final String ordernum) {
        // The order number is stored in a field on every call because the submit listener is
        // created only once and reads this field, not the parameter from the first build.
        choujinOrderNum = ordernum;
        if (popupWindow2 == null) {
            popupView2 = View.inflate(getActivity(), R.layout.pop_layout_choujin, null);
            TextView tvTitleName = popupView2.findViewById(R.id.tvTitleName);
            final EditText edit1 = popupView2.findViewById(R.id.edit1);
            tvTitleName.setText("增加酬金");
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {//当弹窗消失的监听
                    lighton();
                }
            });
            // The background drawable together with focusable and outside-touchable lets a tap
            // outside the popup or the back key close it, and that triggers the dismiss listener.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Slides the popup up from one parent height below (Y from 1.0 to 0) to its place over
            // 200 ms with an accelerating curve.
            animation2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);
            //点击按钮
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
                    // Only empty or whitespace-only input is rejected; the trimmed text is sent as
                    // it is, without being parsed as a number.
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())){
                        ToastFactory.getToast(getActivity(),"增加金额不能为空").show();
                        return;
                    }
                    addJinMoney(choujinOrderNum, edit1.getText().toString().trim());
                    popupWindow2.dismiss();
                    lighton();
                }
            });
        }
        // A popup that is already on screen is closed and brightness restored before it is shown
        // again.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // Centred over the host activity's view with id setting, so the host layout must contain
        // that view.
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView2.startAnimation(animation2);
    }

    /**
     * 增加酬金
     */
    private void addJinMoney(String ordernum, String money) {
        // The callback's error, failure and response handlers are empty, so a failed request shows
        // nothing and leaves the list unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("money", money);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddmoney"
                , params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {
                // A success response reloads page 1, with no toast.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "1");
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
     * 让背景变暗
     */
    private void lightoff() {
        // Changes the alpha of the whole activity window, not only the area behind the popup.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 让背景变亮
     */
    private void lighton() {
        // Called from the button handlers and again from the dismiss listener; setting 1f a second
        // time has no further effect.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 选择延长时间
     */

    private void selectType1Method(final String id) {
        // Stored in a field for the same reason as choujinOrderNum: the submit listener is built
        // once and must see the order of the latest open.
        yanShiOrderId = id;
        if (popupWindow1 == null) {
            popupView1 = View.inflate(getActivity(), R.layout.pop_layout_shoplei, null);
            recyclerViewShopLei = popupView1.findViewById(R.id.recyclerViewShopLei);
            final TextView tvTitleName = popupView1.findViewById(R.id.tvTitleName);
            final TextView tv1 = popupView1.findViewById(R.id.tv1);
            final TextView tv2 = popupView1.findViewById(R.id.tv2);
            tvTitleName.setText("请选择延长时间");
            popupWindow1 = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {//当弹窗消失的监听
                    lighton();
                }
            });
            // The time list is fetched when the popup is built, and again on a later open if that
            // fetch failed.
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
                    // Submitting needs a time row picked in the list; selectTimeID is filled only
                    // by a tap in the list's adapter.
                    if (!TextUtils.isEmpty(selectTimeID)) {
                        yanChiTimeMe(yanShiOrderId, selectTimeID);
                        popupWindow1.dismiss();
                        // Dropping the popup makes the next open build it again and fetch the time
                        // list afresh.
                        popupWindow1 = null;
                        // Cleared so that the next open needs a fresh pick before it can submit.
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
            animation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0);
            animation1.setInterpolator(new AccelerateInterpolator());
            animation1.setDuration(200);
            //点击取消按钮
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
        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            lighton();
        }
        // Anchored to the host activity's view with id setting and slid in with animation1, as in
        // the add-money popup.
        popupWindow1.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView1.startAnimation(animation1);
    }

    /**
     * 获取时间列表
     */
    private void getYanTimeId(String ordernum, final RecyclerView recyclerViewShopLei) {
        // The request carries no parameters, so the same time list is fetched for every order.
        Map<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "getextendtime"
                , params, new BaseCallback<YanShiBean>() {
            @Override
            public void onSuccess(Response response, YanShiBean yanShiBean) {
                // Each success builds a new adapter and layout manager on the popup's list, which
                // also makes getAdapter() non-null, so selectType1Method stops fetching again.
                YanShiAdapter yanShiAdapter = new YanShiAdapter(getActivity(), yanShiBean.getDataList());
                recyclerViewShopLei.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerViewShopLei.setAdapter(yanShiAdapter);
                yanShiAdapter.setOnItemClickListener(new YanShiAdapter.OnItemClickListener() {
                    @Override
                    public void ItemClickListener(int position, View view, String id, String text) {
                        // A tap only records the id and toasts its label; tv2 then sends that id
                        // as timesid.
                        selectTimeID = id;
                        ToastFactory.getToast(getActivity(), "您选择的是" + text).show();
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

    /**
     * 延长时间的方法
     */
    private void yanChiTimeMe(String ordernum, String timesid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("timesid", timesid);
        // On success the server's note is toasted and page 1 is reloaded so the extended order
        // shows its new data; failures are silent.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddtime"
                , params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {
                ToastFactory.getToast(getActivity(), phoneStateBean.getResultNote()).show();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "1");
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
     * 删除订单
     */
    private void delOrder(final int i, String ordernum) {
        // On success the row at index i is removed from allList and the rows below move up by one,
        // so with i = 2 the fourth row becomes the third; on error the list is kept.
        Map<String, String> params = new HashMap<>();
        params.put("ordernum", ordernum);
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemanddelete"
                , params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {
                allList.remove(i);
                myOrderList01Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname evenDyname) {
        // Every order tab receives the event; only the tab on screen holds the row acted on.
        if (!getUserVisibleHint()) {
            return;
        }
        // The state comes from the event's VideoActionBean, "3" after a cancel and "7" after a
        // confirm in this fragment.
        VideoActionBean dynameitenbean = evenDyname.getVideoActionBean();
        // The event carries only a state, so it is written into the row at position, the index
        // saved by the button click in this list, which cancel and confirm set back to their own
        // row before posting. Every click branch sets position for this reason.
        allList.get(position).setState(dynameitenbean.getState());
        myOrderList01Adapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }

    /**
     * 确认完成按钮订单
     */
    private void queRenOk(String ordernum) {
        // The index is captured when the request starts, then stored back into position just
        // before the event is posted, because the subscriber locates the row through that field.
        final int i = position;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        // Unlike cancel, confirming shows no toast, and its error, failure and response handlers
        // are empty.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandconfirm"
                , params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("7");
                position = i;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));//通知消息发给订单列表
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
