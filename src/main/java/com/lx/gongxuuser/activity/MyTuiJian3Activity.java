/*
 * Fetches the user's invitation code from userinfo and offers it for copying to the clipboard or
 * sharing as text. getMyInfo runs from init and stores the code in invitationcode, which is the
 * only state the two buttons read. The code is also shown in tv1 once the answer arrives.
 */
package com.lx.gongxuuser.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.MyBean;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 推荐有礼: the user's invitation code from userinfo, to copy or to share as text.
 */
public class MyTuiJian3Activity extends BaseActivity implements View.OnClickListener {

    private TextView tv1;
    /**
     * Null until userinfo succeeds. Set once per screen and never cleared.
     */
    private String invitationcode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.mytuijian3_activity);
        init();
    }

    private void init() {
        topTitle.setText("推荐有礼");
        tv1 = findViewById(R.id.tv1);
        findViewById(R.id.copyView).setOnClickListener(this);
        findViewById(R.id.shareView).setOnClickListener(this);
        getMyInfo();
    }

    private void getMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "userinfo", params, new SpotsCallBack<MyBean>(mContext) {
            @Override
            public void onSuccess(Response response, MyBean resultBean) {
                // The same code is stored for the buttons and shown in tv1.
                invitationcode = resultBean.getDataobject().getInvitationcode();
                tv1.setText(invitationcode);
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

    @Override
    public void onClick(View view) {
        // Nothing to hand on until userinfo has answered with a code.
        if (TextUtils.isEmpty(invitationcode)) {
            return;
        }
        switch (view.getId()) {
            case R.id.copyView:
                // Puts the bare code on the system clipboard, replacing whatever was there.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(invitationcode);
                ToastFactory.getToast(mContext, "复制成功").show();
                break;
            case R.id.shareView:
                // ACTION_SEND with text/plain reaches any app that accepts shared text.
                // createChooser shows the app picker on every share.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The code is placed inside a fixed sentence. For example, code ABC123 is sent as
                // 注册时填写我的邀请码 ABC123，一起来用吧.
                intent.putExtra(Intent.EXTRA_TEXT, "注册时填写我的邀请码 " + invitationcode + "，一起来用吧");
                startActivity(Intent.createChooser(intent, "分享给好友"));
                break;
        }
    }
}
