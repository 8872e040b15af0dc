/*
 * Collects the details for an invoice on a service order and submits them. On start it shows the
 * order total from the Intent, registers with EventBus and loads the user's profile to fill in the
 * default delivery address. A type-6 MessageEvent carrying an address id in keyWord1 replaces
 * addressid and reloads the address card. Extra invoice details come back from FaPiao2Activity
 * through onActivityResult into edit1String to edit3String, while modeType switches between
 * enterprise and personal titles. Submitting checks the fields by mode, posts to
 * orderservicestoinvoices, broadcasts a type-3 MessageEvent and closes the screen half a second
 * later.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaPiao01Activity extends BaseActivity {
    private static final String TAG = "FaPiao1Activity";
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.selectView1)
    LinearLayout selectView1;
    @BindView(R.id.selectView2)
    LinearLayout selectView2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.showAddView)
    LinearLayout showAddView;
    @BindView(R.id.image1State)
    ImageView image1State;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.llView1)
    LinearLayout llView1;
    @BindView(R.id.image2State)
    ImageView image2State;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.llView2)
    LinearLayout llView2;
    @BindView(R.id.okID)
    TextView okID;
    private Intent intent;
    private String ordernum;
    /**
     * Stays empty until the profile or a type-6 event supplies an id, and submitting is blocked
     * while it is empty; whichever of the two arrives last decides the address that is sent.
     */
    private String addressid = "";
    /**
     * Invoice extras returned by FaPiao2Activity; each stays null until that screen returns with
     * result code 1, and is sent in the request as it stands, null included.
     */
    private String edit1String;
    private String edit2String;
    private String edit3String;
    /**
     * Must stay in step with the image1State and image2State icons, which llView1 and llView2
     * update together with it.
     */
    private String modeType = "1";//1表示企业  2表示个人

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.fapiao1_activity);
        ButterKnife.bind(this);
        init();
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    public void getEventmessage(MessageEvent messageEvent) {
        // Called on the posting thread; every event type other than 6 is ignored.
        if (messageEvent.getMessageType() == 6) {
            addressid = messageEvent.getKeyWord1();
            Log.e(TAG, "getEventmessage: 选择的地址 http" + addressid);
            showAddView.setVisibility(View.VISIBLE);
            // Loads the name, phone and address text for the new id into tv3 to tv5.
            getMyAddDetail(messageEvent.getKeyWord1());
        }
    }

    private void init() {
        topTitle.setText("开具发票");
        ordernum = getIntent().getStringExtra("ordernum");
        String allprice = getIntent().getStringExtra("allprice");
        // String concatenation turns a missing allprice extra into the text null after the
        // currency sign.
        tv2.setText("¥ " + allprice);
        // The guard stops a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getMyInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in init, so no events reach the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    private void getMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userinfo", params, new BaseCallback<MyBean>() {

            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                // The profile's default address id; a null or empty value hides the address card
                // and leaves addressid empty, so submitting asks for an address.
                addressid = resultBean.getDataobject().getAddressid();
                if (!TextUtils.isEmpty(addressid)) {
                    showAddView.setVisibility(View.VISIBLE);
                    getMyAddDetail(addressid);

                } else {
                    showAddView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getMyAddDetail(String addressid) {
        Map<String, String> params = new HashMap<>();
        params.put("addressid", addressid);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myAddressdetail", params, new BaseCallback<MyAddDetailBean>() {

            @Override
            public void onSuccess(Response response, MyAddDetailBean resultBean) {
                tv3.setText(resultBean.getDataobject().getName());
                tv4.setText(resultBean.getDataobject().getPhone());
                // The address parts are joined with no separator: province A, city B, area C and
                // detail D show as ABCD.
                tv5.setText(resultBean.getDataobject().getProvince() + resultBean.getDataobject().getCity() + resultBean.getDataobject().getArea() + resultBean.getDataobject().getAddressdetail());
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }



    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.selectView1, R.id.selectView2, R.id.llView1, R.id.llView2, R.id.okID})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectView1:
                // Passes the current extras along; the reply arrives in onActivityResult under
                // request code 101.
                intent = new Intent(mContext, FaPiao2Activity.class);
                intent.putExtra("edit1String", edit1String);
                intent.putExtra("edit2String", edit2String);
                intent.putExtra("edit3String", edit3String);
                startActivityForResult(intent, 101);
                break;
            case R.id.selectView2:
                // No result is read back from this screen; a new address arrives only through the
                // type-6 event.
                startActivity(new Intent(mContext, MyAddressActivity.class));
                break;
            case R.id.llView1:
                modeType = "1";
                image1State.setImageResource(R.drawable.yuan_yixuanze);
                image2State.setImageResource(R.drawable.yuan);
                break;
            case R.id.llView2:
                modeType = "2";
                image2State.setImageResource(R.drawable.yuan_yixuanze);
                image1State.setImageResource(R.drawable.yuan);
                break;
            case R.id.okID:
                // Enterprise mode needs a title, a tax number and an address; personal mode needs
                // only a title and an address, though whatever is in edit2 is still sent. Any
                // other modeType submits nothing.
                if (modeType.equals("1")) {
                    Log.i(TAG, "onClick: 选择的是企业" + ordernum + "--" + edit1String + "--" + edit2String + "--" + edit3String);
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                        ToastFactory.getToast(mContext, "发票抬头不能为空").show();
                        return;
                    }
                    if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                        ToastFactory.getToast(mContext, "纳税人识别号不能为空").show();
                        return;
                    }
                    if (TextUtils.isEmpty(addressid)) {
                        ToastFactory.getToast(mContext, "请选择收货地址").show();
                        return;
                    }
                    faPiaoMethod(ordernum, modeType, edit1.getText().toString().trim(), edit2.getText().toString().trim(), edit1String, edit2String, edit3String, addressid);
                } else if (modeType.equals("2")) {
                    Log.i(TAG, "onClick: 选择的是个人---------" + ordernum + "--" + edit1String + "--" + edit2String + "--" + edit3String);
                    if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                        ToastFactory.getToast(mContext, "发票抬头不能为空").show();
                        return;
                    }
                    if (TextUtils.isEmpty(addressid)) {
                        ToastFactory.getToast(mContext, "请选择收货地址").show();
                        return;
                    }
                    faPiaoMethod(ordernum, modeType, edit1.getText().toString().trim(), edit2.getText().toString().trim(), edit1String, edit2String, edit3String, addressid);
                }
                break;
        }
    }

    /**
     * @param ordernum       服务订单号
     * @param modeType       1、表示企业  2、表示个人
     * @param risename       发票抬头
     * @param dutyparagraph  纳税人识别码(开具发票类型为企业是必传)
     * @param remarks        服务订单内容
     * @param addressphone   对于地址手机号
     * @param banknum        银行卡卡号/开户行
     * @param addressid      收货地址id
     */
    private void faPiaoMethod(String ordernum, String modeType, String risename, String dutyparagraph, String
            remarks, String addressphone, String banknum, String addressid) {
        Map<String, String> params = new HashMap<>();
        // risetype is added only for mode 1 or 2; any other value would leave it out of the map.
        switch (modeType) {
            case "1":
                params.put("risetype", "企业");
                break;
            case "2":
                params.put("risetype", "个人");
                break;
        }
        // The uid is the one saved in the session store at login.
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("ordernum", ordernum);
        params.put("risename", risename);
        params.put("dutyparagraph", dutyparagraph);
        params.put("remarks", remarks);
        params.put("addressphone", addressphone);
        params.put("banknum", banknum);
        params.put("addressid", addressid);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "orderservicestoinvoices", params, new SpotsCallBack<PhoneStateBean>(mContext) {

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                // Type 3 tells subscribers the invoice was filed; the screen then closes after a
                // 500 ms delay posted on a new Handler.
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with result code 1 and non-null data replaces the extras; any other
        // result keeps the earlier values.
        if (requestCode == 101) {//发票详细内容
            if (resultCode == 1) {
                if (data == null) return;
                edit1String = data.getStringExtra("edit1String");
                edit2String = data.getStringExtra("edit2String");
                edit3String = data.getStringExtra("edit3String");

                Log.i(TAG, "onActivityResult: " + edit1String + edit2String + edit3String);
                // The branches count how many of the three extras are non-empty: all three shows 3
                // items, any two shows 2 and any one shows 1. For example, with the first
                // non-empty, the second empty and the third non-empty, the four 3-item tests and
                // the first-and-second test fail, and the first-and-third test shows 2 items. When
                // all three are empty no branch matches and tv1 keeps its previous text.
                if (!TextUtils.isEmpty(edit1String) && !TextUtils.isEmpty(edit2String) && !TextUtils.isEmpty(edit3String)) {
                    tv1.setText("已填写3项");
                } else if (!TextUtils.isEmpty(edit1String) && !TextUtils.isEmpty(edit3String) && !TextUtils.isEmpty(edit2String)) {
                    tv1.setText("已填写3项");
                } else if (!TextUtils.isEmpty(edit2String) && !TextUtils.isEmpty(edit1String) && !TextUtils.isEmpty(edit3String)) {
                    tv1.setText("已填写3项");
                } else if (!TextUtils.isEmpty(edit2String) && !TextUtils.isEmpty(edit3String) && !TextUtils.isEmpty(edit1String)) {
                    tv1.setText("已填写3项");
                } else if (!TextUtils.isEmpty(edit1String) && !TextUtils.isEmpty(edit2String)) {
                    tv1.setText("已填写2项");
                } else if (!TextUtils.isEmpty(edit1String) && !TextUtils.isEmpty(edit3String)) {
                    tv1.setText("已填写2项");
                } else if (!TextUtils.isEmpty(edit2String) && !TextUtils.isEmpty(edit3String)) {
                    tv1.setText("已填写2项");
                } else if (!TextUtils.isEmpty(edit2String) && !TextUtils.isEmpty(edit1String)) {
                    tv1.setText("已填写2项");
                } else if (!TextUtils.isEmpty(edit3String) && !TextUtils.isEmpty(edit1String)) {
                    tv1.setText("已填写2项");
                } else if (!TextUtils.isEmpty(edit3String) && !TextUtils.isEmpty(edit2String)) {
                    tv1.setText("已填写2项");
                } else if (!TextUtils.isEmpty(edit1String)) {
                    tv1.setText("已填写1项");
                } else if (!TextUtils.isEmpty(edit2String)) {
                    tv1.setText("已填写1项");
                } else if (!TextUtils.isEmpty(edit3String)) {
                    tv1.setText("已填写1项");
                }

            }
        }
    }
}
