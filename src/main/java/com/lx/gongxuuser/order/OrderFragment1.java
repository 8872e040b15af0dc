/*
 * Shows the user's orders as a paged, pull-to-refresh list and turns each row's button taps into
 * new screens, yes/no dialogs, or bottom popups for adding reward money or extending time. All
 * list loads go through getDataList, which fills the shared allList behind the adapter and tracks
 * nowPageIndex and totalPage. Each button handler first stores the tapped row index in position.
 * Cancel and confirm then post an EvenDyname event, and its handler writes the new state onto that
 * row. A MessageEvent of type 3, or a successful money or time change, reloads page 1. Both popups
 * are built on demand and reused, and showing one dims the host window until it is dismissed.
 */
package com.lx.gongxuuser.order;

import android.annotation.SuppressLint;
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

public class OrderFragment1 extends Fragment {
    private static final String TAG = "OrderFragment1";

    /**
     * Root views of the two popups: 1 is the time-extension picker and 2 is the added-reward form.
     * Each is inflated only when its PopupWindow is null.
     */
    private View popupView1, popupView2;
    /**
     * Holds the extension options. Its adapter stays null until getYanTimeId succeeds, and
     * selectType1Method checks this to fetch the options again on a reused popup.
     */
    private RecyclerView recyclerViewShopLei;
    /**
     * Slide-up entrance animations, started on the popup content each time a popup is shown.
     */
    private TranslateAnimation animation1, animation2;
    private PopupWindow popupWindow1, popupWindow2;

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page most recently requested. Refresh and reloads reset it to 1, load-more increments
     * it, and a failed load-more steps it back.
     */
    private int nowPageIndex = 1;
    /**
     * Page count from the last successful list response. Load-more asks for another page only
     * while nowPageIndex is below it. It starts at 1, so load-more makes no request before the
     * first response arrives.
     */
    private int totalPage = 1;
    private LinearLayout noDataLinView;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter, so changing it and then calling notifyDataSetChanged
     * redraws the rows. Page 1 replaces its contents and later pages append to it; it is never
     * reassigned after onCreateView.
     */
    private List<FuWuOrderListBean.DataListBean> allList;
    private MyOrderList01Adapter myOrderList01Adapter;

    
    private Intent intent;
    /**
     * Index of the row whose button was tapped last. The EvenDyname handler writes the posted
     * state at this index, so it must point into allList when an event arrives.
     */
    private int position;
    /**
     * timesid of the extension option tapped in the popup. While it is null or empty the confirm
     * button only shows a toast, and it is cleared after an extension is sent.
     */
    private String selectTimeID;
    //弹窗当前对应的订单编号（弹窗会复用）
    private String jinMoneyOrderNum;
    /**
     * Order number the reused extension popup acts on; it is set each time the popup is opened.
     */
    private String yanChiOrderNum;


    /**
     * Unregisters the subscription made in onCreateView, so EventBus no longer delivers events to
     * this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Receives MessageEvent posts on the posting thread; every message type other than 3 is
     * ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        int msgType = messageEvent.getMessageType();
        if (msgType == 3) {
            // Message type 3 reloads page 1 (page size 10), which replaces the list.
            nowPageIndex = 1;
            getDataList(String.valueOf(nowPageIndex), "10", "");
            Log.e(TAG, "getEventmessage: http  更新列表数据");
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the container's context to inflate the layout without attaching it, so container
        // must be non-null here.
        View view = View.inflate(container.getContext(), R.layout.order_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);

        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//线性布局
        myOrderList01Adapter = new MyOrderList01Adapter(getActivity(), allList);
        recyclerView.setAdapter(myOrderList01Adapter);
        // Starts a refresh so the first page is requested without the user having to pull.
        smartRefreshLayout.autoRefresh();
        myOrderList01Adapter.setOnItemClickListener(getOnItemClickListener());

        //下拉刷新实现
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empties the rows at once so old orders don't show while page 1 loads;
                // getDataList also clears page 1 when its data arrives.
                allList.clear();
                myOrderList01Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        //上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and nowPageIndex 2 this requests page 3. At page 3 no
                // request is sent and only the indicators are closed.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10", "");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // On the last page both indicators are closed: the refresh indicator after
                    // 2000 ms, marked as a success.
                    smartRefreshLayout.finishRefresh(2000, true);//传入false表示刷新失败
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });


        // EventBus refuses a second registration of the same subscriber, and onCreateView can run
        // again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Maps the id of the tapped view to an action. Every case stores i in position first, so later
     * callbacks and the EvenDyname handler act on that row. id is the order identifier, passed
     * under a different extra key for each screen, and price is used only by the pay case.
     */
    private MyOrderList01Adapter.OnItemClickListener getOnItemClickListener() {
        return new MyOrderList01Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, final int i, final String id, final String price) {
                switch (view.getId()) {
                    case R.id.llView:
                        position = i;
                        intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv1://发布
                        position = i;
                        intent = new Intent(getActivity(), FaBu1Activity.class);
                        intent.putExtra("id", id);//发布需要调用的ID
                        startActivity(intent);
                        break;
                    case R.id.buttonTv2://删除
                        position = i;
                        // The dialog library is set up with the current activity before each
                        // alert. The first button (否) only closes the dialog and the second (是)
                        // runs the action.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                delOrder(i, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;
                    case R.id.buttonTv3://加金额
                        position = i;
                        // The popup is shown first and the window behind it is then dimmed.
                        // Dismissing the popup restores full brightness through lighton.
                        chouJinMoney(id);
                        lightoff();
                        break;
                    case R.id.buttonTv4://延时
                        position = i;
                        selectType1Method(id);
                        lightoff();
                        break;
                    case R.id.buttonTv5://确认
                        position = i;
                        StyledDialog.init(getActivity());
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
                    case R.id.buttonTv6://支付
                        position = i;
                        intent = new Intent(getActivity(), PuTongOrderPayActivity.class);
                        intent.putExtra("servicesprice", price);
                        intent.putExtra("orderNumber", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv7://评价
                        position = i;
                        intent = new Intent(getActivity(), PingJiaOrderActivity.class);
                        intent.putExtra("ordernum", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv8://取消
                        position = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r您是否确定取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // Passes position, which was just set to i, so the cancel callback
                                // can put it back even if other taps change it while the request
                                // runs.
                                quXiaoOrder(position, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;
                }
            }
        };
    }


    //需求单取消订单
    private void quXiaoOrder(final int i, String ordernum) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandcancel", map, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(getActivity(), resultBean.getResultNote()).show();
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("3");
                position = i;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    /**
     * Opens the add-reward popup for an order. The popup and its listeners are built once; later
     * opens only update jinMoneyOrderNum, which the confirm handler reads so the reused popup acts
     * on the latest order. An empty trimmed amount shows a toast and keeps the popup open.
     * Otherwise addJinMoney gets the trimmed text and the popup closes.
     */
    private void chouJinMoney(final String ordernum) {
        jinMoneyOrderNum = ordernum;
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
            // A background drawable with focusable and outside-touchable set lets a tap outside or
            // the back key dismiss the popup, and the dismiss listener then undoes the dimming.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            //动画效果
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);

            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });

            popupView2.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    lighton();
                }
            });

            popupView2.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                        ToastFactory.getToast(getActivity(), "增加金额不能为空").show();
                    } else {
                        addJinMoney(jinMoneyOrderNum, edit1.getText().toString().trim());
                        popupWindow2.dismiss();
                        lighton();
                    }
                }
            });
        }

        // A popup that is already showing is dismissed before it is shown again. The anchor is
        // looked up in the host activity by the id setting, so the activity's layout must contain
        // that view.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView2.startAnimation(animation2);
    }

    //需求增加金额
    private void addJinMoney(String ordernum, String money) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", ordernum);
        map.put("money", money);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddmoney", map, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // On success page 1 is reloaded so the row shows the new amount.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //设置屏幕变暗
    private void lightoff() {
        // Sets the host window's alpha to 0.3 to dim everything behind a popup, and lighton puts
        // it back to 1.0. Both act on the activity's window, so the fragment must be attached when
        // they run.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    //设置屏幕全亮状态
    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }







    /**
     * Opens the time-extension popup for an order. The popup is built whenever popupWindow1 is
     * null: on first use, and after a confirmed extension sets it back to null. When a reused
     * popup's options never loaded, its adapter is still null and the options are fetched again
     * before the popup is shown.
     */
    private void selectType1Method(final String id) {
        yanChiOrderNum = id;
        if (popupWindow1 == null) {
            popupView1 = View.inflate(getActivity(), R.layout.pop_layout_shoplei, null);//用哪个布局
            recyclerViewShopLei = popupView1.findViewById(R.id.recyclerViewShopLei);
            TextView tvTitleName = popupView1.findViewById(R.id.tvTitleName);
            TextView tv1 = popupView1.findViewById(R.id.tv1);
            TextView tv2 = popupView1.findViewById(R.id.tv2);
            tvTitleName.setText("请选择延长时间");
            popupWindow1 = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // The options load asynchronously, so the list stays empty until the response arrives.
            // They are fetched when the popup is built (on first use, or after a confirmed
            // extension nulls popupWindow1), and again on an open after a failed fetch.
            getYanTimeId(id, recyclerViewShopLei);//方法内实现回调


            tv1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    lighton();
                }
            });

            tv2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Example: if no option was tapped, selectTimeID is null or "", so a toast
                    // asks for a choice and the popup stays open. After an option is tapped, its
                    // timesid is sent with yanChiOrderNum, and the popup is dropped so the next
                    // open rebuilds it and fetches the options again.
                    if (!TextUtils.isEmpty(selectTimeID)) {
                        yanChiTimeMe(yanChiOrderNum, selectTimeID);
                        popupWindow1.dismiss();
                        popupWindow1 = null;//设置成为空，下次在获取新的数据列表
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
            //动画效果
            animation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
            animation1.setInterpolator(new AccelerateInterpolator());
            animation1.setDuration(200);

            popupView1.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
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
        popupWindow1.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView1.startAnimation(animation1);
    }

    /**
     * Fetches the extension options with an empty request body. On success it puts a new
     * YanShiAdapter into the list it was given. Tapping an item stores that option's timesid in
     * selectTimeID and toasts its label. Every failure callback is empty, so the list keeps no
     * adapter after a failure.
     */
    private void getYanTimeId(String ordernum, RecyclerView recyclerViewShopLei) {
        Map<String, String> map = new HashMap<>();
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "getextendtime", map, new BaseCallback<YanShiBean>() {
            @Override
            public void onSuccess(Response response, YanShiBean resultBean) {
                YanShiAdapter yanShiAdapter = new YanShiAdapter(getActivity(), resultBean.getDataList());
                recyclerViewShopLei.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listView 默认vertical 即纵向
                recyclerViewShopLei.setAdapter(yanShiAdapter);

                yanShiAdapter.setOnItemClickListener(new YanShiAdapter.OnItemClickListener() {
                    @Override
                    public void ItemClickListener(int i, View view, String timesid, String selectTimeTv) {
                        selectTimeID = timesid;
                        ToastFactory.getToast(getActivity(), "您选择的是" + selectTimeTv).show();
                    }
                });
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Sends the chosen option id for the order. By this point the caller has already closed the
     * popup and cleared selectTimeID, so the empty failure callbacks mean the user gets no sign
     * that the request failed.
     */
    private void yanChiTimeMe(String ordernum, String timesid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", ordernum);
        map.put("timesid", timesid);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddtime", map, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Reloads page 1 so the row reflects the extended time.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    //需求请求列表数据 pageCount每页的数量，分页

    private void getDataList(String pageNo, String pageSize, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("nowPage", pageNo);
        map.put("pageCount", pageSize);
        map.put("state", type);//状态参数

        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "myorderdemandlist", map, new SpotsCallBack<FuWuOrderListBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, FuWuOrderListBean resultBean) {
                smartRefreshLayout.finishRefresh();//停止刷新
                // A response without a data list only stops the refresh: totalPage and the rows
                // stay as they were.
                if (resultBean.getDataList() != null) {
                    totalPage = resultBean.getTotalPage();
                    if (0 == resultBean.getDataList().size()) {//data:[]
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        if (nowPageIndex == 1) {//==1 说明是第一页，刷新需要清空列表重新获取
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
            public void onError(Response response, int errorCode, Exception e) {
                smartRefreshLayout.finishRefresh();//停止刷新
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }

    //需求删除单条数据 ordernum订单编号
    private void delOrder(final int i, String ordernum) {
        Map<String, String> map = new HashMap<>();
        map.put("ordernum", ordernum);
        map.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemanddelete", map, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                allList.remove(i);
                myOrderList01Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }


    /**
     * 订单状态变化时更新当前操作的条目
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(EvenDyname evenDyname) {
        // Every order tab receives the event; only the tab on screen holds the row acted on.
        if (!getUserVisibleHint()) {
            return;
        }
        VideoActionBean dynameitenbean = evenDyname.getVideoActionBean();
        // Writes the posted state onto the row acted on, because every button case stores its
        // index in position first, and cancel and confirm set it back to their row before posting.
        // This runs on the posting thread, which is the request callback for cancel and confirm.
        allList.get(position).setState(dynameitenbean.getState());
        myOrderList01Adapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }

    //需求请求确认完成

    private void queRenOk(String ordernum) {
        final int i = position;
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandconfirm", map, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("7");
                position = i;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

}
