/*
 * Shows a single news item. The id passed in the intent extra "infoid" is posted to
 * "informationsdetail". From the reply, the title is put in the top bar and the url is loaded into
 * the WebView held by the custom MyWebView.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.ZiXunDetailBena;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.view.MyWebView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 资讯详情
 */

public class ZiXunDetailActivity extends BaseActivity {


    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.my_web_view)
    MyWebView myWebView;
    @BindView(R.id.imageLogo)
    ImageView imageLogo;
    /**
     * Kept as a field so the network callback can load the returned url into it later.
     */
    private WebView webView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.zixundetail_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // This is null if the caller did not set the extra, and it is passed on unchanged as the
        // request parameter.
        String infoid = getIntent().getStringExtra("infoid");
        webView = myWebView.getWebView();
        getDetail(infoid);
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 获取咨询详情
     */
    private void getDetail(String infoid) {
        Map<String, String> params = new HashMap<>(16);
        params.put("infoid", infoid);
        // Of the four callbacks only onSuccess does anything; on a failure or error the title and
        // page are simply left unset.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "informationsdetail", params, new BaseCallback<ZiXunDetailBena>() {
            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ZiXunDetailBena resultBean) {
                topTitle.setText(resultBean.getDataobject().getTitle());
                // The page content comes from the url given by the server, not from text carried
                // in the reply itself.
                webView.loadUrl(resultBean.getDataobject().getUrl());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


}
