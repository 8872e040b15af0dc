/*
 * Toggle between two buttons. type records which one is selected, and setState renders it: the
 * chosen button is marked selected with bold text, the other unselected with normal text. initView
 * binds the views and renders the initial state, with btnCj selected. Each click sets type and
 * re-renders, but only when the selection actually changes.
 */
package com.lx.gongxuuser.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;

public class TestActivity extends BaseActivity {
    @BindView(R.id.btnCj)
    Button btnCj;
    @BindView(R.id.btnFb)
    Button btnFb;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    // 0 selects btnCj, 1 selects btnFb
    private int type = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.test_activity);
        ButterKnife.bind(this);
        setState();
    }

    /**
     * Values of type other than 0 or 1 match no case and leave both buttons as they are.
     */
    private void setState() {
        switch (type) {
            case 0:
                btnCj.setSelected(true);
                btnCj.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                btnFb.setSelected(false);
                btnFb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                btnCj.setSelected(false);
                btnCj.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btnFb.setSelected(true);
                btnFb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btnCj, R.id.btnFb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCj:
                // The guard skips re-rendering when the tapped button is already the selected one.
                if (type != 0) {
                    type = 0;
                    setState();
                }

                break;
            case R.id.btnFb:
                if (type != 1) {
                    type = 1;
                    setState();
                }
                break;
        }
    }


}
