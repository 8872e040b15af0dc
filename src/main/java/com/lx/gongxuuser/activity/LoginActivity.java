package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.MD5Util;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Phone + password login (userLogin, password as MD5). On success the session gets uid,
 * logintoken, ISLOGIN and user_phone, the personal centre (event 1) and the home tab (event 8)
 * reload, and the screen closes back to the tab that asked for the login.
 */
public class LoginActivity extends BaseActivity {

    private EditText edit1;
    private EditText edit2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.login_activity);
        topTitle.setText("登录");
        edit1 = (EditText) findViewById(R.id.edit1);
        edit2 = (EditText) findViewById(R.id.edit2);
        findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        final String phone = edit1.getText().toString().trim();
        String password = edit2.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastFactory.getToast(mContext, "请输入手机号").show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastFactory.getToast(mContext, "请输入密码").show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", MD5Util.encrypt(password));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userLogin", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                SPTool.addSessionMap("uid", resultBean.getUid());
                SPTool.addSessionMap("logintoken", resultBean.getLogintoken());
                SPTool.addSessionMap("ISLOGIN", true);
                SPTool.addSessionMap("user_phone", phone);
                ToastFactory.getToast(mContext, "登录成功").show();
                EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null));
                EventBus.getDefault().post(new MessageEvent(8, null, null, null, null, null, null, null, null));
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The callback carries no answer body, so the refusal is shown as one fixed text;
                // the session stays as it was.
                ToastFactory.getToast(mContext, "登录失败，请检查手机号和密码").show();
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}
