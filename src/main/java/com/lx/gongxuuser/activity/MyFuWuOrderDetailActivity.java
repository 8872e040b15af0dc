/*
 * Shows one service order, fetched by the orderId intent extra, and offers the action that fits
 * its state. init registers on EventBus and calls myFuWuOrderDetail. The success callback of
 * myFuWuOrderDetail turns the server's state string into status labels and shows at most one of
 * three action buttons. It also fills the detail fields and caches allprice. Clicks either open
 * the invoice, rating or payment screen with the order number, or confirm the order through
 * orderOk, which reloads the detail on success. A type-3 MessageEvent also reloads, so the screen
 * follows state changes made on other screens.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.FuWuOrderDetailBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFuWuOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyFuWuOrderDetailActivi";

    /**
     * These fields are package-private because MyFuWuOrderDetailActivity_ViewBinding assigns them
     * directly when ButterKnife.bind runs.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.imageLogo)
    ImageView imageLogo;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.cuiView1)
    LinearLayout cuiView1;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.cuiView2)
    LinearLayout cuiView2;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.cuiView3)
    LinearLayout cuiView3;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.buttomLLView1)
    LinearLayout buttomLLView1;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.buttomLLView2)
    LinearLayout buttomLLView2;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.buttomLLView3)
    LinearLayout buttomLLView3;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.buttomLLView4)
    LinearLayout buttomLLView4;
    @BindView(R.id.buttonTv1)
    TextView buttonTv1;
    @BindView(R.id.buttonTv2)
    TextView buttonTv2;
    @BindView(R.id.buttonTv3)
    TextView buttonTv3;
    @BindView(R.id.AllCaoView)
    RelativeLayout AllCaoView;

    private Intent intent;
    /**
     * Read once in init; every request and every screen this activity opens uses it as the order
     * number.
     */
    private String orderId;
    /**
     * Stays null until the first successful load, and is then refreshed on each reload for the
     * invoice screen.
     */
    private String allprice;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.myfuwuorderdetail_activity);
        // Binding looks views up under the window's decor view, so it must follow setContainer; it
        // also precedes init, whose load fills the bound views.
        ButterKnife.bind(this);
        init();
    }


    /**
     * Type 3 reloads the order so labels and buttons match the new state; other types are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)

    // 接受事件
    public void getEventmessage(MessageEvent event) {
        if (event.getMessageType() == 3) {
            myFuWuOrderDetail(orderId);
            Log.i(TAG, "getEventmessage: 更新了服务订单的订单状态");
        }
    }


    private void init() {
        topTitle.setText("服务订单详情");
        rightText.setText("开发票");
        rightText.setTextColor(getResources().getColor(R.color.zhutibj));
        // ButterKnife.bind has already given rightText a debouncing listener, and this call
        // replaces it, so invoice clicks reach onClick directly.
        rightText.setOnClickListener(this);
        orderId = getIntent().getStringExtra("orderId");

        if (!EventBus.getDefault().isRegistered(this)) { //加上判断
            EventBus.getDefault().register(this);
        }
        myFuWuOrderDetail(orderId);
    }

    private void myFuWuOrderDetail(String ordernum) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myorderservicestodetail", params, new SpotsCallBack<FuWuOrderDetailBean>(mContext) {

            @Override
            public void onSuccess(Response response, FuWuOrderDetailBean resultBean) {
                String state = resultBean.getDataobject().getState();
                String isinvoice = resultBean.getDataobject().getIsinvoice();


                // State "0" shows the panel with only buttonTv3, "2" shows it with no buttons, "3"
                // with only buttonTv2 and "4" with only buttonTv1. States "1", "5" and "6" hide
                // the panel. tv1 and tv12 always receive the same label, and an unlisted state
                // leaves labels and visibility untouched.
                switch (state) {
                    case "0":
                        tv1.setText("待付款");
                        tv12.setText("待付款");
                        AllCaoView.setVisibility(View.VISIBLE);
                        buttonTv3.setVisibility(View.VISIBLE);
                        buttonTv1.setVisibility(View.GONE);
                        buttonTv2.setVisibility(View.GONE);
                        break;
                    case "1":
                        tv1.setText("已取消");
                        tv12.setText("已取消");
                        AllCaoView.setVisibility(View.GONE);
                        break;
                    case "2":
                        tv1.setText("工程师服务中");
                        tv12.setText("工程师服务中");
                        AllCaoView.setVisibility(View.VISIBLE);

                        buttonTv2.setVisibility(View.GONE);
                        buttonTv1.setVisibility(View.GONE);
                        buttonTv3.setVisibility(View.GONE);
                        break;
                    case "3":
                        tv1.setText("用户待确认");
                        tv12.setText("用户待确认");
                        AllCaoView.setVisibility(View.VISIBLE);
                        buttonTv2.setVisibility(View.VISIBLE);
                        buttonTv1.setVisibility(View.GONE);
                        buttonTv3.setVisibility(View.GONE);
                        break;
                    case "4":
                        tv1.setText("待评价");
                        tv12.setText("待评价");
                        AllCaoView.setVisibility(View.VISIBLE);
                        buttonTv1.setVisibility(View.VISIBLE);
                        buttonTv2.setVisibility(View.GONE);
                        buttonTv3.setVisibility(View.GONE);
                        break;
                    case "5":
                        tv1.setText("已完成");
                        tv12.setText("已完成");
                        AllCaoView.setVisibility(View.GONE);
                        // Only state "5" touches rightText: isinvoice "0" shows it and "1" makes
                        // it INVISIBLE, which keeps its layout space. In other states it keeps its
                        // previous visibility.
                        switch (isinvoice) {
                            case "0":  //未开发票   1=已开发票
                                rightText.setVisibility(View.VISIBLE);
                                break;
                            case "1":
                                rightText.setVisibility(View.INVISIBLE);
                                break;
                            default:
                                break;

                        }
                        break;
                    case "6":
                        tv1.setText("异常订单");
                        tv12.setText("异常订单");
                        AllCaoView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // Cached so that a later invoice click can forward the total without another
                // request.
                allprice = resultBean.getDataobject().getAllprice(); //合计金额
                tv2.setText(resultBean.getDataobject().getName()); //联系人
                tv3.setText(resultBean.getDataobject().getPhone());  //联系电话
                // Address and detail are joined with no separator; for example "A" and "B" display
                // as "AB".
                tv4.setText(resultBean.getDataobject().getAddress() + resultBean.getDataobject().getAddressdetail()); //地址
                // The same image serves as placeholder during loading and as the fallback on
                // failure.
                Glide.with(mContext)
                        .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))  //加载成功之前占位图
                        .load(resultBean.getDataobject().getServicesbannerimages()).into(imageLogo);
                tv5.setText(resultBean.getDataobject().getServicesname()); //服务名称
                tv6.setText(resultBean.getDataobject().getServicestitle()); //服务描述
                tv7.setText("¥" + resultBean.getDataobject().getServicesprice()); //服务金额
                // The coupon is shown as a deduction; a cmprice of "5" displays as "- ¥5".
                tv8.setText("- ¥" + resultBean.getDataobject().getCmprice()); //优惠券
                tv9.setText("¥" + resultBean.getDataobject().getAllprice()); //合计金额
                tv10.setText(resultBean.getDataobject().getOrdernum());  //订单编号
                tv11.setText(resultBean.getDataobject().getAdtime()); //下单时间

                // tv9 and tv13 both show the total taken from getAllprice.
                tv13.setText("¥" + resultBean.getDataobject().getAllprice()); //底部合计金额


            }


            // Errors are ignored, leaving the last loaded state on screen.
            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    // 初始化数据
    @Override
    protected void initData() {

    }

    // 初始化事件
    @Override
    protected void initEvent() {

    }

    /**
     * ButterKnife routes the three buttons here through debouncing listeners; rightText arrives
     * through the listener set in init.
     */
    @OnClick({R.id.buttonTv1, R.id.buttonTv2, R.id.buttonTv3, R.id.rightText})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightText:  //开发票
                intent = new Intent(mContext, FaPiao01Activity.class);
                intent.putExtra("ordernum", orderId); //订单号
                intent.putExtra("allprice", allprice); //总金额
                startActivity(intent);
                break;
            case R.id.buttonTv1:
                intent = new Intent(mContext, PingJiaFuWuOrderActivity.class);
                intent.putExtra("ordernum", orderId); //订单号
                startActivity(intent);
                break;
            case R.id.buttonTv2:
                // onFirst, the "取消" button, does nothing; only onSecond, the "确定" button, sends
                // the confirmation.
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "\r是否确认完成订单?",new MyDialogListener() {
                    @Override
                    public void onFirst() {
                    }
                    @Override
                    public void onSecond() {
                        orderOk(orderId);
                    }
                }).setBtnColor(R.color.mainColor2,R.color.mainColor1, 0).setBtnText("取消","确定").show();
                break;
            case R.id.buttonTv3:
                // The payment screen receives the order number under the key "orderId", while the
                // invoice and rating screens use "ordernum".
                intent = new Intent(mContext, SelectPayFuWuActivity.class);
                intent.putExtra("orderId", orderId); //订单号
                startActivity(intent);
                break;
            default:
                break;

        }

    }

    /**
     * Posts uid and order number to the confirm endpoint. Because it uses BaseCallback directly,
     * all four callbacks must be implemented. Success reloads the detail so the labels and buttons
     * reflect whatever state the server now reports.
     */
    private void orderOk(String ordernum) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "orderservicestoconfirm", params, new BaseCallback<PhoneStateBean>() {

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                myFuWuOrderDetail(orderId);
            }

            // Errors, failures and raw responses are ignored, so a failed confirm leaves the
            // screen unchanged.
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request,  Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });


    }
}
