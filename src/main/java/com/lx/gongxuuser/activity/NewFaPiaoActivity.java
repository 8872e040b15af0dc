/*
 * Collects invoice details for one order and submits them to the server, then closes. `initView`
 * binds the layout and calls `init`, which reads `ordernum` and `allprice` from the intent,
 * registers for EventBus messages and asks `userinfo` for the user's default address id. Each
 * known address id, whether from that reply or from a type-6 `MessageEvent`, fetches
 * `myAddressdetail` twice to fill both the enterprise and the personal mailing-address labels.
 * Taps switch the string flags `risetype` and `invoicestype` and show or hide the matching field
 * groups. The confirm tap checks the fields that the current pair of flags needs and calls
 * `kaiFaPiaoMethod`, which posts a type-3 event on success and finishes the screen.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.MyAddDetailBean;
import com.lx.gongxuuser.bean.MyBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;
import com.lx.gongxuuser.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFaPiaoActivity extends BaseActivity {

    @BindView(R.id.llView1)
    LinearLayout llView1;
    @BindView(R.id.imageType1)
    ImageView imageType1;
    @BindView(R.id.llView2)
    LinearLayout llView2;
    @BindView(R.id.imageType2)
    ImageView imageType2;
    @BindView(R.id.edit1)
    ClearEditText edit1;
    @BindView(R.id.edit2)
    ClearEditText edit2;
    @BindView(R.id.edit3)
    ClearEditText edit3;
    @BindView(R.id.edit4)
    ClearEditText edit4;
    @BindView(R.id.edit5)
    ClearEditText edit5;
    @BindView(R.id.edit6)
    ClearEditText edit6;
    @BindView(R.id.edit7)
    ClearEditText edit7;
    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.tvOrderID)
    TextView tvOrderID;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvGeRenMoney)
    TextView tvGeRenMoney;
    @BindView(R.id.piaoType1)
    LinearLayout piaoType1;
    @BindView(R.id.piaoType1Image)
    ImageView piaoType1Image;
    @BindView(R.id.piaoType2)
    LinearLayout piaoType2;
    @BindView(R.id.piaoType2Image)
    ImageView piaoType2Image;
    @BindView(R.id.geRenEdit1)
    ClearEditText geRenEdit1;
    @BindView(R.id.tvGeRenYouJi)
    TextView tvGeRenYouJi;
    @BindView(R.id.tvYouJi)
    TextView tvYouJi;
    @BindView(R.id.qiye8YouJiAddress)
    LinearLayout qiye8YouJiAddress;
    @BindView(R.id.qiye1ShuiHao)
    LinearLayout qiye1ShuiHao;
    @BindView(R.id.qiye2YinHang)
    LinearLayout qiye2YinHang;
    @BindView(R.id.qiye3YinHangKaHao)
    LinearLayout qiye3YinHangKaHao;
    @BindView(R.id.qiye4DiZhi)
    LinearLayout qiye4DiZhi;
    @BindView(R.id.qiye5Phone)
    LinearLayout qiye5Phone;
    @BindView(R.id.qiye6Money)
    LinearLayout qiye6Money;
    @BindView(R.id.qiye7Emal)
    LinearLayout qiye7Emal;
    @BindView(R.id.qiyeSelectAdd)
    LinearLayout qiyeSelectAdd;
    @BindView(R.id.qiyeView)
    LinearLayout qiYeView;
    @BindView(R.id.geRenView)
    LinearLayout geRenView;
    @BindView(R.id.geRenEdit2)
    ClearEditText geRenEdit2;
    @BindView(R.id.tvGeRenYouJiSelectAdd)
    LinearLayout tvGeRenYouJiSelectAdd;


    /**
     * Chooses the branch that the confirm tap validates and is sent as `risetype`; the switch
     * handles only "1" and "2", so any other value makes confirm do nothing.
     */
    private String risetype = "1";//抬头类型1.企业2.个人
    /**
     * Read only in the enterprise branch of the confirm tap; the personal branch always sends "2"
     * regardless of this field.
     */
    private String invoicestype = "1";//发票类型 1.增值税（专用）2.普通
    /**
     * Set to "1" or "2" just before the address screen is opened from the enterprise or personal
     * row.
     */
    private String moRen = "1";//1.企业选择地址 2.个人选择地址
    /**
     * Shared by both address labels: one id fills both, and the confirm tap refuses to submit
     * while it is null or empty.
     */
    private String addressid;//邮寄地址
    /**
     * Taken from the intent as a string and sent unchanged as `money`; it is never parsed, so no
     * number check is made on it.
     */
    private String allprice;//总金额
    private static final String TAG = "NewFaPiaoActivity";
    private String ordernum;//订单号

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before `ButterKnife.bind`, because binding looks up every
        // `@BindView` id in the inflated layout, and `init` then writes to those views.
        setContainer(R.layout.newfapiao_activity);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
    /**
     * Fills the header labels from the intent and starts the address lookup. A missing `ordernum`
     * extra is null and concatenates as "需求订单编号: null".
     */
    private void init() {
        topTitle.setText("开具发票");
        ordernum = getIntent().getStringExtra("ordernum");
        allprice = getIntent().getStringExtra("allprice");
        tvOrderID.setText("需求订单编号: " + ordernum);
        tvMoney.setText(allprice);
        tvGeRenMoney.setText(allprice);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated `init` call from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getUserinfo();
    }
    /**
     * Runs on whatever thread posts the event (POSTING mode), and both detail requests use the
     * same id, so the two labels always show the same address.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent event) {
        // Only type 6 is handled here; every other message type is ignored.
        if (event.getMessageType() == 6) {
            addressid = event.keyWord1;
            getDetail_qi(addressid);
            getDetail_ren(addressid);
            Log.e(TAG, "getEventmessage: ---------http----收货地址--" + addressid);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the session `uid` and keeps the returned address id. The failure callbacks are empty,
     * so a failed call leaves `addressid` unset and submission blocked until an address is chosen.
     */
    private void getUserinfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userinfo", params, new BaseCallback<MyBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                // Overwrites any id already set; whichever arrives last, this reply or a type-6
                // event, decides the address that is submitted.
                addressid = resultBean.getDataobject().getAddressid();
                // An empty id means there is no default address, so no detail request is made and
                // both labels keep their layout text.
                if (!TextUtils.isEmpty(addressid)) {
                    getDetail_qi(addressid);
                    getDetail_ren(addressid);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    /**
     * 企业邮寄地址
     */
    private void getDetail_qi(final String addressid) {
        // Sends the id to `myAddressdetail` and joins six fields with two spaces each, e.g. name
        // N, phone P, province A, city B, area C, detail D give "N  P  A  B  C  D"; a null field
        // prints as "null".
        Map<String, String> params = new HashMap<>();
        params.put("addressid", addressid);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myAddressdetail", params, new BaseCallback<MyAddDetailBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, MyAddDetailBean resultBean) {
                String name = resultBean.getDataobject().getName();
                String phone = resultBean.getDataobject().getPhone();
                String province = resultBean.getDataobject().getProvince();
                String city = resultBean.getDataobject().getCity();
                String area = resultBean.getDataobject().getArea();
                String addressdetail = resultBean.getDataobject().getAddressdetail();
                // This label text, not the id, is what the enterprise branch sends as
                // `mailaddress`.
                tvYouJi.setText(name + "  " + phone + "  " + province + "  " + city + "  " + area + "  " + addressdetail);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 个人邮寄地址
     */

    private void getDetail_ren(final String addressid) {
        // Same request and formatting as `getDetail_qi`, but it writes `tvGeRenYouJi`, which the
        // personal branch sends as `mailaddress`.
        Map<String, String> params = new HashMap<>();
        params.put("addressid", addressid);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myAddressdetail", params, new BaseCallback<MyAddDetailBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, MyAddDetailBean resultBean) {
                String name = resultBean.getDataobject().getName();
                String phone = resultBean.getDataobject().getPhone();
                String province = resultBean.getDataobject().getProvince();
                String city = resultBean.getDataobject().getCity();
                String area = resultBean.getDataobject().getArea();
                String addressdetail = resultBean.getDataobject().getAddressdetail();
                tvGeRenYouJi.setText(name + "  " + phone + "  " + province + "  " + city + "  " + area + "  " + addressdetail);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @OnClick({R.id.llView1, R.id.llView2, R.id.okID, R.id.piaoType1,
            R.id.piaoType2,  R.id.qiye8YouJiAddress, R.id.tvGeRenYouJiSelectAdd})
    public void onClick(View view) {
        // Each case either changes a flag and its radio images, opens the address screen, or
        // validates and submits.
        switch (view.getId()) {
            case R.id.llView1://企业
                // Showing one header group hides the other; the fields in the hidden group keep
                // their text but are not read by the other branch.
                qiYeView.setVisibility(View.VISIBLE);
                geRenView.setVisibility(View.GONE);
                risetype = "1";
                imageType1.setImageResource(R.drawable.yuan_yixuanze);
                imageType2.setImageResource(R.drawable.yuan);
                break;
            case R.id.llView2://个人
                qiYeView.setVisibility(View.GONE);
                geRenView.setVisibility(View.VISIBLE);
                risetype = "2";
                imageType1.setImageResource(R.drawable.yuan);
                imageType2.setImageResource(R.drawable.yuan_yixuanze);
                break;
            case R.id.okID:
                // Validation stops at the first empty field in the order checked, so only one
                // toast shows per tap, e.g. blank title and blank tax id give only the title
                // toast.
                switch (risetype) {
                    case "1":
                        // The special VAT invoice needs all seven enterprise fields
                        // (`edit1`–`edit7`) plus an address id, checked in field order.
                        if (invoicestype.equals("1")) {
                            if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                                ToastFactory.getToast(mContext, "发票抬头不能为空").show();
                                return;
                            }
                            if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                                ToastFactory.getToast(mContext, "企业税号不能为空").show();
                                return;
                            }
                            if (TextUtils.isEmpty(edit3.getText().toString().trim())) {
                                ToastFactory.getToast(mContext, "开户行名称不能为空").show();
                                return;
                            }
                            if (TextUtils.isEmpty(edit4.getText().toString().trim())) {
                                ToastFactory.getToast(mContext, "银行账号不能为空").show();
                                return;
                            }
                            if (TextUtils.isEmpty(edit5.getText().toString().trim())) {
                                ToastFactory.getToast(mContext, "地址不能为空").show();
                                return;
                            }
                            if (TextUtils.isEmpty(edit6.getText().toString().trim())) {
                                ToastFactory.getToast(mContext, "电话不能为空").show();
                                return;
                            }
                            if (TextUtils.isEmpty(edit7.getText().toString().trim())) {
                                ToastFactory.getToast(mContext, "电子邮箱地址不能为空").show();
                                return;
                            }
                            // After this check the call passes values by position: title, tax id,
                            // bank name, account, address, phone, then `allprice`, email and the
                            // enterprise label text.
                            if (TextUtils.isEmpty(addressid)) {
                                ToastFactory.getToast(mContext, "邮寄地址不能为空").show();
                                return;
                            }
                            //增值税专用接口开发票接口
                            kaiFaPiaoMethod(ordernum, "1", "1", edit1.getText().toString().trim(),
                                    edit2.getText().toString().trim(), edit3.getText().toString().trim(),
                                    edit4.getText().toString().trim(), edit5.getText().toString().trim(),
                                    edit6.getText().toString().trim(), allprice, edit7.getText().toString().trim(), tvYouJi.getText().toString().trim());

                        } else if (invoicestype.equals("2")){
                            // The ordinary enterprise invoice needs only title, tax id, email and
                            // an address; bank name, account, address and phone are sent as empty
                            // strings even if `edit3`–`edit6` still hold text.
                            if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                                ToastFactory.getToast(mContext, "发票抬头不能为空").show();
                                return;
                            }
                            if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                                ToastFactory.getToast(mContext, "企业税号不能为空").show();
                                return;
                            }
                            if (TextUtils.isEmpty(edit7.getText().toString().trim())) {
                                ToastFactory.getToast(mContext, "电子邮箱地址不能为空").show();
                                return;
                            }
                            if (TextUtils.isEmpty(addressid)) {
                                ToastFactory.getToast(mContext, "邮寄地址不能为空").show();
                                return;
                            }
                            //普通开发票接口
                            kaiFaPiaoMethod(ordernum, "1", "2", edit1.getText().toString().trim(),
                                    edit2.getText().toString().trim(), "", "", "", "",
                                    allprice, edit7.getText().toString().trim(), tvYouJi.getText().toString().trim());
                        }
                        // This break ends the enterprise case; without it, control would fall into
                        // the personal case and submit a second request.
                        break;
                    case "2":
                        // The personal invoice needs only the personal title and email plus an
                        // address. It is always sent as header "2" and invoice type "2", with tax
                        // and bank fields as empty strings.
                        if (TextUtils.isEmpty(geRenEdit1.getText().toString().trim())) {
                            ToastFactory.getToast(mContext, "发票抬头不能为空").show();
                            return;
                        }
                        if (TextUtils.isEmpty(geRenEdit2.getText().toString().trim())) {
                            ToastFactory.getToast(mContext, "电子邮箱地址不能为空").show();
                            return;
                        }
                        if (TextUtils.isEmpty(addressid)) {
                            ToastFactory.getToast(mContext, "邮寄地址不能为空").show();
                            return;
                        }
                        //个人普通发票接口
                        kaiFaPiaoMethod(ordernum, "2", "2", geRenEdit1.getText().toString().trim(), "",
                                "", "", "", "", allprice,
                                geRenEdit2.getText().toString().trim(),tvGeRenYouJi.getText().toString().trim());
                        // The outer break at the end of the okID case is still needed so control
                        // does not fall into the `piaoType1` case.
                        break;
                }
                break;
            case R.id.piaoType1:
                // Shows the four rows that only the special VAT invoice requires; the tax id,
                // amount and email rows are not touched by either invoice-type tap.
                qiye2YinHang.setVisibility(View.VISIBLE);
                qiye3YinHangKaHao.setVisibility(View.VISIBLE);
                qiye4DiZhi.setVisibility(View.VISIBLE);
                qiye5Phone.setVisibility(View.VISIBLE);
                piaoType1Image.setImageResource(R.drawable.yuan_yixuanze);
                piaoType2Image.setImageResource(R.drawable.yuan);
                invoicestype = "1";
                break;
            case R.id.piaoType2:
                // Hides the same four rows, which matches the ordinary branch skipping the
                // `edit3`–`edit6` checks.
                qiye2YinHang.setVisibility(View.GONE);
                qiye3YinHangKaHao.setVisibility(View.GONE);
                qiye4DiZhi.setVisibility(View.GONE);
                qiye5Phone.setVisibility(View.GONE);
                piaoType1Image.setImageResource(R.drawable.yuan);
                piaoType2Image.setImageResource(R.drawable.yuan_yixuanze);
                invoicestype = "2";
                break;
            case R.id.qiye8YouJiAddress://企业选择收货地址
                moRen = "1";
                // The address screen is opened without a result request, so a new address comes
                // back only through a type-6 `MessageEvent` handled by `getEventmessage`.
                startActivity(new Intent(mContext, MyAddressActivity.class));
                break;
            case R.id.tvGeRenYouJiSelectAdd://个人选择收货地址
                moRen = "2";
                startActivity(new Intent(mContext, MyAddressActivity.class));
                break;
        }
    }

    /**
     * 发票的接口
     */

    private void kaiFaPiaoMethod(String ordernum, String risetype, String invoicestype, String risename,
                                 String dutyparagraph, String bankname, String banknum, String address,
                                 String phone, String money, String emails, String mailaddress) {
        // Builds 13 form fields, `uid` from the session plus the 12 arguments; `mailaddress`
        // carries the formatted label text, not `addressid`.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("risetype", risetype);
        params.put("invoicestype", invoicestype);
        params.put("risename", risename);
        params.put("dutyparagraph", dutyparagraph);
        params.put("bankname", bankname);
        params.put("banknum", banknum);
        params.put("address", address);
        params.put("phone", phone);
        params.put("money", money);
        params.put("emails", emails);
        params.put("mailaddress", mailaddress);
        // The callback takes the activity context; only success and error are overridden here, and
        // the error path does nothing, so the screen stays open on failure.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "orderdemandinvoices", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Shows the server's result note as given.
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                // Posts a type-3 event with every other argument null, so subscribers can react to
                // a submitted invoice without any payload.
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
                // Closes the screen 500 ms after the toast is shown, using a `Handler` on the
                // thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in `init`; without it, EventBus would keep
        // this activity as a subscriber after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
