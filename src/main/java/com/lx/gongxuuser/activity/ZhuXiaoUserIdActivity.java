/*
 * Lets the signed-in user delete their account after confirming with a phone verification code.
 * The phone number saved in the session under "user_phone" is shown on screen and is the number a
 * code is requested for. The confirm button first checks that a code was typed, then shows a
 * two-button alert, and only its second button posts the uid and code to "deletemember". On
 * success the uid, login flag and phone are cleared from the session, open activities are closed
 * and the splash screen is started.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.commom.SplashActivity;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.ActivityManager;
import com.lx.gongxuuser.utils.MyCountDownTimer;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 注销用户
 */

public class ZhuXiaoUserIdActivity extends BaseActivity {


    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.faCode)
    TextView faCode;
    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    /**
     * Read once in init, so both the label and every code request use the number stored when the
     * screen opened.
     */
    private String userPhone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.zhuxiaouserid_activity);
        // Binding must come after setContainer so the annotated views exist, and before init,
        // which writes to tv1 at once.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //显示标题上的文字
        topTitle.setText("注销用户");
        userPhone = SPTool.getSessionValue("user_phone");
        tv1.setText(userPhone);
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
                // Each tap posts a new request; the tap is not blocked while the request is still
                // running.
                sendPhoneCode(userPhone);
                break;
            case R.id.okID:
                // Only emptiness after trimming is checked here; whether the code is correct is
                // left to the server's reply.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "验证码不能为空").show();
                } else {
                    //注销完直接杀掉所有界面 跳转到开屏页面
                    StyledDialog.init(this);
                    // Only onSecond does anything; onFirst is empty, so the other choice just
                    // closes the alert and leaves the account as it is.
                    MyDialogListener myDialogListener = new MyDialogListener() {
                        @Override
                        public void onFirst() {
                        }

                        @Override
                        public void onSecond() {
                            // The code is read from the field again when the user confirms and
                            // trimmed the same way as in the check, so edits made while the alert
                            // is open are sent.
                            zhuXiaoUser(SPTool.getSessionValue("uid"), edit1.getText().toString().trim());
                        }
                    };
                    StyledDialog.buildIosAlert("提示", "注销账户后您的所有信息将会被清空\r\n请谨慎操作", myDialogListener).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0).setBtnText("我再想想", "注销").show();
                }

                break;
        }
    }

    /**
     * 注销用户
     */
    private void zhuXiaoUser(String uid, String code) {
        Map<String, String> params = new HashMap<>(16);
        params.put("uid", uid);
        params.put("code", code);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "deletemember", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Resetting uid, ISLOGIN and user_phone before leaving means any screen that later
                // reads the session sees a logged-out user.
                SPTool.addSessionMap("uid", "");
                SPTool.addSessionMap("ISLOGIN", false);
                SPTool.addSessionMap("user_phone", "");
                // The other screens are closed first, then the splash screen is started, and this
                // activity finishes itself last.
                ActivityManager.finishActivity();
                startActivity(new Intent(mContext, SplashActivity.class));
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * 发送手机验证码
     */
    private void sendPhoneCode(String phone) {
        Map<String, String> params = new HashMap<>(16);
        params.put("phone", phone);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "getValidateCode", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                // The countdown on the faCode view runs 60000 ms in 1000 ms steps, which is sixty
                // one-second ticks. It starts only after a successful reply, so a failed request
                // does not start it.
                new MyCountDownTimer(mContext, faCode, 60000, 1000).start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

}
