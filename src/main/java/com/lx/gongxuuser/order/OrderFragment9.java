/*
 * Shows a paged list of the orders in state "8" for the uid held in the session, and carries out
 * the actions on each row. Pages from the myorderdemandlist endpoint go into allList, which the
 * adapter shows: pull-to-refresh and every reload ask for page 1 and replace the rows, and
 * load-more appends the next page until totalPage is reached. Row buttons open another activity,
 * ask for confirmation and call the server, or open a reused popup to enter an amount or pick an
 * extension time. After a server action the fragment reloads page 1, removes the row, or posts an
 * EvenDyname event that it receives itself to change the state of the row at position. EventBus
 * registration lasts from the first onCreateView to onDestroy, and a MessageEvent of type 3 also
 * triggers a reload.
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
 * Lists the user's orders with state "8", ten per page, and handles each row's buttons: detail,
 * edit, delete, raise amount, extend time, confirm, pay, review and cancel.
 */
public class OrderFragment9 extends Fragment {
    private final static String TAG = "OrderFragment9";
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private MyOrderList01Adapter myOrderList01Adapter;
    /**
     * List the adapter shows; the code follows each add, clear or remove with notifyDataSetChanged
     * so the rows on screen change with it.
     */
    private List<FuWuOrderListBean.DataListBean> allList;
    //滑动到底部加载时的当前的页数
    private int nowPageIndex = 1;
    //总页数
    private int totalPage = 1;
    private LinearLayout noDataLinView;
    private Intent intent;
    /**
     * Index in allList of the row whose button was clicked last. The EvenDyname handler writes the
     * new state into this row, so the cancel and confirm callbacks set it back to their own row
     * just before posting.
     */
    private int position;
    private RecyclerView recyclerViewShopLei;
    /**
     * Built on first use and reused: popupWindow1 is the extend-time picker and popupWindow2 the
     * raise-amount form. popupWindow1 is set back to null after a confirmed extension, so the next
     * open builds it again.
     */
    private PopupWindow popupWindow1, popupWindow2;
    private TranslateAnimation animation1,animation2;
    private View popupView1,popupView2;
    /**
     * Option id picked in the extend-time list. Null or empty means nothing is picked, and the
     * confirm button then refuses. It is cleared only after a confirmed extension.
     */
    private String selectTimeID;

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除订阅
        EventBus.getDefault().unregister(this);
    }

    /**
     * With ThreadMode.POSTING this runs inside the post call, on the thread that posted the
     * MessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageType() == 3) {
            // Only type 3 reloads; it requests page 1 again, which replaces the rows.
            nowPageIndex = 1;
            getDataList(String.valueOf(nowPageIndex), "10", "8");
            Log.e(TAG, "getEventmessage: http  更新列表数据");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(container.getContext(), R.layout.order_fragment_layout, null);
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        noDataLinView = rootView.findViewById(R.id.noDataLinView);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderList01Adapter = new MyOrderList01Adapter(getActivity(), allList);
        recyclerView.setAdapter(myOrderList01Adapter);
        // No request is made here; the first page arrives through the refresh listener set below.
        smartRefreshLayout.autoRefresh();
        myOrderList01Adapter.setOnItemClickListener(getOnItemClickListener());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request empties the list at once. getDataList also clears on
                // page 1, so rows are not doubled.
                allList.clear();
                myOrderList01Adapter.notifyDataSetChanged();
                nowPageIndex = 1;
                //根据类型获取数据列表
                getDataList(String.valueOf(nowPageIndex), "10", "8");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, two pulls fetch pages 2 and 3; at nowPageIndex 3 the else
                // branch only ends the indicators. totalPage stays 1 until a response sets it, so
                // nothing past page 1 loads before that.
                if (nowPageIndex < totalPage) {
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex), "10", "8");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    // The indicator ends when the request is sent, not when it returns. If the
                    // page fails, getDataList's error path rolls nowPageIndex back.
                    smartRefreshLayout.finishLoadMore();
                } else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Ends any running refresh after 2000 ms, marked as successful, and ends the
                    // load-more at once.
                    smartRefreshLayout.finishRefresh(2000, true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
        // The guard avoids a second register when the view is recreated for the same fragment,
        // which is still registered; EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private MyOrderList01Adapter.OnItemClickListener getOnItemClickListener() {
        return new MyOrderList01Adapter.OnItemClickListener() {
            @Override
            public void ClickListener(View view, int i, String id, String servicesprice) {
                // Each branch first stores the row index in position. The id is sent as the order
                // number to the server calls and to the payment and review screens, and as orderId
                // or id to the detail and edit screens.
                switch (view.getId()) {
                    case R.id.llView:
                        position = i;
                        intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                        intent.putExtra("orderId", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv1:
                        position = i;
                        intent = new Intent(getActivity(), FaBu1Activity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv2:
                        position = i;
                        // The first button, 否, does nothing; the second, 是, runs the action.
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Passes the click-time index i, which delOrder removes once the
                                // server confirms.
                                delOrder(i, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;
                    case R.id.buttonTv3:
                        position = i;
                        chouJinMoney(id);
                        // The popup is shown first, then the window is dimmed; lighton restores it
                        // when the popup goes away by any path.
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
                                queRenOk(id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;
                    case R.id.buttonTv6:
                        position = i;
                        // servicesprice comes from the clicked row, and the order id goes as
                        // orderNumber.
                        intent = new Intent(getActivity(), PuTongOrderPayActivity.class);
                        intent.putExtra("servicesprice", servicesprice);
                        intent.putExtra("orderNumber", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv7:
                        position = i;
                        intent = new Intent(getActivity(), PingJiaOrderActivity.class);
                        intent.putExtra("ordernum", id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv8:
                        position = i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r您是否确定取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                // Passes position rather than i; quXiaoOrder sets it back
                                // before its EvenDyname event changes the row.
                                quXiaoOrder(position, id);
                            }
                        }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("否", "是").show();
                        break;
                }
            }
        };
    }

    /**
     * 取消订单
     */
    private void quXiaoOrder(int i, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", id);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandcancel", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Shows the server's resultNote, then changes the row to state "3" locally through
                // an EvenDyname event instead of reloading the list.
                ToastFactory.getToast(getActivity(), resultBean.getResultNote()).show();
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("3");
                // Setting position back to i keeps the event on the cancelled row, even if another
                // row was clicked while the request ran. The subscriber runs inside post because
                // of ThreadMode.POSTING.
                position = i;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            // This override leaves the row as it was.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Every caller passes page size "10" and state "8"; all three values are sent as strings.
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
                //刷新完成
                smartRefreshLayout.finishRefresh();
                // A null dataList leaves allList, totalPage and the views unchanged.
                if (null != resultBean.getDataList()) {
                    totalPage = resultBean.getTotalPage();
                    // An empty page hides only the RecyclerView; allList keeps its rows.
                    if (resultBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Reads the field, not the pageNo argument. A page-1 request clears the
                        // rows first, which is how a reload after an action replaces the list
                        // instead of appending to it.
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
            public void onError(Response response, int errorCode, Exception e) {
                //刷新完成
                smartRefreshLayout.finishRefresh();
                // Rolls back the increment made by onLoadMore so the failed page is asked for
                // again. A failure on page 3 leaves nowPageIndex at 2, and the next pull asks for
                // 3; a failed page 1 stays at 1.
                if (nowPageIndex > 1) {
                    nowPageIndex--;
                }
            }
        });
    }

    //弹窗当前对应的订单编号（弹窗会复用，每次打开时更新）
    private String popOrderNum;

    /**
     * 加价
     */
    private void chouJinMoney(String ordernum) {
        // Set on every open, before the popup is built or reused, so the confirm listener, made
        // only on the first open, submits the order from the latest open.
        popOrderNum = ordernum;
        final EditText edit1;
        TextView tvTitleName;
        // Views and listeners are set up only once. The confirm listener captures edit1 from this
        // first pass, and nothing clears it, so text typed earlier is still there on later opens.
        if (popupWindow2 == null) {
            //加载布局文件
            popupView2 = View.inflate(getActivity(), R.layout.pop_layout_choujin, null);
            //初始化View
            tvTitleName = popupView2.findViewById(R.id.tvTitleName);
            edit1 = popupView2.findViewById(R.id.edit1);
            tvTitleName.setText("增加酬金");
            popupWindow2 = new PopupWindow(popupView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //popupWindow消失屏幕变为不透明
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background drawable with focusable and outside-touchable set lets a tap outside or
            // the back key close the popup, which fires the dismiss listener.
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            //设置动画
            animation2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            // Slides the content up from one parent height below into place over 200 ms, speeding
            // up as it goes.
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);


            //关闭事件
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
                    // A blank amount is refused with a toast and the popup stays open. Any other
                    // text is sent as typed after trimming; the code here does no numeric check.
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

        // If the popup is already on screen it is closed and shown again, which restarts the
        // slide-in.
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            lighton();
        }
        // Anchored to the view with id setting in the host activity, which must contain it; the
        // popup is centred on screen.
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView2.startAnimation(animation2);
    }

    private void addJinMoney(String ordernum, String money) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("money", money);
        // Only onSuccess acts, so after a failed raise the list stays as it was and no message is
        // shown. On success the whole list is reloaded from page 1.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddmoney", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean bean) {
                // After a successful raise, the list is reloaded from page 1 so the row shows the
                // new amount.
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "8");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void lightoff() {
        // Dims the whole activity window to 30% opacity while a popup is open; lighton sets it
        // back to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * popupWindow消失后恢复亮度（popupWindow出现后是变暗的）
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 延时
     */
    private void selectType1Method(String ordernum) {
        // Updated on every open, so the confirm listener, built once per popup, sends the current
        // order.
        popOrderNum = ordernum;
        TextView tvTitleName;
        final TextView tv1, tv2;
        // A null popupWindow1 means first use, or a confirmed extension since the last open, so
        // the options are fetched again.
        if (popupWindow1 == null) {
            //加载布局文件
            popupView1 = View.inflate(getActivity(), R.layout.pop_layout_shoplei, null);
            //初始化View
            recyclerViewShopLei = popupView1.findViewById(R.id.recyclerViewShopLei);
            tvTitleName = popupView1.findViewById(R.id.tvTitleName);
            tvTitleName.setText("请选择延长时间");
            tv1 = popupView1.findViewById(R.id.tv1);
            tv2 = popupView1.findViewById(R.id.tv2);
            popupWindow1 = new PopupWindow(popupView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //popupWindow消失屏幕变为不透明
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            //填入数据
            getYanTimeId(ordernum, recyclerViewShopLei);
            tv1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    popupWindow1.dismiss();
                    lighton();
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The order is sent only once an option is picked. For example, selectTimeID
                    // "2" sends timesid "2" with popOrderNum.
                    if (!TextUtils.isEmpty(selectTimeID)) {
                        yanChiTimeMe(popOrderNum, selectTimeID);
                        popupWindow1.dismiss();
                        // Dropping the popup makes the next open rebuild it and fetch the options
                        // again, and clearing selectTimeID forces a new choice. Closing through
                        // tv1 or cancle keeps both, so the earlier choice is still set on the next
                        // open.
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
            //设置动画
            animation1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            // Same slide-in as the raise-amount popup.
            animation1.setInterpolator(new AccelerateInterpolator());
            animation1.setDuration(200);

            //关闭事件
            popupView1.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    lighton();
                }
            });

        } else if (recyclerViewShopLei.getAdapter() == null) {
            // Retries the option fetch when an earlier one left the list without an adapter, for
            // example after a failed request.
            getYanTimeId(ordernum, recyclerViewShopLei);
        }

        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            lighton();
        }
        popupWindow1.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView1.startAnimation(animation1);
    }

    private void getYanTimeId(String ordernum, RecyclerView recyclerViewShopLei) {
        Map<String, String> params = new HashMap<>();
        // Each success installs a new YanShiAdapter in the given list, replacing any earlier one.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "getextendtime", params, new BaseCallback<YanShiBean>() {
            @Override
            public void onSuccess(Response response, YanShiBean bean) {
                YanShiAdapter yanShiAdapter = new YanShiAdapter(getActivity(), bean.getDataList());
                recyclerViewShopLei.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerViewShopLei.setAdapter(yanShiAdapter);
                yanShiAdapter.setOnItemClickListener(new YanShiAdapter.OnItemClickListener() {
                    @Override
                    public void ItemClickListener(int position, View view, String timesid, String selectTimeTv) {
                        // Only the latest tap counts; a toast repeats the picked text.
                        selectTimeID = timesid;
                        ToastFactory.getToast(getActivity(), "您选择的是" + selectTimeTv).show();
                    }
                });
            }

            // A failed fetch leaves the list without an adapter, which selectType1Method checks on
            // the next open.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void yanChiTimeMe(String ordernum, String timesid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("timesid", timesid);
        // On success the list reloads from page 1 to show the changed row; the failure callbacks
        // do nothing.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddtime", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean bean) {
                nowPageIndex = 1;
                getDataList(String.valueOf(nowPageIndex), "10", "8");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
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
     * 删除
     */
    private void delOrder(int i, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ordernum", id);
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemanddelete", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                //删除成功
                allList.remove(i);
                myOrderList01Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /*********************************************订单状态更改*************************************************************************************/
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname evenDyname) {
        // Every order tab receives the event; only the tab on screen holds the row acted on.
        if (!getUserVisibleHint()) {
            return;
        }
        final VideoActionBean dynameitenbean = evenDyname.getVideoActionBean();
        // Uses position as the sender left it, which must be a valid index into allList. Only the
        // state changes; the row stays in the list.
        allList.get(position).setState(dynameitenbean.getState());
        myOrderList01Adapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新");
    }

    /**
     * 确认完成
     */
    private void queRenOk(String id) {
        // Copies position when the request starts. Another click may move position before the
        // reply, so it is set back just before the state-"7" event is posted.
        final int i = position;
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", id);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandconfirm", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean bean) {
                // 更改订单状态
                VideoActionBean videoActionBean = new VideoActionBean();
                videoActionBean.setState("7");
                position = i;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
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
