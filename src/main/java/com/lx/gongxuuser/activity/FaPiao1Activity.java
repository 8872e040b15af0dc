/*
 * Collects invoice details for one order and submits them to the server's orderdemandinvoices
 * endpoint. The order number and total price arrive as intent extras. On start, the user's default
 * address id is fetched from userinfo and its detail from myAddressdetail; a later MessageEvent of
 * type 6 can replace that address. Three optional extra fields are edited in FaPiao2Activity and
 * come back through onActivityResult into fields that the submit step reads. The OK button
 * validates according to the selected title type (enterprise or personal); on success it
 * broadcasts a MessageEvent of type 3 and closes the screen, and the EventBus registration made in
 * init is undone in onDestroy.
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

public class FaPiao1Activity extends BaseActivity {

    private static final String TAG = "FaPiao1Activity";
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.edit1)
    EditText edit1;

    @BindView(R.id.edit2)
    EditText edit2;

    @BindView(R.id.okID)
    TextView okID;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.image1State)
    ImageView image1State;
    @BindView(R.id.image2State)
    ImageView image2State;
    @BindView(R.id.llView1)
    LinearLayout llView1;
    @BindView(R.id.llView2)
    LinearLayout llView2;
    @BindView(R.id.selectView1)
    LinearLayout selectView1;
    @BindView(R.id.selectView2)
    LinearLayout selectView2;

    @BindView(R.id.showAddView)
    LinearLayout showAddView;

    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;

    /**
     * Extra invoice fields returned by FaPiao2Activity. They are null until that screen returns
     * with a result, and faPiaoMethod sends them as remarks, addressphone and banknum, in that
     * order.
     */
    private String edit1String, edit2String,edit3String;
    private String ordernum;

    /**
     * Selected title type: "1" means enterprise and "2" means personal. It starts as "1", and
     * faPiaoMethod turns it into the risetype text.
     */
    private String modeType = "1";

    private Intent intent;

    /**
     * Address id sent with the invoice. While empty, submission is blocked with a toast. It is set
     * by the default-address response or by a type-6 event, whichever arrives last.
     */
    private String addressid = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.fapiao1_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        topTitle.setText("开具发票");
        // Both extras come from the launching screen. The order number is used only in the submit
        // request, and the price only for the tv2 label.
        ordernum = getIntent().getStringExtra("ordernum");
        String allprice = getIntent().getStringExtra("allprice");

        tv2.setText("¥" + " " + allprice);

        getMyInfo();

        // The check avoids EventBus's exception for registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Handles address picks; only type 6 is acted on, with keyWord1 as the address id.
     * ThreadMode.POSTING runs this on the poster's thread, so the view changes here rely on the
     * event being posted from the main thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        if (messageEvent.getMessageType() == 6) {
            addressid = messageEvent.getKeyWord1();
            Log.e(TAG, "getEventmessage: 选择的地址 http" + addressid);
            showAddView.setVisibility(View.VISIBLE);
            getMyAddDetail(messageEvent.getKeyWord1());
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void getMyInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPTool.getSessionValue("uid"));

        // The reply is parsed into MyBean. Failure and error callbacks do nothing, so the address
        // block keeps its layout state and addressid stays empty.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userinfo", map, new BaseCallback<MyBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, MyBean resultBean) {

                // A non-empty default address id shows the address block and loads its detail.
                // Otherwise the block is hidden and submission stays blocked until an address is
                // picked.
                addressid = resultBean.getDataobject().getAddressid();

                if (!TextUtils.isEmpty(addressid)) {
                    showAddView.setVisibility(View.VISIBLE);
                    getMyAddDetail(addressid);
                } else {
                    showAddView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //根据地址ID 获取地址详情
    private void getMyAddDetail(String addressid){
        Map<String, String> map = new HashMap<>();
        map.put("addressid", addressid);

        // On success it fills name, phone and one address line. That line is province, city, area
        // and detail joined with no separators, e.g. "A","B","C","D" gives "ABCD".
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myAddressdetail", map, new BaseCallback<MyAddDetailBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, MyAddDetailBean resultBean) {
                tv3.setText(resultBean.getDataobject().getName());
                tv4.setText(resultBean.getDataobject().getPhone());
                tv5.setText(resultBean.getDataobject().getProvince() + resultBean.getDataobject().getCity() + resultBean.getDataobject().getArea() + resultBean.getDataobject().getAddressdetail());
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Switching the type changes only modeType and the two radio images; text already typed in
     * edit1 and edit2 is kept.
     */
    @OnClick({R.id.llView2, R.id.llView1, R.id.selectView1, R.id.selectView2, R.id.okID})
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.okID:  //确定 -- 企业
                // Enterprise needs a title, a taxpayer ID and an address. Each missing one shows
                // its own toast ("title cannot be empty", "taxpayer ID cannot be empty", "please
                // choose an address") and stops the submit.
                if (modeType.equals("1")) {
                    Log.i(TAG, "onClick: 选择的是企业"+ordernum+"--"+edit1String+"--"+edit2String+"--"+edit3String);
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

                    // Title and taxpayer ID are trimmed before sending. The three extra fields go
                    // exactly as stored, which may be null.
                    faPiaoMethod(ordernum, "1", edit1.getText().toString().trim(),
                            edit2.getText().toString().trim(), edit1String, edit2String, edit3String, addressid);
                    return;
                }
                // Personal needs only a title and an address. The taxpayer ID box is still read
                // and sent, even when empty.
                if (modeType.equals("2")) {  //个人
                    Log.i(TAG, "onClick: 选择的是个人---------"+ordernum+"--"+edit1String+"--"+edit2String+"--"+edit3String);

                    if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                        ToastFactory.getToast(mContext, "发票抬头不能为空").show();
                        return;
                    }
                    if (TextUtils.isEmpty(addressid)) {
                        ToastFactory.getToast(mContext, "请选择收货地址").show();
                        return;
                    }
                    faPiaoMethod(ordernum, "2", edit1.getText().toString().trim(),
                            edit2.getText().toString().trim(), edit1String, edit2String, edit3String, addressid);
                    return;
                }
                break;
            case R.id.selectView1:
                // Passes the current extras so FaPiao2Activity can prefill them. Request code 101
                // is what onActivityResult checks for.
                intent = new Intent(mContext, FaPiao2Activity.class);
                intent.putExtra("edit1String", edit1String);
                intent.putExtra("edit2String", edit2String);
                intent.putExtra("edit3String", edit3String);
                startActivityForResult(intent, 101);
                break;
            case R.id.selectView2:
                // Started without a result; the chosen address comes back instead as a type-6
                // MessageEvent handled in getEventmessage.
                startActivity(new Intent(mContext, MyAddressActivity.class));
                break;
        }
    }


    private void faPiaoMethod(String ordernum, String modeType, String risename, String dutyparagraph,
                              String remarks, String addressphone, String banknum, String addressid) {
        Map<String, String> map = new HashMap<>();
        // risetype is set from the mode code: "1" sends enterprise and "2" sends personal. Any
        // other code leaves risetype out of the request.
        switch (modeType) {
            case "1":
                map.put("risetype", "企业");
                break;
            case "2":
                map.put("risetype", "个人");
                break;
            default:
                break;
        }
        // uid is read from the stored session.
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("ordernum", ordernum);
        map.put("risename", risename);
        map.put("dutyparagraph", dutyparagraph);
        map.put("remarks", remarks);
        map.put("addressphone", addressphone);
        map.put("banknum", banknum);
        map.put("addressid", addressid);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "orderdemandinvoices", map, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {
                ToastFactory.getToast(mContext, phoneStateBean.getResultNote()).show();
                // A type-3 event with all other slots null tells other EventBus subscribers that
                // the invoice request succeeded.
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));

                // The screen closes 500 ms after the toast is shown. onError is empty, so a failed
                // request leaves the screen open without a message.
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

    //覆写Activity中的onActivityResult方法，
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 101 and 1 match the request code used for FaPiao2Activity and the result code it sets on
        // OK. Leaving that screen with back gives a different result code, so the stored fields
        // are kept.
        if (requestCode == 101 && resultCode == 1) {
            if (data != null) {
                edit1String = data.getStringExtra("edit1String");
                edit2String = data.getStringExtra("edit2String");
                edit3String = data.getStringExtra("edit3String");

                Log.i(TAG, "onActivityResult: "+edit1String+edit2String+edit3String);

                // Sets tv1 to the number of the three fields that are non-empty, treating null and
                // "" alike; e.g. "A", "", "C" gives "已填写2项" (2 filled). Later branches test the
                // same conditions in other orders. When all three are empty, no branch runs and
                // tv1 keeps its previous text.
                if (!TextUtils.isEmpty(edit1String) && !TextUtils.isEmpty(edit2String) && !TextUtils.isEmpty(edit3String)){
                    tv1.setText("已填写3项");
                }else if(!TextUtils.isEmpty(edit1String) && !TextUtils.isEmpty(edit3String) && !TextUtils.isEmpty(edit2String)){
                    tv1.setText("已填写3项");
                }else if(!TextUtils.isEmpty(edit2String) && !TextUtils.isEmpty(edit1String) && !TextUtils.isEmpty(edit3String)){
                    tv1.setText("已填写3项");
                }else if(!TextUtils.isEmpty(edit2String)&& !TextUtils.isEmpty(edit3String) && !TextUtils.isEmpty(edit1String)){
                    tv1.setText("已填写3项");
                }
                else if (!TextUtils.isEmpty(edit1String) && !TextUtils.isEmpty(edit2String)){
                    tv1.setText("已填写2项");
                }else if(!TextUtils.isEmpty(edit1String) && !TextUtils.isEmpty(edit3String)){
                    tv1.setText("已填写2项");
                }else if(!TextUtils.isEmpty(edit2String)&& !TextUtils.isEmpty(edit3String)){
                    tv1.setText("已填写2项");
                }else if(!TextUtils.isEmpty(edit2String)&& !TextUtils.isEmpty(edit1String)){
                    tv1.setText("已填写2项");
                }else if(!TextUtils.isEmpty(edit3String) && !TextUtils.isEmpty(edit1String)){
                    tv1.setText("已填写2项");
                }else if(!TextUtils.isEmpty(edit3String)&& !TextUtils.isEmpty(edit2String)){
                    tv1.setText("已填写2项");
                } else if (!TextUtils.isEmpty(edit1String)){
                    tv1.setText("已填写1项");
                }else if(!TextUtils.isEmpty(edit2String)){
                    tv1.setText("已填写1项");
                }else if(!TextUtils.isEmpty(edit3String)){
                    tv1.setText("已填写1项");
                }
            }
        }
    }

}
