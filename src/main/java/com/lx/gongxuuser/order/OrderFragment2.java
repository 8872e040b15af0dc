/*
 * Shows the orders of the session's uid (queried with state "0") as a paged, pull-to-refresh list
 * and handles each row's action buttons: delete, cancel, add reward, extend time, confirm
 * completion, pay, review, republish and open details. getDataList fetches pages of 10 from
 * myorderdemandlist; page 1 replaces allList and later pages append, and successful reward and
 * extension requests reload page 1. Cancel and confirm instead change a row in place by posting an
 * EvenDyname with the new state, which the EvenDyname subscriber writes into allList at the
 * position field that each handled row click sets first. Two popups that slide up from the bottom
 * are built lazily and reused to collect the reward amount and the extension option. Both read the
 * order from popOrderNum, and lightoff/lighton dim the activity window while they show.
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

public class OrderFragment2 extends Fragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * 1-based page last requested. Page 1 replaces the list and later pages append, so with
     * totalPage 3 and two load-mores the list holds up to 30 rows. Reloads go back to page 1, and a
     * failed load-more steps it back.
     */
    private int nowPageIndex = 1;
    /**
     * Page count reported by the last successful response that carried a list. Load-more only
     * advances while nowPageIndex is below it, and since it starts at 1, load-more requests
     * nothing before the first page arrives.
     */
    private int totalPage = 1;

    /**
     * Backing list handed to the adapter by reference, so every clear, addAll, remove or setState
     * here must be followed by notifyDataSetChanged for the rows to redraw.
     */
    private List<FuWuOrderListBean.DataListBean> allList;
    private MyOrderList01Adapter myOrderList01Adapter;
    /**
     * Reused for every activity launch from the row buttons; each case builds a fresh Intent
     * before starting it.
     */
    private Intent intent;
    /**
     * Index in allList of the row whose button was last clicked. The EvenDyname subscriber reads
     * it to know which row's state to change, so cancel and confirm write their own captured index
     * back just before posting.
     */
    private int position;
    /**
     * Extension option id picked in the time popup; null or empty blocks the confirm button, and
     * it is reset to "" after each confirm.
     */
    private String selectTimeID;

    /**
     * popupWindow1 is the time-extension popup and popupWindow2 the reward popup; both stay null
     * until first opened.
     */
    private PopupWindow popupWindow1, popupWindow2;
    private View popupView1, popupView2;
    private TranslateAnimation animation1, animation2;
    /**
     * List inside popupView1. Its adapter stays null until an options fetch succeeds, and
     * selectType1Method uses that to decide whether to fetch again.
     */
    private RecyclerView recyclerViewShopLei;
    /**
     * Only ever hidden here, when a non-empty page arrives.
     */
    private LinearLayout noDataLinView;

    private static final String TAG = "OrderFragment2";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView. onCreateView can run more than once for
        // one instance, but this runs once, so registering unguarded there would add the
        // subscriber twice.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A type-3 message reloads page 1, which the response clears the list for.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {

        if (messageEvent.getMessageType() == 3) {

            nowPageIndex = 1;
            // Page size "10" and state "0" are the same in every list request in this class.
            getDataList(String.valueOf(nowPageIndex), "10", "0");

            Log.e(TAG, "getEventmessage: http  更新列表数据");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates with no parent, so container must be non-null here only for its Context.
        View view = View.inflate(container.getContext(), R.layout.order_fragment_layout, null);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);

        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);

        // A new list is created each time the view is built, and the adapter below is bound to it.
        allList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        myOrderList01Adapter = new MyOrderList01Adapter(getActivity(), allList);

        recyclerView.setAdapter(myOrderList01Adapter);

        // The first page is loaded by the OnRefreshListener set below; nothing else in
        // onCreateView requests data.
        smartRefreshLayout.autoRefresh();

        myOrderList01Adapter.setOnItemClickListener(getOnItemClickListener());

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Clears the rows at once so stale orders vanish during the request; the response
                // also clears the list when nowPageIndex is 1.
                allList.clear();
                myOrderList01Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "0");

                Log.i(TAG, "onRefresh: 执行下拉刷新方法");

            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // With totalPage 3: at page 1 or 2 this requests the next page, and at page 3 it
                // only closes the footer.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10", "0");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");

                    // The footer closes as soon as the request is sent. The new rows appear later
                    // when onSuccess appends them.
                    smartRefreshLayout.finishLoadMore();

                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any refresh header after 2000 ms, marked as a success, along with the
                    // footer.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });

        // Guarded because a recreated view runs this again on the same registered instance.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        return view;
    }

    /**
     * Each case stores the clicked index in position before acting. id is the order number the
     * adapter passes, and price is used only by the pay button.
     */
    private MyOrderList01Adapter.OnItemClickListener getOnItemClickListener() {

        return new MyOrderList01Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View v, final int position, final String id, final String price) {

                switch (v.getId()) {

                    case R.id.buttonTv2:
                        OrderFragment2.this.position = position;
                        // Init with the current activity before every alert, because the dialog is
                        // built against it.
                        StyledDialog.init(getActivity());
                        // Buttons read "否" then "是", so onSecond is the confirming choice and
                        // onFirst leaves the order untouched.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Passes the index captured at click time, which delOrder removes
                                // on success.
                                delOrder(position, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;

                    case R.id.buttonTv3:
                        OrderFragment2.this.position = position;
                        chouJinMoney(id);
                        // Dims the window after the popup is shown. The popup's dismiss listener
                        // restores full brightness however it closes.
                        lightoff();
                        break;


                    case R.id.buttonTv4:
                        OrderFragment2.this.position = position;
                        selectType1Method(id);
                        lightoff();
                        break;

                    case R.id.buttonTv5:
                        OrderFragment2.this.position = position;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认完成?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // queRenOk copies the position field at send time, so the row it
                                // updates is the one clicked here.
                                queRenOk(id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();

                        break;

                    case R.id.buttonTv6:

                        OrderFragment2.this.position = position;
                        // The row's price goes as servicesprice and the order id as orderNumber.
                        intent = new Intent(getActivity(), PuTongOrderPayActivity.class);
                        intent.putExtra("servicesprice", price);
                        intent.putExtra("orderNumber", id);
                        startActivity(intent);

                        break;

                    case R.id.buttonTv7:

                        OrderFragment2.this.position = position;
                        intent = new Intent(getActivity(), PingJiaOrderActivity.class);
                        intent.putExtra("ordernum", id);
                        startActivity(intent);

                        break;


                    case R.id.buttonTv8:
                        OrderFragment2.this.position = position;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r您是否确定取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Reads the field just set from this click's position parameter.
                                quXiaoOrder(OrderFragment2.this.position, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;

                    case R.id.buttonTv1:
                        OrderFragment2.this.position = position;
                        // Opens FaBu1Activity with the order id under the key "id".
                        intent = new Intent(getActivity(), FaBu1Activity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;

                    case R.id.llView:
                        OrderFragment2.this.position = position;
                        // A tap on the row body opens the order's detail screen.
                        intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;

                }

            }
        };

    }

    /**
     * Cancels the order. On success it shows the server's result note and marks the row state "3"
     * through EvenDyname without reloading.
     */
    private void quXiaoOrder(final int position, String ordernum) {

        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandcancel",
                map, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {

                ToastFactory.getToast(getActivity(), phoneStateBean.getResultNote()).show();
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("3");
                // Another row click may have overwritten position while the request was pending,
                // so the captured index is restored before the subscriber reads it.
                OrderFragment2.this.position = position;
                // POSTING delivery runs getEventmessage(EvenDyname) on this thread before post
                // returns.
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }


    /**
     * Arguments are sent as strings under nowPage, pageCount and state. The response is merged by
     * the nowPageIndex field, not by nowPage.
     */
    private void getDataList(String nowPage, String pageCount, String state) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("nowPage", nowPage);
        map.put("pageCount", pageCount);
        map.put("state", state);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "myorderdemandlist", map,
                new SpotsCallBack<FuWuOrderListBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, FuWuOrderListBean fuWuOrderListBean) {

                        // Runs on every success, including load-more responses, where no refresh
                        // is in progress.
                        smartRefreshLayout.finishRefresh();

                        // A response without a list changes nothing, not even totalPage.
                        if (fuWuOrderListBean.getDataList() != null) {

                            totalPage = fuWuOrderListBean.getTotalPage();
                            // An empty page hides the RecyclerView, and allList keeps whatever it
                            // held.
                            if (fuWuOrderListBean.getDataList().size() == 0) {

                                recyclerView.setVisibility(View.GONE);
                            } else {

                                // Page 1 replaces the rows and later pages append. With 10 rows
                                // shown and page 2 returning 10 more, allList ends with 20.
                                if (nowPageIndex == 1) {

                                    allList.clear();

                                }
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
                        // Steps back so the next load-more asks for the same page again. A failure
                        // at page 3 leaves 2, and the next load-more requests 3. Page 1 never goes
                        // below 1.
                        if (nowPageIndex > 1) {
                            nowPageIndex--;
                        }

                    }
                });


    }

    //弹窗当前对应的订单编号（弹窗会复用，每次打开时更新）
    private String popOrderNum;

    /**
     * Reward top-up popup, built on first use and kept afterwards. The confirm button uses the
     * EditText captured when it was built and popOrderNum, set on every open.
     */
    private void chouJinMoney(final String ordernum) {
        // Set before the reuse check, because the confirm listener built on the first open reads
        // this field rather than the ordernum it captured then.
        popOrderNum = ordernum;

        if (popupWindow2 == null) {

            popupView2 = View.inflate(getActivity(), R.layout.pop_layout_choujin, null);

            TextView tvTitleName = popupView2.findViewById(R.id.tvTitleName);

            // Final so the confirm listener can read it. The same EditText, with whatever was last
            // typed, serves every later open.
            final EditText edit1 = popupView2.findViewById(R.id.edit1);

            tvTitleName.setText("增加酬金");

            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();//恢复屏幕亮度
                }
            });

            // A background drawable lets the focusable popup close on outside touches and the back
            // key.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());

            popupWindow2.setFocusable(true);

            // 设置点击窗口外边窗口消失
            popupWindow2.setOutsideTouchable(true);

            // Moves the view from one parent height below its place (y 1) to its place (y 0), so
            // the panel slides up over 200 ms.
            animation2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                    0f, Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f);

            animation2.setInterpolator(new AccelerateInterpolator());

            animation2.setDuration(200);
            // Cancel and tv1 both just close. Their lighton repeats what the dismiss listener
            // already does.
            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();//恢复屏幕亮度
                }
            });
            popupView2.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    popupWindow2.dismiss();
                    lighton();//恢复屏幕亮度
                }
            });
            popupView2.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only an empty or whitespace amount is rejected. Anything else is sent as the
                    // trimmed text.
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())) {

                        ToastFactory.getToast(getActivity(), "增加金额不能为空").show();

                        return;
                    }

                    // Uses popOrderNum because this listener outlives the call that created it;
                    // the ordernum parameter would keep the first order forever.
                    addJinMoney(popOrderNum, edit1.getText().toString().trim());
                    popupWindow2.dismiss();
                    lighton();//恢复屏幕亮度
                }
            });

        }

        // A second tap while the popup is open closes it first. The caller's lightoff runs after
        // this method returns, so the dim survives this lighton.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            //恢复屏幕亮度
            lighton();
        }

        // Anchors to R.id.setting in the host activity's layout, which must be present there.
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView2.startAnimation(animation2);


    }

    /**
     * Adds money to the order. On success it reloads page 1, and failures are ignored silently.
     */
    private void addJinMoney(String ordernum, String money) {

        // Sends uid, order number and amount to orderdemandaddmoney.
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", ordernum);
        map.put("money", money);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddmoney",
                map, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {

                // Resetting to 1 makes the response replace allList rather than append to it.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "0");

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }

    /**
     * Alpha 0.3 applies to the whole activity window, dimming everything behind the popup until
     * lighton sets it back to 1.0.
     */
    private void lightoff() {
        //获取窗口的LayoutParams，用于改变窗口的透明度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        //更改参数
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void lighton() {
        //获取窗口的LayoutParams，用于改变窗口的透明度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        //更改参数
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Time-extension popup. It is rebuilt after each successful confirm, so the next open fetches
     * the options again, as does an open after a failed fetch. The confirm sends popOrderNum, set on
     * every open.
     */
    private void selectType1Method(final String id) {
        // Set on every open, for the same reason as in chouJinMoney: tv2's listener is built once
        // and reads this field.
        popOrderNum = id;

        if (popupWindow1 == null) {

            // On first build the options are fetched with getYanTimeId using the id of the order
            // being opened.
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
                    lighton();//恢复屏幕亮度
                }
            });

            //请求时间数据

            getYanTimeId(id, recyclerViewShopLei);

            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    popupWindow1.dismiss();
                    lighton();//恢复屏幕亮度

                }
            });

            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // TextUtils.isEmpty is true for both null (nothing picked since creation) and
                    // the "" left after a confirm.
                    if (TextUtils.isEmpty(selectTimeID)) {
                        ToastFactory.getToast(getActivity(), "请先选择延长时长").show();
                        return;

                    }

                    //请求数据
                    yanChiTimeMe(popOrderNum, selectTimeID);
                    // Dismissing after the request is sent runs the dismiss listener, which
                    // restores brightness. Nulling the popup makes the next open inflate a new
                    // view and fetch options again.
                    popupWindow1.dismiss();
                    popupWindow1 = null;
                    // Clearing the choice means the rebuilt popup demands a fresh pick instead of
                    // reusing this one.
                    selectTimeID = "";
                    lighton();//恢复屏幕亮度

                }
            });

            popupWindow1.setBackgroundDrawable(new BitmapDrawable());

            popupWindow1.setFocusable(true);

            // 设置点击窗口外边窗口消失
            popupWindow1.setOutsideTouchable(true);

            animation1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                    0f, Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f);

            animation1.setInterpolator(new AccelerateInterpolator());

            animation1.setDuration(200);
            // The close icon behaves like tv1.
            popupView1.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    lighton();//恢复屏幕亮度
                }
            });

        } else if (recyclerViewShopLei.getAdapter() == null) {
            // An open after a failed or unfinished fetch finds no adapter and requests the options
            // again.
            getYanTimeId(id, recyclerViewShopLei);
        }

        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            //恢复屏幕亮度
            lighton();
        }

        // Same anchor and slide-up animation as the reward popup.
        popupWindow1.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView1.startAnimation(animation1);


    }

    /**
     * Sends an empty request body to getextendtime. On success it installs a fresh layout manager
     * and adapter in the given list, and failures leave the adapter null.
     */
    private void getYanTimeId(String ordernum, final RecyclerView recyclerViewShopLei) {

        Map<String, String> map = new HashMap<>();
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "getextendtime",
                map, new BaseCallback<YanShiBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, YanShiBean yanShiBean) {

                // A new adapter per success means a refetch replaces the whole option list.
                YanShiAdapter yanShiAdapter = new YanShiAdapter(getActivity(), yanShiBean.getDataList());
                recyclerViewShopLei.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerViewShopLei.setAdapter(yanShiAdapter);

                yanShiAdapter.setOnItemClickListener(new YanShiAdapter.OnItemClickListener() {
                    @Override
                    public void ItemClickListener(int pos, View v, String timesId, String selectTimeTv) {

                        // Only the last tapped option is kept. tv2 sends it with popOrderNum.
                        selectTimeID = timesId;

                        ToastFactory.getToast(getActivity(), "您选择的是" + selectTimeTv).show();

                    }
                });

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }

    /**
     * Extends the order by the chosen time option. On success it reloads page 1, and failures are
     * ignored silently.
     */
    private void yanChiTimeMe(String ordernum, String timesId) {

        // The chosen option id goes under the key timesid.
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", ordernum);
        map.put("timesid", timesId);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddtime",
                map, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {

                // As in addJinMoney, page 1 is requested and replaces allList.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "0");

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }

    /**
     * Deletes the order. On success it removes allList[i] locally and redraws, with no reload and
     * no EvenDyname. i must still be a valid index into the current list when the response
     * arrives.
     */
    private void delOrder(final int i, String id) {

        Map<String, String> map = new HashMap<>();
        map.put("ordernum", id);
        map.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemanddelete",
                map, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {

                // Rows after i shift down by one, so indices other rows were clicked with before
                // this point no longer match them.
                allList.remove(i);
                myOrderList01Adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


    /**
     * Applies the posted state to allList at the position field. POSTING delivers on the poster's
     * thread, inside the request callback that posted it. position must be a valid index, or get
     * throws. Every order tab receives the event; only the tab on screen holds the row acted on.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname evenDyname) {
        // Only a fragment its host marks as visible applies the change; the others keep their
        // lists untouched.
        if (!getUserVisibleHint()) {
            return;
        }
        //收到消息后该做的事情
        VideoActionBean dynameitenbean = evenDyname.getVideoActionBean();

        // The state string replaces the row's state, for example "3" after cancel or "7" after
        // confirm, and the adapter redraws from it.
        allList.get(position).setState(dynameitenbean.getState());
        myOrderList01Adapter.notifyDataSetChanged();

        Log.e(TAG, "getEventmessage: http  首页收到消息更新");

    }

    /**
     * Confirms completion. On success it posts EvenDyname with state "7" for the row clicked when it
     * was sent, without reloading the list.
     */
    private void queRenOk(String id) {

        // Captured now because another click may change position before the response; it is
        // written back just before posting.
        final int row = position;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", id);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandconfirm",
                map, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {

                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("7");
                position = row;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

}
