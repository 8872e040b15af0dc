/*
 * Pays for one service order, identified by the orderId extra, with account balance, WeChat or
 * Alipay. The order total is fetched once and gates the pay button. Balance and pay-password state
 * are re-fetched on every resume. For balance pay, the typed password is hashed before it is sent.
 * For Alipay, the SDK call runs on a worker thread and its result returns through mHandler. A
 * MessageEvent of type 3 closes this page, whether this page posted it or another screen did.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.FuWuOrderDetailBean;
import com.lx.gongxuuser.bean.MyBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.paybean.Lialipaybean;
import com.lx.gongxuuser.paybean.PayResult;
import com.lx.gongxuuser.paybean.Pay_itembean;
import com.lx.gongxuuser.utils.MD5Util;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;
import com.lx.gongxuuser.view.InputPswPop2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务订单支付: pays an unpaid service order (extra "orderId") with the balance and pay password,
 * WeChat or Alipay. A paid order posts MessageEvent 3, so the list and detail screens reload.
 */
public class SelectPayFuWuActivity extends BaseActivity {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.pay0Image)
    ImageView pay0Image;
    @BindView(R.id.selectPay0)
    RelativeLayout selectPay0;
    @BindView(R.id.pay1Image)
    ImageView pay1Image;
    @BindView(R.id.selectPay1)
    RelativeLayout selectPay1;
    @BindView(R.id.pay2Image)
    ImageView pay2Image;
    @BindView(R.id.selectPay2)
    RelativeLayout selectPay2;
    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.myMoneyNumber)
    TextView myMoneyNumber;
    private String orderId;//订单号
    /**
     * Null until getOrderDetail succeeds. While it is empty, okID does nothing, so no payment can
     * start without a known amount.
     */
    private String allprice;//支付金额
    /**
     * Defaults to "0", so balance payment is chosen if the user taps okID without picking a
     * method.
     */
    private String payType = "0";//支付方式 0 余额支付 1 微信支付 2 支付宝支付
    /**
     * Filled by getMyInfo. Only the exact value "0" is treated as no password set.
     */
    private String paypassword;//支付密码
    private static final int SDK_PAY_FLAG = 1;

    //处理支付宝支付结果
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Only resultStatus "9000" counts as paid. Every other status, including a
                // cancelled payment, shows the failure toast and keeps the page open.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    Toast.makeText(SelectPayFuWuActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
                    finish();
                } else {
                    Toast.makeText(SelectPayFuWuActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * POSTING mode delivers on the posting thread, during the post() call. A type 3 event posted
     * by yuePay therefore finishes this activity right away, and so does one posted by any other
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageType() == 3) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.selectpayfuwu_activity);
        ButterKnife.bind(this);
        topTitle.setText("订单支付");
        orderId = getIntent().getStringExtra("orderId");
        tv1.setText(orderId);
        // The isRegistered check stops a second register() call from throwing if this activity is
        // already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getOrderDetail();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPostResume() {
        // Runs on each resume, not just once. After returning from PayPassWord1Activity,
        // paypassword is read again, so a newly set password takes effect.
        super.onPostResume();
        getMyInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the register in initView, so the EventBus no longer
        // holds this finished activity.
        EventBus.getDefault().unregister(this);
    }

    //订单金额
    private void getOrderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", orderId);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myorderservicestodetail", params, new SpotsCallBack<FuWuOrderDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, FuWuOrderDetailBean resultBean) {
                allprice = resultBean.getDataobject().getAllprice();
                tv2.setText(allprice);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //余额和支付密码
    private void getMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userinfo", params, new BaseCallback<MyBean>() {
            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                myMoneyNumber.setText("余额支付(" + resultBean.getDataobject().getBalance() + ")");
                paypassword = resultBean.getDataobject().getPaypassword();
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @OnClick({R.id.selectPay0, R.id.selectPay1, R.id.selectPay2, R.id.okID})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectPay0:
                // Each pay-method case marks its own image as selected and resets the other two.
                // The three images always show exactly one choice, and payType matches it.
                payType = "0";
                pay0Image.setImageResource(R.drawable.yuan_yixuanze);
                pay1Image.setImageResource(R.drawable.yuan);
                pay2Image.setImageResource(R.drawable.yuan);
                break;
            case R.id.selectPay1:
                payType = "1";
                pay1Image.setImageResource(R.drawable.yuan_yixuanze);
                pay0Image.setImageResource(R.drawable.yuan);
                pay2Image.setImageResource(R.drawable.yuan);
                break;
            case R.id.selectPay2:
                payType = "2";
                pay2Image.setImageResource(R.drawable.yuan_yixuanze);
                pay0Image.setImageResource(R.drawable.yuan);
                pay1Image.setImageResource(R.drawable.yuan);
                break;
            case R.id.okID:
                if (TextUtils.isEmpty(allprice)) {
                    return;
                }
                // Any payType other than "0" or "1" goes to Alipay; in practice only "2" is ever
                // set.
                if (payType.equals("0")) {
                    // A password of "0" opens the set-password screen instead of paying. When the
                    // user returns, onPostResume re-reads paypassword.
                    if ("0".equals(paypassword)) {
                        startActivity(new Intent(mContext, PayPassWord1Activity.class));//去设置支付密码
                    } else {
                        InputPswPop2 devicePop = new InputPswPop2(SelectPayFuWuActivity.this, "订单支付", allprice, new InputPswPop2.OnSuccessListener() {
                            @Override
                            public void onSuccesss(String paw) {
                                // The password is run through MD5Util.encrypt before yuePay sends
                                // it, so the typed text is never put in the request.
                                yuePay(orderId, allprice, MD5Util.encrypt(paw));
                            }
                        });
                        devicePop.showAtLocation(view, Gravity.CENTER, 0, 0);
                    }
                } else if (payType.equals("1")) {
                    wxPay(orderId, allprice);
                } else {
                    aliPay(orderId, allprice);
                }
                break;
        }
    }

    //微信支付
    private void wxPay(String ordernum, String money) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("money", money);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "weixinpay", params, new SpotsCallBack<Pay_itembean>(mContext) {
            @Override
            public void onSuccess(Response response, Pay_itembean resultBean) {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(SelectPayFuWuActivity.this, null);
                msgApi.registerApp(resultBean.getBody().getAppid());
                PayReq request = new PayReq();
                request.appId = resultBean.getBody().getAppid();
                request.partnerId = resultBean.getBody().getPartnerid();
                request.prepayId = resultBean.getBody().getPrepayid();
                request.packageValue = resultBean.getBody().getPackageX();
                request.nonceStr = resultBean.getBody().getNoncestr();
                request.timeStamp = resultBean.getBody().getTimestamp();
                request.sign = resultBean.getBody().getSign();
                msgApi.sendReq(request);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //支付宝支付
    private void aliPay(String ordernum, String money) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("money", money);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "zhifubaopay", params, new SpotsCallBack<Lialipaybean>(mContext) {
            @Override
            public void onSuccess(Response response, Lialipaybean resultBean) {
                // The server's body is passed unchanged to the Alipay SDK as its order string.
                final String orderInfo = resultBean.getBody();
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                // true argument asks the SDK to show its loading view.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> result = new PayTask(SelectPayFuWuActivity.this).payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The result map goes back to the main thread through mHandler, where it
                        // is wrapped in PayResult and checked for "9000".
                        mHandler.sendMessage(msg);
                    }
                }).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //余额支付
    private void yuePay(String ordernum, String money, String paypassword) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("money", money);
        params.put("paypassword", paypassword);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "balancepay", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                //发广播刷新列表和详情, 本页面随之关闭
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only onError shows the failure toast. onFailure is left empty, so a request that
                // fails at that stage shows nothing.
                Toast.makeText(SelectPayFuWuActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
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
