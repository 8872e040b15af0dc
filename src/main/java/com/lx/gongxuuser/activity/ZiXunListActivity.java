/*
 * A placeholder list screen that sets its layout and title and loads no data of its own.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;

/**
 * 资讯列表
 */

public class ZiXunListActivity extends BaseActivity {


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before init so that the title can be written into the screen it
        // belongs to.
        setContainer(R.layout.zixunlist_activity);
        init();
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void init() {
        //显示标题上的文字
        topTitle.setText("资讯列表");
    }
}
