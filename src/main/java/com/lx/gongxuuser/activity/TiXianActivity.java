/*
 * Lets the user request a cash withdrawal to a bank account. On creation it fills in the bank
 * name, holder name and card number from the user's last withdrawal and limits what can be typed
 * in the amount field, and each onResume re-reads the user's pay-password flag into paypassword.
 * Tapping the confirm button checks the four required fields, then either opens
 * PayPassWord1Activity or re-fetches the account state. An active account gets a password popup
 * whose input is MD5-hashed and posted with the form, while a frozen one is logged out. A
 * successful submission broadcasts a MessageEvent and closes the screen.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.MyBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.bean.TiXianMyBean;
import com.lx.gongxuuser.commom.SplashActivity;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.ActivityManager;
import com.lx.gongxuuser.utils.MD5Util;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;
import com.lx.gongxuuser.view.InputPswPop2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TiXianActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Bank name, account holder name, card number, amount and optional remarks, in the order they
     * are passed to TiXianMe.
     */
    private EditText edit1;
    private EditText edit2;
    private EditText edit3;
    private EditText edit4;
    private EditText edit5;
    private TextView okID;
    /**
     * Holds the pay-password flag from userinfo, not a password. Only "1" lets a withdrawal go
     * ahead. It stays null until the first getMyInfo response arrives, so a tap before then opens
     * PayPassWord1Activity.
     */
    private String paypassword;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.tixian_activity);
        init();
    }

    private void init() {
        topTitle.setText("提现");
        rightText.setText("提现记录");
        rightText.setTextColor(getResources().getColor(R.color.zhutibj));
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);

        edit1 = findViewById(R.id.edit1);
        edit2 = findViewById(R.id.edit2);
        edit3 = findViewById(R.id.edit3);
        edit4 = findViewById(R.id.edit4);
        edit5 = findViewById(R.id.edit5);

        okID = findViewById(R.id.okID);
        okID.setOnClickListener(this);

        //对编辑框的监听
        edit4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //正则表达式中的^和$分别表示开始与结束
                String regex = "^\\d+.$";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(charSequence);
                // Matches one or more digits followed by exactly one more character, such as
                // "12.". The field is then capped at that length plus two, so "12." (3 characters)
                // allows at most 5, for example "12.34". setFilters replaces any earlier filter,
                // so the cap follows the latest match.
                if (matcher.matches()) {
                    //正则匹配
                    edit4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(charSequence.length() + 2)});
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入金额
                edit4.setSelection(edit4.getText().toString().trim().length());
                // Hard limit of 8 characters after trimming. The setText call re-enters this
                // watcher, but the text is then 8 long, so the truncation does not repeat.
                if (edit4.getText().toString().trim().length() > 8) {
                    edit4.setText(edit4.getText().toString().trim().substring(0, 8));

                }
            }
        });

        getTiXianInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取支付密码
        getMyInfo();
    }

    /**
     * Runs on every onResume, so coming back from PayPassWord1Activity refreshes the flag before
     * the next tap. An error leaves paypassword unchanged.
     */
    private void getMyInfo() {
        Map<String, String> mApiParamsMap = new HashMap<>();
        mApiParamsMap.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userinfo", mApiParamsMap, new SpotsCallBack<MyBean>(mContext) {
            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                //将实体中成员变量的值赋值
                paypassword = resultBean.getDataobject().getPaypassword();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //获取以前是否填写过银行信息
    private void getTiXianInfo() {
        Map<String, String> mApiParamsMap = new HashMap<>();
        mApiParamsMap.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "lastwithdrawalinfo", mApiParamsMap, new BaseCallback<TiXianMyBean>() {
            @Override
            public void onSuccess(Response response, TiXianMyBean resultBean) {
                // Prefills only when a previous record has a non-empty bank name. The holder name
                // is then locked, while bank name and card number stay editable. Errors and
                // failures are ignored and leave the form empty.
                if (resultBean.getDataobject() != null) {
                    if (!TextUtils.isEmpty(resultBean.getDataobject().getBankname())) {
                        //银行名称
                        edit1.setText(resultBean.getDataobject().getBankname());
                        //开户人姓名
                        edit2.setText(resultBean.getDataobject().getUsername());
                        //银行卡号
                        edit3.setText(resultBean.getDataobject().getBanknum());
                        edit2.setEnabled(false);
                    }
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
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightText:
                //提现列表
                startActivity(new Intent(mContext, TiXianListActivity.class));
                // The form is closed rather than kept behind the withdrawal list.
                finish();
                break;
            case R.id.okID:
                // Checks run in field order and stop at the first empty field with a toast. The
                // remarks field edit5 is optional.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "开户行不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "开户行人姓名不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(edit3.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "银行卡号不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(edit4.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "提现金额不能为空").show();
                    return;
                }

                // The account state is checked again at submit time, because getMyInfo stores only
                // the pay-password flag and not the state.
                if ("1".equals(paypassword)) {
                    //获取最新状态
                    getMyInfo2(view);
                } else {
                    startActivity(new Intent(mContext, PayPassWord1Activity.class));
                }
                break;
        }
    }

    private void getMyInfo2(View view) {
        Map<String, String> mApiParamsMap = new HashMap<>();
        mApiParamsMap.put("uid", SPTool.getSessionValue("uid"));
        // Uses BaseCallback with empty error handlers, so a failed request shows neither feedback
        // nor the popup.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userinfo", mApiParamsMap, new BaseCallback<MyBean>() {
            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                // State "0" is treated as active. Any other value shows the frozen-account dialog
                // instead of the password popup.
                if (resultBean.getDataobject().getState().equals("0")) {
                    //弹出框  输入密码
                    InputPswPop2 inputPswPop = new InputPswPop2(TiXianActivity.this, "提现", edit4.getText().toString().trim(), new InputPswPop2.OnSuccessListener() {
                        @Override
                        public void onSuccesss(String pass) {
                            //"银行名称","开户人姓名",“银行卡号”，金额，财务备注，支付密码
                            TiXianMe(edit1.getText().toString().trim(),
                                    edit2.getText().toString().trim(),
                                    edit3.getText().toString().trim(),
                                    edit4.getText().toString().trim(),
                                    edit5.getText().toString().trim(),
                                    MD5Util.encrypt(pass));

                        }
                    });
                    inputPswPop.showAtLocation(view, Gravity.CENTER, 0, 0);
                } else {
                    StyledDialog.init(mContext);
                    StyledDialog.buildIosAlert("提示", "\r该账号已冻结，\n如需帮助，请联系平台客服。", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            //退出登录
                            startActivity(new Intent(mContext, SplashActivity.class));
                            // Logging out means starting SplashActivity, emptying uid and setting
                            // ISLOGIN to false in the session store, then calling
                            // ActivityManager.finishActivity.
                            SPTool.addSessionMap("uid", "");
                            SPTool.addSessionMap("ISLOGIN", false);
                            ActivityManager.finishActivity();
                        }

                        @Override
                        public void onSecond() {

                        }
                    }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                            .setBtnText("确定").show();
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

    //申请提现
    private void TiXianMe(String bankname, String username, String banknum, String money, String remarks, String paypassword) {
        Map<String, String> mApiParamsMap = new HashMap<>();
        mApiParamsMap.put("uid", SPTool.getSessionValue("uid"));
        mApiParamsMap.put("bankname", bankname);
        mApiParamsMap.put("username", username);
        mApiParamsMap.put("banknum", banknum);
        mApiParamsMap.put("money", money);
        mApiParamsMap.put("remarks", remarks);
        mApiParamsMap.put("paypassword", paypassword);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "addwithdrawalmember", mApiParamsMap, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // Posts code 1 to EventBus subscribers and toasts the server's resultNote. The
                // screen then finishes 500 ms later through a Handler.
                EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null));
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //退出
                        finish();
                    }
                }, 500);
            }

            // Nothing is done on error, so the form stays open with its contents.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
