/*
 * Shows the signed-in user's orders as a paged list that is fetched from myorderdemandlist, with
 * pull-to-refresh restarting at page 1 and load-more advancing nowPageIndex until totalPage. Each
 * row button either starts another activity with the row's order id, asks for confirmation and
 * then posts a delete, cancel or confirm request, or opens one of two reusable popups that send an
 * amount or a chosen time for that order. The shared field position records the tapped row. After
 * a cancel or confirm request succeeds, an EvenDyname event goes through EventBus, and the handler
 * here writes the new state into allList at position. While a popup is open, lightoff and lighton
 * dim and restore the activity window. A type-3 MessageEvent and each successful amount or time
 * request reload page 1.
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

/**
 * This fragment lists orders with state "9" in pages of 10. From each row it opens the popups of
 * chouJinMoney and selectType1Method or the dialogs for deleting and cancelling.
 */
public class OrderFragment10 extends Fragment {

    private static final String TAG = "OrderFragment10";

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private MyOrderList01Adapter myOrderList01Adapter;
    /**
     * Holds the rows that the adapter shows; it is handed to the adapter at creation, and every
     * change made here is followed by notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<FuWuOrderListBean.DataListBean> allList;
    /**
     * Page last requested, counting from 1. getDataList uses it to choose between replacing and
     * appending rows, and steps it back by one when a later page fails.
     */
    private int nowPageIndex=1;
    /**
     * Starts at 1, so load-more requests nothing until a response has set the real page count.
     */
    private int totalPage=1;
    /**
     * The views, window and slide animation of each popup are built on the popup's first use and
     * then reused.
     */
    private View popupView2;
    private PopupWindow popupWindow2;
    private TranslateAnimation animation2;
    private View popupView1;
    private PopupWindow popupWindow1;
    private TranslateAnimation animation1;
    private LinearLayout noDataLinView;
    private RecyclerView recyclerViewShopLei;
    /**
     * Set when a row in the time list is tapped. The confirm button refuses to proceed while it is
     * null or empty.
     */
    private String selectTimeID;
    private Intent intent;
    /**
     * Index in allList of the row last tapped. Every button branch sets it, and the EvenDyname
     * handler writes the new state into this row.
     */
    private int position;
    //弹窗复用时当前操作的订单号
    private String chouJinOrderNum;
    /**
     * Read by the confirm listener at click time rather than captured when the listener was built,
     * so reopening the popup for another order redirects the request.
     */
    private String yanShiOrderNum;

    /**
     * Pairs with the register in onCreateView; after this, neither subscriber method receives
     * events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on whichever thread posts the event; any message type other than 3 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent event) {
        // Type 3 reloads from page 1, with the same page size 10 and state 9 as every list
        // request, so page 1 replaces the rows.
        if (event.getMessageType()==3){
            nowPageIndex=1;
            getDataList(String.valueOf(nowPageIndex),"10","9");
            Log.e(TAG, "getEventmessage: http  更新列表数据" );
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached to container here; the fragment
        // manager adds the returned view itself.
        View rootView=View.inflate(container.getContext(), R.layout.order_fragment_layout,null);
        smartRefreshLayout=rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView=rootView.findViewById(R.id.recyclerView);
        noDataLinView=rootView.findViewById(R.id.noDataLinView);

        // A fresh list and adapter are made on each onCreateView, so a recreated view always
        // starts with no rows.
        allList=new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderList01Adapter=new MyOrderList01Adapter(getActivity(),allList);
        recyclerView.setAdapter(myOrderList01Adapter);
        // The first page is not requested directly here; it arrives only when this refresh reaches
        // the OnRefreshListener registered below.
        smartRefreshLayout.autoRefresh();

        myOrderList01Adapter.setOnItemClickListener(getOnItemClickListener());


//        初始化刷新数据
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshLayout) {
                // Rows are cleared at once, so the list shows empty while the request runs;
                // getDataList would also clear them when page 1 comes back.
                allList.clear();
                myOrderList01Adapter.notifyDataSetChanged();
                nowPageIndex=1;
                getDataList(String.valueOf(nowPageIndex),"10","9");
                Log.i(TAG, "onRefresh: 执行下拉刷新方法");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( RefreshLayout refreshlayout) {
                // Example: with totalPage 3, successive pulls request pages 2 and 3; at page 3 the
                // else branch only closes the loading indicators. finishLoadMore is called right
                // after sending, not when the response arrives.
                if (nowPageIndex<totalPage){
                    nowPageIndex++;
                    getDataList(String.valueOf(nowPageIndex),"10","9");
                    Log.i(TAG, "onLoadMore: 执行上拉加载");
                    smartRefreshLayout.finishLoadMore();
                }else {
                    Log.i(TAG, "onLoadMore: 相等不可刷新");
                    // Closes any refresh header after a 2000 ms delay and marks it successful.
                    smartRefreshLayout.finishRefresh(2000,true);
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });

        // The guard avoids a second registration when the view is rebuilt, because EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }




    /**
     * The adapter reports the tapped view, the row index i, the order id and the price, and
     * view.getId() selects the action. Every branch stores i in position before doing anything
     * else.
     */
    private MyOrderList01Adapter.OnItemClickListener getOnItemClickListener() {
        return new MyOrderList01Adapter.OnItemClickListener() {
            @Override
            public void ClickListener( View view, int i, String id,String price) {
                switch (view.getId()) {
                    case R.id.llView:
                        position=i;
                        // The one intent field is replaced on each tap; only the latest one is
                        // kept.
                        intent=new Intent(getActivity(), MyOrderDetailActivity.class);
                        intent.putExtra("orderId",id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv1:
                        position=i;
                        intent=new Intent(getActivity(), FaBu1Activity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv2:
                        position=i;
                        StyledDialog.init(getActivity());
                        // The delete runs only from onSecond, the callback for the second button
                        // text; onFirst is empty, so the first button sends nothing.
                        StyledDialog.buildIosAlert("", "\r是否删除订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                // Passes i as captured at tap time rather than the position field.
                                delOrder(i,id);
                            }
                        }).setBtnColor(R.color.mainColor2,R.color.mainColor1,0).setBtnText("否","是").show();
                        break;
                    case R.id.buttonTv3:
                        position=i;
                        // The popup is shown first, then lightoff dims the window to alpha 0.3;
                        // the popup's dismiss listener restores it.
                        chouJinMoney(id);
                        lightoff();
                        break;
                    case R.id.buttonTv4:
                        position=i;
                        selectType1Method(id);
                        lightoff();
                        break;
                    case R.id.buttonTv5:
                        position=i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r您是否确定取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }
                            @Override
                            public void onSecond() {
                                // queRenOk reads the position field, which this branch has just
                                // set to i.
                                queRenOk(id);
                            }
                        }).setBtnColor(R.color.mainColor2,R.color.mainColor1,0).setBtnText("否","是").show();
                        break;
                    case R.id.buttonTv6:
                        position=i;
                        intent=new Intent(getActivity(), PuTongOrderPayActivity.class);
                        // The adapter's price goes out as servicesprice and the order id as
                        // orderNumber.
                        intent.putExtra("servicesprice",price);
                        intent.putExtra("orderNumber",id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv7:
                        position=i;
                        intent=new Intent(getActivity(), PingJiaOrderActivity.class);
                        intent.putExtra("ordernum",id);
                        startActivity(intent);
                        break;
                    case R.id.buttonTv8:
                        position=i;
                        StyledDialog.init(getActivity());
                        StyledDialog.buildIosAlert("", "\r是否取消订单?", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                            }

                            @Override
                            public void onSecond() {
                                //通知后台取消订单
                                quXiaoOrder(position,id);
                            }
                        }).setBtnColor(R.color.mainColor2,R.color.mainColor1,0).setBtnText("否","是").show();
                        break;
                }
            }
        };
    }

    //    通知后台取消订单
    private void quXiaoOrder(final int position, String ordernum) {
        // Sends uid and order number to orderdemandcancel. Success shows the server's note and
        // publishes state "3" for the row; failures do nothing.
        Map<String,String> params=new HashMap<>();
        params.put("uid",SPTool.getSessionValue("uid"));
        params.put("ordernum",ordernum);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL+"orderdemandcancel", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess( Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(getActivity(),resultBean.getResultNote()).show();
//                发通知更新订单状态
                VideoActionBean videoActionBean=new VideoActionBean();
                videoActionBean.setState("3");
                // Puts the index back before posting, so the handler updates this row even if
                // another row was tapped while the request ran.
                OrderFragment10.this.position = position;
                // With POSTING delivery, the handler runs synchronously inside post, so it sees
                // the assignment above.
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onError( Response response, int code, Exception e) {

            }
        });
    }

    //    获取订单列表
    private void getDataList(String pageNo,String pageSize,String type){
        // The type argument goes out as state. The success path chooses between replace and append
        // by nowPageIndex, not by pageNo, so callers must set nowPageIndex to the page they
        // request.
        Map<String,String> params=new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("nowPage",pageNo);
        params.put("pageCount",pageSize);
        params.put("state",type);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL+"myorderdemandlist",
                params, new SpotsCallBack<FuWuOrderListBean>(getActivity()){
                    @Override
                    public void onSuccess( Response response, FuWuOrderListBean resultBean) {
                        // The refresh header is closed on both success and error.
                        smartRefreshLayout.finishRefresh();
                        // A null data list leaves the rows and totalPage untouched.
                        if (resultBean.getDataList()!=null){
                            totalPage=resultBean.getTotalPage();
                            // An empty page, on any page number, hides the RecyclerView and shows
                            // noDataLinView, while allList keeps its contents.
                            if (resultBean.getDataList().size()==0){
                                recyclerView.setVisibility(View.GONE);
                                noDataLinView.setVisibility(View.VISIBLE);
                            }else {
                                // Page 1 replaces the rows and later pages append. Example: 10
                                // rows on page 1 followed by 4 on page 2 give 14 rows.
                                if (nowPageIndex==1){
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
                    public void onError( Response response, int code, Exception e) {
                        smartRefreshLayout.finishRefresh();
                        // Example: load-more moved the index from 2 to 3 and the call failed; it
                        // returns to 2, so the next pull asks for page 3 again.
                        if (nowPageIndex>1){
                            nowPageIndex--;
                        }
                    }
        });
    }

    //  增加酬金
    private void chouJinMoney(final String ordernum) {
        // Set before the lazy block on every call, so a popup built for an earlier order still
        // sends for the latest one.
        chouJinOrderNum=ordernum;
        // The popup is built only while popupWindow2 is null and is never reset, so edit1 keeps
        // the last text typed between openings.
        if (popupWindow2==null){
            popupView2 = View.inflate(getActivity(), R.layout.pop_layout_choujin, null);
            final TextView tvTitleName=popupView2.findViewById(R.id.tvTitleName);
            final EditText edit1=popupView2.findViewById(R.id.edit1);
            tvTitleName.setText("增加酬金");

            popupWindow2 = new PopupWindow(popupView2, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
//          设置弹出窗体可点击
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // Slides the content up from one parent height below to its resting place over 200 ms,
            // speeding up as it goes.
            animation2 = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f);
            animation2.setInterpolator(new AccelerateInterpolator());
            animation2.setDuration(200);
//            取消
            popupView2.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    /*恢复亮度*/
                    lighton();
                }
            });
            popupView2.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                    /*恢复亮度*/
                    lighton();
                }
            });
            popupView2.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed empty input shows a toast and leaves the popup open; any other
                    // trimmed text is sent as typed, with no numeric check here.
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())){
                        ToastFactory.getToast(getActivity(),"增加金额不能为空").show();
                        return;
                    }
                    addJinMoney(chouJinOrderNum,edit1.getText().toString().trim());
                    popupWindow2.dismiss();
                    /*恢复亮度*/
                    lighton();
                }
            });
        }
        // A popup that is already showing is dismissed and the window restored before it is shown
        // again at the center.
        if(popupWindow2.isShowing()){
            popupWindow2.dismiss();
            lighton();
        }



        // The host activity's layout must contain a view with id setting, since it supplies the
        // window the popup attaches to.
        popupWindow2.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView2.startAnimation(animation2);
    }

    //    增加酬金
    private void addJinMoney(String ordernum, String money) {
        // Sends uid, order number and amount to orderdemandaddmoney. Every failure callback is
        // empty, so a failed request gives no message and no reload.
        Map<String,String> params=new HashMap<>();
        params.put("uid",SPTool.getSessionValue("uid"));
        params.put("ordernum",ordernum);
        params.put("money",money);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddmoney",
                params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response,PhoneStateBean resultBean) {
                // Only success reloads the list, from page 1.
                nowPageIndex=1;
                getDataList(String.valueOf(nowPageIndex),"10","9");
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**设置添加屏幕的背景透明度*/
    private void lightoff() {
        // Changes the alpha of the whole activity window, not only the fragment; both this and
        // lighton need the fragment to be attached, because they go through getActivity().
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**设置添加屏幕的背景透明度*/
    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);

    }


    //  延长时间
    private void selectType1Method(final String ordernum) {
        // Set on every call before the lazy block, so the confirm listener, which reads the field,
        // sends for the order opened last.
        yanShiOrderNum=ordernum;
        if (popupWindow1==null){
            popupView1 = View.inflate(getActivity(), R.layout.pop_layout_shoplei, null);
            recyclerViewShopLei=popupView1.findViewById(R.id.recyclerViewShopLei);
            TextView tvTitleName=popupView1.findViewById(R.id.tvTitleName);
            tvTitleName.setText("请选择延长时间");
            TextView tv1=popupView1.findViewById(R.id.tv1);
            TextView tv2=popupView1.findViewById(R.id.tv2);
            popupWindow1 = new PopupWindow(popupView1, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });

//        接口获取延长时间列表
            getYanTimeId(ordernum,recyclerViewShopLei);

            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    /*恢复亮度*/
                    lighton();
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(selectTimeID)){
                        ToastFactory.getToast(getActivity(),"请先选择延长时长").show();
                        return;
                    }
                    //          接口去修改延长时间
                    yanChiTimeMe(yanShiOrderNum,selectTimeID);
                    popupWindow1.dismiss();
                    // Confirming drops the popup, so the next call rebuilds it and fetches the
                    // list again. selectTimeID is cleared so that list needs a fresh pick; other
                    // ways of dismissing keep both the popup and the previous pick.
                    popupWindow1 =null;
                    selectTimeID="";
                    /*恢复亮度*/
                    lighton();
                }
            });




//          设置弹出窗体可点击
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            animation1 = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0f);
            animation1.setInterpolator(new AccelerateInterpolator());
            animation1.setDuration(200);
//            取消
            popupView1.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    /*恢复亮度*/
                    lighton();
                }
            });
        }else if (recyclerViewShopLei.getAdapter()==null){
            getYanTimeId(ordernum,recyclerViewShopLei);
        }
        if(popupWindow1.isShowing()){
            popupWindow1.dismiss();
            lighton();
        }

        popupWindow1.showAtLocation((View) getActivity().findViewById(R.id.setting), Gravity.CENTER, 0, 0);
        popupView1.startAnimation(animation1);
    }

    //   接口获取延长时间列表
    private void getYanTimeId(String ordernum, final RecyclerView recyclerViewShopLei) {
        // Sends an empty parameter map, so the list does not depend on the order or the user.
        Map<String,String> params=new HashMap<>();
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "getextendtime",
                params, new BaseCallback<YanShiBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response,YanShiBean resultBean) {
                // A new adapter and layout manager are set on every success. A tap stores the
                // row's timesid in selectTimeID and shows its label in a toast; failures leave the
                // list without an adapter.
                YanShiAdapter yanShiAdapter=new YanShiAdapter(getActivity(), resultBean.getDataList());
                recyclerViewShopLei.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerViewShopLei.setAdapter(yanShiAdapter);
                yanShiAdapter.setOnItemClickListener(new YanShiAdapter.OnItemClickListener() {
                    @Override
                    public void ItemClickListener(int position, View v, String timesid, String selectTimeTv) {
                        selectTimeID=timesid;
                        ToastFactory.getToast(getActivity(),"您选择的是"+selectTimeTv).show();
                    }
                });
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //   接口去修改延长时间
    private void yanChiTimeMe(String ordernum, String timesid) {
        // Sends uid, order number and the chosen timesid to orderdemandaddtime; as with the amount
        // request, every failure callback is empty.
        Map<String,String> params=new HashMap<>();
        params.put("uid",SPTool.getSessionValue("uid"));
        params.put("ordernum",ordernum);
        params.put("timesid",timesid);
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandaddtime",
                params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response,PhoneStateBean resultBean) {
                // Only success reloads the list, from page 1.
                nowPageIndex=1;
                getDataList(String.valueOf(nowPageIndex),"10","9");
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void delOrder(final int i, String ordernum) {
        // Sends order number and uid to orderdemanddelete. Success removes row i locally without
        // reloading, so i must still be that order's index in allList when the response arrives.
        Map<String,String> params=new HashMap<>();
        params.put("ordernum",ordernum);
        params.put("uid",SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL+"orderdemanddelete", params, new SpotsCallBack<PhoneStateBean>(getActivity()) {
            @Override
            public void onSuccess( Response response, PhoneStateBean resultBean) {
                allList.remove(i);
                myOrderList01Adapter.notifyDataSetChanged();
            }

            @Override
            public void onError( Response response, int code, Exception e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(EvenDyname event) {
        // Every order tab receives the event; only the tab on screen holds the row acted on.
        if (!getUserVisibleHint()) {
            return;
        }
        // The event carries only a state string. position must be a valid index into allList when
        // the event arrives, since the row is looked up by it directly.
        VideoActionBean dynameitenbean = event.getVideoActionBean();
        allList.get(position).setState(dynameitenbean.getState());
        myOrderList01Adapter.notifyDataSetChanged();
        Log.e(TAG, "getEventmessage: http  首页收到消息更新"  );
    }

    //    确认订单
    private void queRenOk(String id) {
        // Captures the tapped row now, because position may change while the request runs.
        final int i = position;
        Map<String,String> params=new HashMap<>();
        params.put("uid",SPTool.getSessionValue("uid"));
        params.put("ordernum",id);
        // Sends uid and order number to orderdemandconfirm. Every failure callback is empty.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL + "orderdemandconfirm",
                params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response,PhoneStateBean resultBean) {
                //发通知更新订单状态
                VideoActionBean videoActionBean=new VideoActionBean();
                videoActionBean.setState("7");
                // Restores the captured index just before posting state "7", so the synchronous
                // handler rewrites the row that was acted on.
                position = i;
                EventBus.getDefault().post(new EvenDyname(videoActionBean));
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
