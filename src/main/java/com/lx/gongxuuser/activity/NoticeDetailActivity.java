/*
 * Shows a notice page: reads a title and a URL from the launching Intent's extras "title" and
 * "titleUrl", puts the title in the top bar and loads the URL into the layout's web view.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.view.MyWebView;

public class NoticeDetailActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        // init runs after the layout is set because it looks up myWebView by id.
        setContainer(R.layout.noticedetail_activity);
        init();
    }

    private void init() {
        MyWebView myWebView = findViewById(R.id.myWebView);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String titleUrl = intent.getStringExtra("titleUrl");
        topTitle.setText(title);


        myWebView.getWebView().loadUrl(titleUrl);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

}
