/*
 * Sets up the shared screen frame for subclasses and drives their setup. onCreate installs
 * base_activity, finds the title-bar views and the container, and wires the back view to finish.
 * It then registers the activity with ActivityManager and calls initView, initEvent and initData
 * in that order. onDestroy unregisters the activity before the framework teardown.
 */
package com.lx.gongxuuser.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.utils.ActivityManager;
import com.zhy.m.permission.MPermissions;

/**
 * Every screen: a title bar (back, topTitle, rightText hidden until a screen shows it) above the
 * container that setContainer fills.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected TextView topTitle;
    protected TextView rightText;
    private ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be installed before the findViewById calls, or topTitle, rightText
        // and the container would be null.
        setContentView(R.layout.base_activity);
        mContext = this;
        topTitle = findViewById(R.id.topTitle);
        rightText = findViewById(R.id.rightText);
        container = findViewById(R.id.baseContainer);
        findViewById(R.id.backView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActivityManager.addActivity(this);
        // The three hooks run inside the subclass's super.onCreate call, so subclass code placed
        // after that call runs only once they have finished.
        initView(savedInstanceState);
        initEvent();
        initData();
    }

    protected void setContainer(int layoutResId) {
        // With attachToRoot true the layout becomes a child of baseContainer; each further call
        // adds another child instead of replacing the first.
        LayoutInflater.from(this).inflate(layoutResId, container, true);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results also go to MPermissions so that its annotated handlers on this activity receive
        // the outcome.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }
}
