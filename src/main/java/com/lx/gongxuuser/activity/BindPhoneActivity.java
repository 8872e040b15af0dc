/*
 * Finishes a third-party login by binding a phone number to it. The third-party identity comes in
 * on the launching Intent and is sent with the phone, verification code and invitation code to the
 * threeLogin endpoint. Asking for a code takes two chained calls: phoneRegister first, then
 * getValidateCode only when that succeeds, which starts a 60-second countdown on faCode. A
 * successful bind saves the returned uid and login token in the session store, posts a type-1
 * MessageEvent, opens MainActivity and closes this screen. The duihao flag, toggled through
 * imageDui, must be true before binding is allowed.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.commom.MainActivity;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.MyCountDownTimer;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.StringUtil;
import com.lx.gongxuuser.utils.ToastFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {
    private static final String TAG = "BindPhoneActivity";
    @BindView(R.id.imageDui)
    ImageView imageDui;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.faCode)
    TextView faCode;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.edit3)
    EditText edit3;
    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.tvXieYi1)
    TextView tvXieYi1;
    @BindView(R.id.tvXieYi2)
    TextView tvXieYi2;
    private Intent intent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the @BindView
        // ids in it; init runs last so the bound views and title are ready.
        setContainer(R.layout.bindphone_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        topTitle.setText("完善信息");
        // A missing extra leaves its field null, and that null is put as it is into the bind
        // request's parameter map.
        thirdid = getIntent().getStringExtra("thirdid");
        type = getIntent().getStringExtra("type");
        nickname = getIntent().getStringExtra("nickname");
        icon = getIntent().getStringExtra("icon");
        token = getIntent().getStringExtra("token");

    }

    /**
     * Agreement checkbox state; it starts unchecked, so imageDui must be tapped once before okID
     * will bind.
     */
    private boolean duihao = false;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Dispatches taps by view id; each failed check shows a toast and returns before any request
     * is made.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageDui:
                duihao = !duihao;
                if (duihao) {
                    imageDui.setImageResource(R.drawable.yigouxuan);
                } else {
                    imageDui.setImageResource(R.drawable.xuanze);
                }
                break;
            case R.id.faCode:
                // The phone must be non-empty after trimming and pass StringUtil.isMobileNOCui;
                // only then does the registration check start, and that check is what leads to the
                // code request.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "手机号码不能为空").show();
                    return;
                } else if (!StringUtil.isMobileNOCui(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "手机号码不正确").show();
                    return;
                }
                userPhoneIsReg(edit1.getText().toString().trim());

                break;
            case R.id.okID:
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "手机号码不能为空").show();
                    return;
                } else if (!StringUtil.isMobileNOCui(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "手机号码不正确").show();
                    return;
                } else if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "验证码不能为空").show();
                    return;
                } else if (!duihao) {
                    ToastFactory.getToast(mContext, "请勾选平台协议").show();
                    return;
                } else {
                    // The password parameter is passed as an empty string; the phone, code and
                    // invitation code are all trimmed first.
                    bindPhone(thirdid, type, nickname, icon, edit1.getText().toString().trim(), "", edit2.getText().toString().trim(), edit3.getText().toString().trim(), token);
                }


                break;
            case R.id.tvXieYi1:
                // Both agreement entries open NoticeDetailActivity with a title and the page
                // address as extras, reusing the shared intent field.
                intent = new Intent(mContext, NoticeDetailActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("titleUrl", "http://203.0.113.10/supplyanddemand/display/agreement?id=1");
                mContext.startActivity(intent);
                break;
            case R.id.tvXieYi2:
                intent = new Intent(mContext, NoticeDetailActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("titleUrl", "http://203.0.113.10/supplyanddemand/display/agreement?id=2");
                mContext.startActivity(intent);
                break;
        }
    }


    /**
     * Third-party identity copied from the Intent in init and held here until bindPhone sends it.
     */
    private String thirdid;
    private String type;
    private String nickname;
    private String icon;
    private String token;

    private void bindPhone(String thirdid, String type, String nickname, String icon, String phone, String
            password, String code, String invitationcode, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("thirdid", thirdid);
        params.put("type", type);
        params.put("nickname", nickname);
        params.put("icon", icon);
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        params.put("invitationcode", invitationcode);
        params.put("token", token);

        // Only onSuccess does any work, so a failed bind leaves the screen unchanged with no
        // message.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "threeLogin", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                String uid = resultBean.getUid();
                // Order on success: the event is posted, then uid and logintoken are saved, then
                // MainActivity starts and this screen finishes.
                EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null));
                SPTool.addSessionMap("uid", uid);
                SPTool.addSessionMap("logintoken", resultBean.getLogintoken());
                intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void userPhoneIsReg(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Any success from phoneRegister leads to the code request without reading the result
        // bean; the failure callbacks are empty, so no code is requested in those cases.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "phoneRegister", params, new BaseCallback<PhoneStateBean>() {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                //注册期间获取验证码
                sendPhoneCode(phone);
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

    private void sendPhoneCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "getValidateCode", params, new SpotsCallBack<PhoneStateBean>(mContext) {

            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                // A 60 000 ms countdown ticking every 1 000 ms, so 60 ticks, runs on faCode; it
                // starts only after the code request succeeds.
                new MyCountDownTimer(mContext, faCode, 60 * 1000, 1000).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
