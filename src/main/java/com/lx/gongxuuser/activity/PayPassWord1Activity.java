/*
 * Sets the user's pay password after verifying it with an SMS code sent to the phone number stored
 * in the session. The code button requests a code and starts a countdown on itself. Each eye icon
 * toggles plain-text display for its password field. Confirm checks the inputs in order and
 * submits the MD5-hashed password with the code. On success it posts a type 1 event and closes
 * after a short delay.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

//设置支付密码
public class PayPassWord1Activity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.faCode)
    TextView faCode;

    @BindView(R.id.ming1)
    ImageView ming1;

    @BindView(R.id.ming2)
    ImageView ming2;

    @BindView(R.id.okID)
    TextView okID;

    @BindView(R.id.edit3)
    EditText edit3;  //接收验证码的控件

    /**
     * New pay password; edit2 holds its confirmation.
     */
    @BindView(R.id.edit1)
    EditText edit1;

    @BindView(R.id.edit2)
    EditText edit2;

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;

    /**
     * Read from the session "user_phone" key; it is both shown in tv1 and the number the code is
     * sent to.
     */
    private String user_phone;

    /**
     * Tracks whether edit1 (eyeOpen) and edit2 (eyeOpen2) currently show plain text; each tap
     * flips the flag.
     */
    boolean eyeOpen = false;
    boolean eyeOpen2 = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.paypassword_activity);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        topTitle.setText("设置支付密码");
        user_phone = SPTool.getSessionValue("user_phone");
        tv1.setText(user_phone);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.okID, R.id.faCode,R.id.ming1,R.id.ming2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.faCode:
                sendPhoneCode(user_phone);
                break;
            case R.id.ming1:
                // Nothing toggles while the field is empty.
                if (!TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    if (eyeOpen) {
                        edit1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        ming1.setImageResource(R.drawable.zheng);
                        // Puts the cursor back at the end of the text after the input type change.
                        edit1.setSelection(edit1.getText().toString().trim().length());
                        eyeOpen = false;
                    } else {
                        edit1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        ming1.setImageResource(R.drawable.bi);
                        edit1.setSelection(edit1.getText().toString().trim().length());
                        eyeOpen = true;
                    }
                }
                break;
            case R.id.ming2:
        if (!TextUtils.isEmpty(edit2.getText().toString().trim())) {
            if (eyeOpen2) {
                edit2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ming2.setImageResource(R.drawable.zheng);
                edit2.setSelection(edit2.getText().toString().trim().length());
                eyeOpen2 = false;
            } else {
                edit2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ming2.setImageResource(R.drawable.bi);
                edit2.setSelection(edit2.getText().toString().trim().length());
                eyeOpen2 = true;
            }
        }
        break;
            case R.id.okID:
                // Checks run in order: password, confirmation, equality, then code; the first
                // failure shows a toast and stops.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "支付密码不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "确认支付密码不能为空").show();
                    return;
                }
                if (!edit1.getText().toString().trim().equals(edit2.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "两次密码不一致").show();
                    // Only the confirmation is cleared on a mismatch, so the user retypes just
                    // that field.
                    edit2.setText("");
                    return;
                }
                if (TextUtils.isEmpty(edit3.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "验证码不能为空").show();
                    return;
                }
                // The password is hashed with MD5Util before sending; the SMS code is sent as
                // typed.
                addPayPassword(MD5Util.encrypt(edit1.getText().toString().trim()), edit3.getText().toString().trim());
                break;
        }
    }

    private void addPayPassword(String paypassword, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("paypassword", paypassword);
        params.put("code", code);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "addpaypassword", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                // Posts a type 1 event after the server's message is toasted, then closes after
                // 500 ms.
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

    private void sendPhoneCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "getValidateCode", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                // The countdown starts only after a successful request and runs 60,000 ms in 1,000
                // ms steps on faCode.
                new MyCountDownTimer(mContext, faCode, 60000, 1000).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
