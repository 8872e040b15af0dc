/*
 * Resets a forgotten payment password with an SMS code. init reads the phone number stored in
 * SPTool's session under user_phone, shows it in tv1 and keeps it for faCode taps. A faCode tap
 * posts that number to getValidateCode and, on success, starts a MyCountDownTimer on faCode. The
 * confirm button needs a non-empty code and a non-empty new password. resetPayPassword then posts
 * the uid, the code as typed and the encoded password to addpaypassword, raises a MessageEvent of
 * type 1 and closes after 500 ms.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.MD5Util;
import com.lx.gongxuuser.utils.MyCountDownTimer;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记支付密码
 */
public class PayPassWord3Activity extends BaseActivity {

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.faCode)
    TextView faCode;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.okID)
    TextView okID;

    /**
     * Read once in init, so a change to the session value after that is not seen until the screen
     * is created again.
     */
    private String user_phone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.paypassword3_activity);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        topTitle.setText("忘记支付密码");

        user_phone = SPTool.getSessionValue("user_phone");
        tv1.setText(user_phone);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.faCode, R.id.okID})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.faCode:
                sendPhoneCode(user_phone);
                break;
            case R.id.okID:

                // Only emptiness is checked here and the code itself is judged by the server.
                // Unlike the change screen, the new password is entered only once.
                if(TextUtils.isEmpty(edit1.getText().toString().trim())){
                    ToastFactory.getToast(mContext,"验证码不能为空").show();
                    return;
                }
                if(TextUtils.isEmpty(edit2.getText().toString().trim())){
                    ToastFactory.getToast(mContext,"新支付密码不能为空").show();
                    return;
                }

                // The code goes out trimmed but not encoded, while the new password is trimmed and
                // then passed through MD5Util.encrypt.
                resetPayPassword(edit1.getText().toString().trim(),MD5Util.encrypt(edit2.getText().toString().trim()));

                break;
        }
    }

    private void resetPayPassword(String code, String paypassword) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("paypassword", paypassword);
        params.put("code", code);

        // Uses addpaypassword with the code in place of the old password, so no old password is
        // needed for a reset.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "addpaypassword", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null));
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

    //发送短信验证码
    private void sendPhoneCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "getValidateCode", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();

                //倒计时
                new MyCountDownTimer(mContext, faCode, 60000L, 1000L).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
