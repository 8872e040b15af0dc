/*
 * Pays for one order by account balance, WeChat Pay or Alipay, with an optional coupon. init reads
 * the price and order number from the launching Intent and registers for EventBus events. Each
 * resume reloads the user's balance and pay-password flag. A type-7 event from the coupon screen
 * stores a coupon id. The confirm button then either pays the original price directly or first
 * asks the server for the discounted price in jiSuanAllprice and continues into the same pay
 * methods. Successful balance or Alipay payments post a type-3 event, which this activity also
 * receives, and then close the screen.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

public class PuTongOrderPayActivity extends BaseActivity {
    private static final String TAG = "PuTongOrderPayActivity";
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.selectYhqView)
    RelativeLayout selectYhqView;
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
    /**
     * Original order price from the Intent. It is shown in tv1, sent to the coupon screen, and
     * paid as-is when no coupon is chosen.
     */
    private String servicesprice;
    private String payType = "0";//支付方式 0 余额支付 1 微信支付 2 支付宝支付
    private String orderNumber;//订单号
    /**
     * Stays null until a type-7 event arrives. Once non-empty, every payment type goes through
     * jiSuanAllprice instead of paying servicesprice.
     */
    private String youhuiID;//优惠券 id
    /**
     * Assigned only in jiSuanAllprice's success callback from the server's allprice.
     */
    private String quanHouJia;//使用而优惠券后的价格
    /**
     * Filled by getMyInfo. The value "0" sends the user to PayPassWord1Activity instead of paying.
     * Before the first response it is null, which is not "0", so the password popup still opens.
     */
    private String paypassword;//支付密码
    /**
     * Tags the Message built on the Alipay thread so handleMessage can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;

    //处理支付宝支付结果
    private Handler mHandler = new Handler() {
        // The handler is created with the no-argument constructor while the activity is
        // constructed, so it runs on the main thread and can safely show toasts and call finish.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PuTongOrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        //发广播通知刷新订单
                        EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
                        finish();
                    } else {
                        Toast.makeText(PuTongOrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * POSTING runs this on the poster's thread. Type 3 closes the screen. Type 7 carries the
     * coupon amount in keyWord1 and the coupon id in keyWord2. All other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        switch (messageEvent.getMessageType()) {
            case 3:
                finish();
                break;
            case 7:
                String couponAmount = messageEvent.getKeyWord1();
                youhuiID = messageEvent.getKeyWord2();
                // tv2 shows only the coupon amount; the price actually charged comes from the
                // server later in jiSuanAllprice.
                tv2.setText(couponAmount);
                Log.e(TAG, "getEventmessage: " + couponAmount + "---" + youhuiID);
                break;
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks views up in the window's
        // decor view.
        setContainer(R.layout.putongorderpay_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        topTitle.setText("订单支付");
        servicesprice = getIntent().getStringExtra("servicesprice");
        orderNumber = getIntent().getStringExtra("orderNumber");
        tv1.setText(servicesprice);
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Reloads on every resume, so the balance and pay-password flag are current after
        // returning from the password setup or coupon screens.
        getMyInfo();
    }

    /**
     * 获取个人信息
     */
    private void getMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        // Only onSuccess acts. On failure or error, the balance label and paypassword keep their
        // previous values.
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

    @OnClick({R.id.selectYhqView, R.id.selectPay0, R.id.selectPay1, R.id.selectPay2, R.id.okID})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectYhqView:
                // The coupon screen gets the original price; its choice comes back as a type-7
                // event, not as an activity result.
                Intent intent = new Intent(mContext, SelectYouHuiQuanActivity.class);
                intent.putExtra("servicesprice", servicesprice);
                startActivity(intent);
                break;
            case R.id.selectPay0:
                // Each option sets payType and marks only its own image as selected, leaving the
                // other two unselected.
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
                //余额支付
                if (payType.equals("0")) {
                    if ("0".equals(paypassword)) {
                        startActivity(new Intent(mContext, PayPassWord1Activity.class));//去设置支付密码
                    } else {
                        //判断是否有优惠券支付
                        if (TextUtils.isEmpty(youhuiID)) {//无优惠券
                            InputPswPop2 pswPop = new InputPswPop2(PuTongOrderPayActivity.this, "订单支付", servicesprice, new InputPswPop2.OnSuccessListener() {
                                @Override
                                public void onSuccesss(String paw) {
                                    // The typed password is passed through MD5Util.encrypt before
                                    // being sent. The amount is the original price because no
                                    // coupon is set.
                                    yuePay(orderNumber, servicesprice, MD5Util.encrypt(paw));
                                }
                            });
                            pswPop.showAtLocation(view, Gravity.CENTER, 0, 0);
                        } else {//有优惠券计算优惠券后的价格
                            // With a coupon, the password popup is shown only after the server
                            // returns the discounted price.
                            jiSuanAllprice("0", view, orderNumber, youhuiID);
                        }
                    }
                }
                //微信支付
                else if (payType.equals("1")) {
                    //判断是否有优惠券支付
                    if (TextUtils.isEmpty(youhuiID)) {
                        wxPay(orderNumber, servicesprice);
                    } else {//有优惠券计算优惠过的价格
                        jiSuanAllprice("1", view, orderNumber, youhuiID);
                    }
                }
                //支付宝支付
                else if (payType.equals("2")) {
                    //判断是否有优惠券支付
                    if (TextUtils.isEmpty(youhuiID)) {
                        aliPay(orderNumber, servicesprice);
                    } else {
                        jiSuanAllprice("2", view, orderNumber, youhuiID);
                    }
                }
                break;
        }
    }

    //微信支付
    private void wxPay(String orderId, String money) {
        // The server creates the WeChat prepay order for this order number and amount and returns
        // the signed fields. This method hands them to the WeChat app and does not wait for the
        // payment result.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", orderId);
        params.put("money", money);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "weixinpay", params, new SpotsCallBack<Pay_itembean>(mContext) {
            @Override
            public void onSuccess(Response response, Pay_itembean resultBean) {
                //微信支付
                IWXAPI msgApi = WXAPIFactory.createWXAPI(PuTongOrderPayActivity.this, null);
                // 将该app注册到微信
                msgApi.registerApp(resultBean.getBody().getAppid());
                // Each PayReq field is copied one for one from the response body, including the
                // server-computed sign.
                PayReq request = new PayReq();
                request.appId = resultBean.getBody().getAppid();
                request.partnerId = resultBean.getBody().getPartnerid();
                request.prepayId = resultBean.getBody().getPrepayid();
                request.packageValue = resultBean.getBody().getPackageX();
                request.nonceStr = resultBean.getBody().getNoncestr();
                request.timeStamp = resultBean.getBody().getTimestamp();
                request.sign = resultBean.getBody().getSign();
                msgApi.sendReq(request);
                // checkArgs is only logged; sendReq has already been called whatever it returns.
                Log.e(TAG, "checkArgs=" + request.checkArgs());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //支付宝支付
    private void aliPay(String orderId, String payMoneyStr) {
        // The server returns the signed Alipay order string in the response body for this order
        // number and amount.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", orderId);
        params.put("money", payMoneyStr);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "zhifubaopay", params, new SpotsCallBack<Lialipaybean>(mContext) {

            @Override
            public void onSuccess(Response response, Lialipaybean resultBean) {
                try {
                    final String orderInfo = resultBean.getBody();
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                    // passes its result to mHandler on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PuTongOrderPayActivity.this);
                            // The second argument asks the SDK to show its loading indicator.
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    //余额支付
    private void yuePay(String ordernum, String money, String paypassword) {
        // money is either servicesprice or the server's discounted price. The paypassword
        // parameter is the hashed password and shadows the field of the same name.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("money", money);
        params.put("paypassword", paypassword);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "balancepay", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                //发广播刷新界面
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
                // The type-3 event posted just before this line already finishes this activity
                // through getEventmessage. The order detail screen is then opened with the same
                // order number.
                Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                intent.putExtra("orderId", ordernum);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only onError reports failure to the user; onFailure is silent.
                Toast.makeText(PuTongOrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

        });
    }

    //计算优惠券后的价格
    private void jiSuanAllprice(String type, View view, String ordernum, String mycouponid) {
        // The server computes the payable price for this order with the chosen coupon. type
        // selects the payment path afterwards: "0" balance, "1" WeChat, "2" Alipay.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("mycouponid", mycouponid);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "orderdemandcoupon", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                quanHouJia = resultBean.getAllprice();
                // Any other type value does nothing, so no payment is started.
                switch (type) {
                    case "0"://余额支付
                        InputPswPop2 pswPop = new InputPswPop2(PuTongOrderPayActivity.this, "订单支付", quanHouJia, new InputPswPop2.OnSuccessListener() {
                            @Override
                            public void onSuccesss(String paw) {
                                // Pays the same discounted amount shown in the popup, since
                                // quanHouJia was set from this getAllprice value.
                                yuePay(orderNumber, resultBean.getAllprice(), MD5Util.encrypt(paw));
                            }
                        });
                        pswPop.showAtLocation(view, Gravity.CENTER, 0, 0);
                        break;
                    case "1":
                        wxPay(orderNumber, resultBean.getAllprice());
                        break;
                    case "2":
                        aliPay(orderNumber, resultBean.getAllprice());
                        break;
                }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in init.
        EventBus.getDefault().unregister(this);
    }
}
