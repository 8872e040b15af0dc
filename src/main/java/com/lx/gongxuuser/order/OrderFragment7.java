/*
 * Shows one order tab: a paged, pull-to-refresh list of the user's orders, fetched ten rows at a
 * time with state "5", plus per-row actions chosen by which button view was clicked. Each click
 * stores the row index in position. Detail, edit, pay and review open other activities, while
 * delete, cancel and confirm ask in a dialog before calling the server. Raising the reward and
 * extending the time each use a lazily built popup that dims the window while it is open and
 * reload page 1 on success. Cancel and confirm post an EvenDyname that this same fragment receives
 * to rewrite the state of the row at position, and a MessageEvent of type 3 reloads page 1.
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

public class OrderFragment7 extends Fragment {


    private RecyclerView recyclerView;
    /**
     * The list handed to the adapter in onCreateView; loads, deletes and state changes edit it in
     * place and then call notifyDataSetChanged, so it is never reassigned afterwards.
     */
    private List<FuWuOrderListBean.DataListBean> allList;
    private MyOrderList01Adapter myOrderList01Adapter;
    private LinearLayout noDataLinView;

    /**
     * One-based page last requested: reset to 1 by refresh and by every reload, raised by
     * load-more, and lowered again when that load fails.
     */
    private int nowPageIndex = 1;
    /**
     * Page count from the last response whose list was not null; starting at 1 makes load-more do
     * nothing until the first page has arrived.
     */
    private int totalPage = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private View popupView1;
    private View popupView2;
    private RecyclerView recyclerViewShopLei;
    private TranslateAnimation animation1;
    private TranslateAnimation animation2;
    /**
     * Id of the extension option last tapped in the time popup; null or empty means nothing is
     * chosen yet, and a successful confirm sets it back to empty.
     */
    private String selectTimeID;
    /**
     * Built by selectType1Method and set back to null after a confirmed extension, so the next
     * open rebuilds it; popupWindow2 is built once and reused.
     */
    private PopupWindow popupWindow1;
    private PopupWindow popupWindow2;
    // 弹窗复用时当前操作的订单号
    private String choujinOrderNum;
    /**
     * Order number for the time popup, rewritten on every open because the confirm listener is
     * created once and reads this field, not the argument.
     */
    private String yanShiOrderNum;
    private Intent intent;
    // 这用来取所点击位置
    private int position;
    private static final String TAG = "OrderFragment7";
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the thread that posted the event; any message type other than 3 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent event) {
        if (event.getMessageType() == 3) {
            // Type 3 reloads the list from page 1 with the same page size and state filter as every
            // other load here, so page 1 replaces the rows.
            nowPageIndex = 1;
            getDataList(String.valueOf(nowPageIndex), "10", "5");
            Log.e(TAG, "getEventmessage: http  更新列表数据");
        }

    }
    /**
     * Inflates with the container's context, so container must not be null here; the adapter gets
     * allList before any data exists.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.order_fragment_layout, null);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);

        recyclerView = view.findViewById(R.id.recyclerView);
        noDataLinView = view.findViewById(R.id.noDataLinView);
        allList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderList01Adapter = new MyOrderList01Adapter(getActivity(), allList);
        recyclerView.setAdapter(myOrderList01Adapter);
        // No other line here asks for page 1, so the first load depends on this refresh reaching
        // the onRefresh listener set below.
        smartRefreshLayout.autoRefresh();

        myOrderList01Adapter.setOnItemClickListener(getOnItemClickListener());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新从第一页开始
                allList.clear();
                myOrderList01Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "5");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");


            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is only requested while pages remain; e.g. with totalPage 3 and
                // nowPageIndex 2 it asks for page 3, and at 3 it just closes the footer.
                if (nowPageIndex < totalPage) {

                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10", "5");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The footer closes as soon as the request is sent, not when the reply
                    // arrives.
                    smartRefreshLayout.finishLoadMore();
                } else {


                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Both indicators close here; the header only after a 2000 ms delay.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }

            }
        });
        // Guarded because onCreateView can run again on the same instance, and EventBus throws
        // when an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        return view;
    }


    /**
     * Dispatches on the id of the clicked view; i is the row index and the same id string is sent
     * on as orderId, id, orderNumber or ordernum depending on the target screen.
     */
    private MyOrderList01Adapter.OnItemClickListener getOnItemClickListener() {
        return new MyOrderList01Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, int i, String id, String price) {

                switch (view.getId()) {


                    case R.id.llView:
                        position = i;
                        intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                    // 编辑订单
                    case R.id.buttonTv1:
                        position = i;
                        intent = new Intent(getActivity(), FaBu1Activity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                    // 删除订单
                    case R.id.buttonTv2:
                        position = i;
                        StyledDialog.init(getActivity());
                        // Buttons read 否 then 是; onFirst does nothing, and onSecond runs the
                        // delete with the index and order number captured at click time.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {


                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {

                                // delOrder removes the row at i when the server agrees, so i must
                                // still point at the same row when the reply arrives.
                                delOrder(i, id);

                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();

                        break;
                    // 增加酬金
                    case R.id.buttonTv3:
                        position = i;
                        // Shows the reward popup for this order and then dims the window; the
                        // popup's dismiss listener restores full brightness.
                        chouJinMoney(id);
                        lightoff();
                        break;
                    // 延长时间
                    case R.id.buttonTv4:
                        position = i;
                        // Opens the extension popup for this order; its options may still be
                        // loading when it first appears.
                        selectType1Method(id);
                        //弹出蒙层
                        lightoff();

                        break;

                    // 确认完成
                    case R.id.buttonTv5:

                        position = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否确认完成?", new MyDialogListener() {


                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {

                                // queRenOk reads the position field, set just above, to know which
                                // row to mark once the server confirms.
                                queRenOk(id);

                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();


                        break;

                    // 去支付
                    case R.id.buttonTv6:
                        position = i;
                        // The pay screen receives the price string from the row together with the
                        // order number.
                        intent = new Intent(getActivity(), PuTongOrderPayActivity.class);
                        intent.putExtra("servicesprice", price);
                        intent.putExtra("orderNumber", id);
                        startActivity(intent);

                        break;


                    // 去评价
                    case R.id.buttonTv7:
                        position = i;
                        intent = new Intent(getActivity(), PingJiaOrderActivity.class);
                        intent.putExtra("ordernum", id);
                        startActivity(intent);
                        break;
                    // 取消待支付订单
                    case R.id.buttonTv8:
                        position = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r您是否确定取消订单?", new MyDialogListener() {


                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {

                                // Passes the field rather than i; quXiaoOrder keeps its own copy
                                // and writes it back before posting the state event.
                                quXiaoOrder(position, id);


                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();

                        break;


                }

            }
        };
    }

    // 取消订单

    private void quXiaoOrder(final int position, String ordernum) {
        // Asks the server to cancel the order; on success it shows the server's note and posts
        // state "3", which the EvenDyname handler applies to the row at the restored position.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandcancel", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {


            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(getActivity(), resultBean.getResultNote()).show();
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("3");
                // Puts back the index captured when the call was made, since position may have
                // been changed by another click while the request was pending.
                OrderFragment7.this.position = position;
                // With POSTING delivery the handler runs at once on this thread, so it reads
                // position as set on the line above.
                EventBus.getDefault().post(new EvenDyname(videoActionBean));

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


    /**
     * Posts one page request, sending pageNo as nowPage, pageSize as pageCount and type as state;
     * every caller here passes "10" and "5".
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

                // Closes the refresh header for any successful reply, even one whose list is null.
                smartRefreshLayout.finishRefresh();
                // 返回的列表为空时隐藏列表
                if (resultBean.getDataList() != null) {
                    // totalPage is only taken from a reply with a list, so a null list leaves the
                    // old count and the rows untouched.
                    totalPage = resultBean.getTotalPage();

                    if (resultBean.getDataList().size() == 0) {

                        // An empty page only hides the list; the rows and the no-data view keep
                        // whatever state they had.
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Only page 1 replaces the list; any other page is appended.
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        // E.g. after page 1 with ten rows, page 2 with ten more leaves allList
                        // holding twenty rows in server order.
                        allList.addAll(resultBean.getDataList());


                        myOrderList01Adapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed load-more steps the page back so the next pull asks for the same page
                // again; e.g. failing on page 3 leaves nowPageIndex at 2, and page 1 is never
                // lowered.
                smartRefreshLayout.finishRefresh();
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }

            }
        });

    }


    // 增加酬金
    private void chouJinMoney(final String ordernum) {
        // Kept in a field because the confirm listener below is made once with the popup and must
        // act on the order from the latest open.
        choujinOrderNum = ordernum;

        // The popup, its views and listeners are built only on the first call; later opens reuse
        // them, including any amount still typed in edit1.
        if (popupWindow2 == null) {
            popupView2 = View.inflate(getActivity(), R.layout.pop_layout_choujin, null);
            TextView tvTitleName = popupView2.findViewById(R.id.tvTitleName);
            final EditText edit1 = popupView2.findViewById(R.id.edit1);
            tvTitleName.setText("增加酬金");

            popupWindow2 = new PopupWindow(popupView2,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    lighton();

                }
            });

            // A background drawable is set so that, with focus and outside touch enabled, tapping
            // outside or pressing back can dismiss the popup.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            //使其聚集
            popupWindow2.setFocusable(true);
            //设置允许在外点击消失
            popupWindow2.setOutsideTouchable(true);

            //设置动画
            // 参数说明：
            // fromXType :动画起始点X坐标的类型
            // fromXValue :动画起始点X坐标的值
            // toXType :动画结束点X坐标的类型
            // toXValue :动画结束点X坐标的值
            // fromYType :动画起始点Y坐标的类型
            // fromYValue :动画起始点Y坐标的值
            // toYType :动画结束点Y坐标的类型
            // toYValue :动画结束点Y坐标的值
            animation2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            // animation2 moves the content from one parent height below its place up to its place,
            // over 200 ms with rising speed.
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);
            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing also fires the dismiss listener, which restores alpha too, so
                    // both paths end with the window at full brightness.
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
                    // Only a non-blank trimmed amount is sent, passed on as the typed text; no
                    // numeric check happens here.
                    if (!TextUtils.isEmpty(edit1.getText().toString().trim())) {

                        addJinMoney(choujinOrderNum, edit1.getText().toString().trim());
                        popupWindow2.dismiss();
                        lighton();
                    } else {
                        ToastFactory.getToast(getActivity(), "增加金额不能为空").show();
                    }


                }
            });

        }


        // Reopening while shown dismisses first so showAtLocation never runs on a popup that is
        // already showing.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }

        // Anchored to the view with id setting, which has to exist in the hosting activity's
        // layout.
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        // The animation starts after showing, so the content slides in on every open, not just the
        // first.
        popupView2.startAnimation(animation2);
    }

    // 增加酬金
    private void addJinMoney(String ordernum, String money) {
        // Sends the extra amount as a string; the server's reply body is not read, only success
        // triggers the reload.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("money", money);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddmoney", params, new BaseCallback<PhoneStateBean>() {


            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {

                // Reloads from page 1 so the new amount shows and page 1 replaces the rows.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "5");


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    // 蒙层效果
    private void lightoff() {
        // Dims the whole activity window to alpha 0.3 behind the popup; lighton sets it back to
        // 1.0, and both need the fragment to be attached to an activity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }

    private void selectType1Method(final String ordernum) {
        // Kept in a field because tv2's listener is made once per popup and reads this field, not
        // the argument.
        yanShiOrderNum = ordernum;

        // The popup is built when null: on the first call and after every confirmed extension,
        // which drops it.
        if (popupWindow1 == null) {
            popupView1 = View.inflate(getActivity(), R.layout.pop_layout_shoplei, null);
            recyclerViewShopLei = popupView1.findViewById(R.id.recyclerViewShopLei);


            TextView tvTitleName = popupView1.findViewById(R.id.tvTitleName);
            tvTitleName.setText("请选择延长时间");
            // 取消按钮
            TextView tv1 = popupView1.findViewById(R.id.tv1);
            // 确定按钮
            TextView tv2 = popupView1.findViewById(R.id.tv2);


            popupWindow1 = new PopupWindow(popupView1,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    lighton();

                }
            });
            // The time options load asynchronously when the popup is built, and again on a later
            // open while the list has no adapter; until they arrive the list is empty and confirm
            // is refused.
            getYanTimeId(ordernum, recyclerViewShopLei);
            // 取消按钮点击事件
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    lighton();
                }
            });
            // 确定按钮的点击事件
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectTimeID is set only by tapping an option in the list, so an empty list
                    // or no tap leaves it blank and the toast shows.
                    if (!TextUtils.isEmpty(selectTimeID)) {

                        yanChiTimeMe(yanShiOrderNum, selectTimeID);
                        popupWindow1.dismiss();
                        // Dropping the popup makes the next open rebuild it and fetch the options
                        // again, and clearing selectTimeID stops the old choice carrying over to
                        // another order.
                        popupWindow1 = null;
                        selectTimeID = "";

                        lighton();
                    } else {

                        ToastFactory.getToast(getActivity(), "请先选择延长时长").show();

                    }


                }
            });


            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            //使其聚集
            popupWindow1.setFocusable(true);
            //设置允许在外点击消失
            popupWindow1.setOutsideTouchable(true);

            //设置动画
            // 参数说明：
            // fromXType :动画起始点X坐标的类型
            // fromXValue :动画起始点X坐标的值
            // toXType :动画结束点X坐标的类型
            // toXValue :动画结束点X坐标的值
            // fromYType :动画起始点Y坐标的类型
            // fromYValue :动画起始点Y坐标的值
            // toYType :动画结束点Y坐标的类型
            // toYValue :动画结束点Y坐标的值
            animation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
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
            // Retries the option fetch on a reused popup whose earlier fetch never set an adapter.
            getYanTimeId(ordernum, recyclerViewShopLei);
        }

        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            lighton();
        }
        // Same anchor and centring as the reward popup, with animation1 started after showing.
        popupWindow1.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView1.startAnimation(animation1);
    }

    /**
     * Fetches the extension options with an empty parameter map; on success it fills the given
     * list with a new YanShiAdapter whose taps set selectTimeID.
     */
    private void getYanTimeId(String ordernum, final RecyclerView recyclerViewShopLei) {
        Map<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "getextendtime", params, new BaseCallback<YanShiBean>() {


            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, YanShiBean resultBean) {

                // A new adapter is set on each successful fetch, so getAdapter() stays null only
                // until the first success.
                YanShiAdapter adapter = new YanShiAdapter(getActivity(), resultBean.getDataList());
                recyclerViewShopLei.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerViewShopLei.setAdapter(adapter);
                adapter.setOnItemClickListener(new YanShiAdapter.OnItemClickListener() {
                    @Override
                    public void ItemClickListener(int i, View itemView, String timesid, String selectTimeTv) {
                        // Each tap overwrites the choice, so the last option tapped before confirm
                        // is the one sent.
                        selectTimeID = timesid;
                        ToastFactory.getToast(getActivity(), "您选择的是" + selectTimeTv).show();

                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }


    // 延长时间回写
    private void yanChiTimeMe(final String ordernum, String timesid) {
        // Sends the chosen option id as timesid for the order, then reloads page 1 on success so
        // the new time shows.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("timesid", timesid);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddtime", params, new BaseCallback<PhoneStateBean>() {


            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "5");

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    // 删除订单
    private void delOrder(final int i, String ordernum) {


        // On success the row is removed locally at index i instead of reloading, so the pages
        // already loaded stay in the list.
        Map<String, String> params = new HashMap<>();
        params.put("ordernum", ordernum);
        params.put("uid", SPTool.getSessionValue("uid"));


        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemanddelete", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                allList.remove(i);
                myOrderList01Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname event) {
        // Every order tab receives the event; only the tab on screen holds the row acted on.
        if (!getUserVisibleHint()) {
            return;
        }
        // The event carries only a state string; which row it changes comes from the position
        // field.
        VideoActionBean videoActionBean = event.getVideoActionBean();
        // Whichever row was clicked last is the one updated, so every click branch sets position
        // before anything can post an EvenDyname. Any EvenDyname posted while this tab is on
        // screen lands here, including the ones this class posts itself ("3" after cancelling,
        // "7" after confirming). position must still be a valid index into allList, or get throws.
        allList.get(position).setState(videoActionBean.getState());
        myOrderList01Adapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");


    }

    /**
     * Copies position now, since the field can change before the reply; on success the copy is
     * written back and state "7" is posted so the EvenDyname handler marks that row.
     */
    private void queRenOk(String id) {
        final int i = position;


        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", id);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandconfirm", params, new BaseCallback<PhoneStateBean>() {


            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("7");
                // Restoring position just before posting matters because POSTING delivery runs the
                // handler at once on this thread, and it reads the field straight away.
                position = i;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });


    }

}
