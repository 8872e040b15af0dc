/*
 * Confirms a service order and pays for it by account balance, WeChat Pay or Alipay. On creation
 * it registers for EventBus messages and loads the service detail. On each resume it refreshes the
 * balance and the pay-password flag, and fills a default address if none is chosen yet. Address
 * and coupon picks arrive back as events of type 6 and 7. Pressing confirm first creates the order
 * on the server, then runs the chosen payment with the returned order number and the amount in
 * payMoneyStr. A successful payment posts a type 3 event and closes the screen.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.FuWuDetailBean;
import com.lx.gongxuuser.bean.MyAddDetailBean;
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

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//确认订单
public class OrderOkActivity extends BaseActivity {

    private final static String TAG = "OrderOkActivity";

    /**
     * Prompt to add an address; getMyInfo and getEventmessage keep exactly one of this and
     * showAddView visible.
     */
    @BindView(R.id.addAddView)
    TextView addAddView;

    @BindView(R.id.showAddView)
    LinearLayout showAddView;

    @BindView(R.id.tv1)
    TextView tv1;  //收货人

    @BindView(R.id.tv2)
    TextView tv2; //手机号

    @BindView(R.id.tv3)
    TextView tv3;  //收货地址

    /**
     * Radio-style markers for balance, WeChat and Alipay; onClick gives the tapped one the
     * selected drawable and resets the other two.
     */
    @BindView(R.id.pay0Image)
    ImageView pay0Image;

    @BindView(R.id.pay1Image)
    ImageView pay1Image;

    @BindView(R.id.pay2Image)
    ImageView pay2Image;

    @BindView(R.id.tv4)
    TextView tv4;  //名字

    @BindView(R.id.tv5)
    TextView tv5; //内容

    @BindView(R.id.tv6)
    TextView tv6;

    /**
     * Holds the service price as text; onResume and getShopDetail parse it with BigDecimal, so it
     * must stay plain numeric text.
     */
    @BindView(R.id.tv7)
    TextView tv7; //金额

    /**
     * Coupon amount text, set by a type 7 event and subtracted from tv7 in onResume.
     */
    @BindView(R.id.tv8)
    TextView tv8;  //使用的优惠券

    @BindView(R.id.tv9)
    TextView tv9; //实际支付金额

    /**
     * Shows the balance label, refreshed on every resume by getMyInfoMiMa.
     */
    @BindView(R.id.myMoneyNumber)
    TextView myMoneyNumber;

    @BindView(R.id.okID)
    TextView okID;

    @BindView(R.id.imageIcon)
    ImageView imageIcon;

    @BindView(R.id.selectYhqView)
    RelativeLayout selectYhqView;

    @BindView(R.id.selectPay0)
    RelativeLayout selectPay0;

    @BindView(R.id.selectPay1)
    RelativeLayout selectPay1;

    @BindView(R.id.selectPay2)
    RelativeLayout selectPay2;

    /**
     * Raw price from the detail response, passed to the coupon picker.
     */
    private String servicesprice;

    /**
     * Set either from a type 6 event or from the profile's default address; ordering is blocked
     * while it is empty.
     */
    private String addressid;  //收货地址id

    /**
     * Pay-password flag from the profile; the value "0" sends the user to set a password before
     * balance payment.
     */
    private String paypassword;

    /**
     * One of "0", "1" or "2"; buyServerOrder maps it to balance, WeChat or Alipay.
     */
    private String payType = "0";  //默认是余额支付

    /**
     * Sent as mycouponid; stays an empty string when no coupon was picked.
     */
    private String youhuiID = "";

    private String serverID;

    /**
     * Amount sent to every payment endpoint and shown in the password popup; recomputed when the
     * detail loads and on each resume.
     */
    private String payMoneyStr ; //实际支付时的价格


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is installed before binding so the @BindView fields can be resolved.
        setContainer(R.layout.orderok_activity);
        ButterKnife.bind(this);
        init();

    }

    /**
     * Runs on the posting thread and touches views, so posters must post from the main thread. The
     * payable total is not recomputed here; onResume does that when the user returns.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent event) {
        switch (event.getMessageType()) {
            case 6:
                addressid = event.getKeyWord1();
                Log.e(TAG, "getEventmessage: 选择的地址 http" + addressid);
                addAddView.setVisibility(View.GONE);
                showAddView.setVisibility(View.VISIBLE);
                // Loads the name, phone and address text for the newly chosen address.
                getMyAddDetail(event.getKeyWord1());
                break;

            case 7:
                String couponAmount = event.getKeyWord1();
                // keyWord1 carries the display amount and keyWord2 the coupon id.
                youhuiID = event.getKeyWord2();
                tv8.setText(couponAmount);
                Log.e(TAG, "getEventmessage: "+couponAmount+"---"+youhuiID);

                break;
        }
    }

    private void init() {
        topTitle.setText("确认订单");
        serverID = getIntent().getStringExtra("serverID");
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getShopDetail(serverID);
    }

    private void getShopDetail(String servicesid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("servicesid", servicesid);

        // Fills the service name, title, price and image, and then sets the initial payable
        // amount.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "industrysservicestodetail", params, new BaseCallback<FuWuDetailBean>() {
            @Override
            public void onSuccess(Response response, FuWuDetailBean resultBean) {
                servicesprice = resultBean.getDataobject().getServicesprice();
                tv4.setText(resultBean.getDataobject().getServicesname());
                tv5.setText(resultBean.getDataobject().getServicestitle());
                tv7.setText(resultBean.getDataobject().getServicesprice());

                // Only the first banner image is shown, with the same drawable as placeholder and
                // error image.
                if (resultBean.getDataobject().getBannerimages() != null) {
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                            .load(resultBean.getDataobject().getBannerimages().get(0))
                            .into(imageIcon);
                }
                // No coupon is applied yet, so 0.00 is subtracted; subtraction keeps the larger
                // scale, e.g. price "100" gives "100.00" for both tv9 and payMoneyStr.
                BigDecimal bigDecimal1 = new BigDecimal(tv7.getText().toString().trim());

                BigDecimal bigDecimal2 = new BigDecimal("0.00");
                payMoneyStr = bigDecimal1.subtract(bigDecimal2).toString();
                tv9.setText(bigDecimal1.subtract(bigDecimal2).toString());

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
     * Fallback used by onResume when no address is chosen: it takes the profile's default address
     * id and toggles the two address views to match.
     */
    private void getMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userinfo", params, new BaseCallback<MyBean>() {
            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                addressid = resultBean.getDataobject().getAddressid();
                if (!TextUtils.isEmpty(addressid)) {
                    addAddView.setVisibility(View.GONE);
                    showAddView.setVisibility(View.VISIBLE);
                    getMyAddDetail(addressid);
                } else {
                    addAddView.setVisibility(View.VISIBLE);
                    showAddView.setVisibility(View.GONE);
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

    /**
     * Called on every resume, so a password set in PayPassWord1Activity is seen on return; it also
     * refreshes the balance label.
     */
    private void getMyInfoMiMa() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userinfo", params, new BaseCallback<MyBean>() {
            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                myMoneyNumber.setText("余额支付("+resultBean.getDataobject().getBalance()+")");
                paypassword = resultBean.getDataobject().getPaypassword();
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
     * Fills tv1–tv3; the address line joins province, city, area and detail with no separators.
     */
    private void getMyAddDetail(String addressid) {
        Map<String, String> params = new HashMap<>();
        params.put("addressid", addressid);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myAddressdetail", params, new BaseCallback<MyAddDetailBean>() {
            @Override
            public void onSuccess(Response response, MyAddDetailBean resultBean) {
                tv1.setText(resultBean.getDataobject().getName());
                tv2.setText(resultBean.getDataobject().getPhone());
                tv3.setText(resultBean.getDataobject().getProvince() + resultBean.getDataobject().getCity() + resultBean.getDataobject().getArea() + resultBean.getDataobject().getAddressdetail());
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
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Refreshes the balance and password flag, then looks up a default address only if none is
     * chosen, then recomputes the payable amount.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMyInfoMiMa();

        if (TextUtils.isEmpty(addressid)) {
            getMyInfo();
        }

        // Payable equals price minus coupon, e.g. tv7 "100.00" and tv8 "20.00" give "80.00" in
        // both tv9 and payMoneyStr.
        BigDecimal bigDecimal1 = new BigDecimal(tv7.getText().toString().trim());
        BigDecimal bigDecimal2 = new BigDecimal(tv8.getText().toString().trim());
        payMoneyStr = bigDecimal1.subtract(bigDecimal2).toString();
        tv9.setText(bigDecimal1.subtract(bigDecimal2).toString());
    }


    @OnClick({R.id.addAddView, R.id.showAddView, R.id.okID, R.id.selectPay0, R.id.selectPay1, R.id.selectPay2, R.id.selectYhqView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addAddView:
            case R.id.showAddView:
                // Both the empty prompt and the filled address block open the address list.
                startActivity(new Intent(mContext, MyAddressActivity.class));
                break;
            case R.id.selectPay0:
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
            case R.id.selectYhqView:
                // The coupon picker receives the service price.
                Intent intent = new Intent(mContext, SelectYouHuiQuanActivity.class);
                intent.putExtra("servicesprice",servicesprice);
                startActivity(intent);
                break;
            case R.id.okID:
                // Only the address is checked here; payType already defaults to balance and
                // youhuiID to empty.
                if (TextUtils.isEmpty(addressid)) {
                    ToastFactory.getToast(mContext, "收货地址不能为空").show();
                    return;
                }
                buyServerOrder(view,payType, serverID, addressid, youhuiID);
                break;
        }
    }


    //购买服务下单
    private void buyServerOrder(View view,String payType,String servicesid,String addressid,String mycouponid){
        // Creates the order first; payment starts only in onSuccess, using the order number the
        // server returns.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("servicesid",servicesid);
        params.put("addressid", addressid);
        params.put("mycouponid", mycouponid);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "payorderservicesto", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Stores the order number in the session under PAY_ORDERID for later screens.
                SPTool.addSessionMap("PAY_ORDERID",resultBean.getOrdernum());  //保存订单号
                // Any payType other than "0", "1" or "2" leaves -1, and no payment branch runs.
                int payMode= -1;
                switch (payType) {
                    case "0":
                        payMode=0;
                        break;
                    case "1":
                        payMode=1;
                        break;
                    case "2":
                        payMode=2;
                        break;
                }

                switch (payMode) {
                    case 0:
                        //余额
                        //未设置支付密码时先去设置，否则弹出输入支付密码框
                        if("0".equals(paypassword)){
                            // Per the flag rule on paypassword, the user sets a password first;
                            // the order already exists, and no payment starts from this branch.
                            startActivity(new Intent(mContext,PayPassWord1Activity.class));
                        }else{
                            // The popup shows payMoneyStr; the entered password is MD5-hashed and
                            // sent with the new order number to yuePay.
                            InputPswPop2 inputPswPop = new InputPswPop2(OrderOkActivity.this, "订单支付",payMoneyStr ,new InputPswPop2.OnSuccessListener() {
                                @Override
                                public void onSuccesss(String paw) {
                                    yuePay(resultBean.getOrdernum(),payMoneyStr,MD5Util.encrypt(paw));
                                }
                            });
                            // The popup is centred, anchored on the confirm button's window.
                            inputPswPop.showAtLocation(view, Gravity.CENTER, 0,0);
                        }
                        break;


                    case 1:
                        wxPay(resultBean.getOrdernum(), payMoneyStr);
                        break;


                    case 2:
                        aliPay(resultBean.getOrdernum(),payMoneyStr);
                        break;


                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    //微信支付
    private void wxPay(String orderId, String money) {
        // Asks the server for signed WeChat Pay parameters for this order and amount, then hands
        // them to the WeChat SDK.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", orderId);
        params.put("money", money);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "weixinpay", params, new SpotsCallBack<Pay_itembean>(mContext) {
            @Override
            public void onSuccess(Response response, Pay_itembean resultBean) {
                IWXAPI api;
                // The app id is registered from the response before the request is sent; every
                // PayReq field is copied unchanged from the server body.
                api = WXAPIFactory.createWXAPI(OrderOkActivity.this,null);
                api.registerApp(resultBean.getBody().getAppid());


                PayReq request = new PayReq();
                request.appId = resultBean.getBody().getAppid();
                request.partnerId = resultBean.getBody().getPartnerid();
                request.prepayId= resultBean.getBody().getPrepayid();
                request.packageValue = resultBean.getBody().getPackageX();
                request.nonceStr= resultBean.getBody().getNoncestr();
                request.timeStamp= resultBean.getBody().getTimestamp();
                request.sign= resultBean.getBody().getSign();
                api.sendReq(request);
                // checkArgs is only logged; the request has already been sent whatever it returns.
                Log.e(TAG, "checkArgs=" + request.checkArgs());

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //******************************************支付宝及其得到结果************************************************************

    private static final int SDK_PAY_FLAG = 1;



    /**
     * Created during activity construction on the main thread, so handleMessage runs there and can
     * show toasts and call finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * resultStatus为9000则代表支付成功
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderOkActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
                        finish();
                    } else {
                        Toast.makeText(OrderOkActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    //支付宝支付
    private void aliPay(String orderId,String payMoneyStr) {
        // Gets a signed Alipay order string from the server, then runs the blocking Alipay SDK
        // call off the main thread.
        Map<String, String> params = new HashMap<>();
        params.put("uid",SPTool.getSessionValue("uid"));
        params.put("ordernum", orderId);
        params.put("money", payMoneyStr);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "zhifubaopay", params, new SpotsCallBack<Lialipaybean>(mContext) {
            @Override
            public void onSuccess(Response response, final Lialipaybean resultBean) {
                try {

                    // Passed to payV2 unchanged.
                    final String orderInfo = resultBean.getBody();   // 订单信息

                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderOkActivity.this);
                            // payV2 blocks until the payment flow ends, which is why it runs on
                            // its own thread.
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // Hands the result map back to mHandler on the main thread under
                            // SDK_PAY_FLAG.
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中调起支付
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


    /**
     * Pays from the account balance with the MD5-hashed pay password.
     */
    private void yuePay(String ordernum,String money,String paypassword){
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum",ordernum);
        params.put("money", money);
        params.put("paypassword", paypassword);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "balancepay", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // On success it posts a type 3 event, opens the success screen with the order
                // number, and closes this screen.
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
                Intent intent = new Intent(mContext,PaySuccessActivity.class);
                intent.putExtra("ordernum",ordernum);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Server-side rejections, such as a wrong password, end here with a generic
                // failure toast.
                Toast.makeText(OrderOkActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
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
        // Matches the registration in init, so the destroyed activity receives no more events.
        EventBus.getDefault().unregister(this);
    }
}
