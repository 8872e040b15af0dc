/*
 * Edits three free-text invoice fields for FaPiao1Activity. The fields are prefilled from intent
 * extras, and pressing OK returns their trimmed values under the same keys with result code 1,
 * then closes. Leaving with back sets no result, so the caller keeps its earlier values.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;

public class FaPiao2Activity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.fapiao2_activity);
        init();
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private EditText edit1, edit2, edit3;
    private TextView okID;

    private void init() {
        topTitle.setText("开具发票");
        edit1 = findViewById(R.id.edit1);
        edit2 = findViewById(R.id.edit2);
        edit3 = findViewById(R.id.edit3);
        okID = findViewById(R.id.okID);

        // A missing extra gives null, which the EditText shows as empty.
        edit1.setText(getIntent().getStringExtra("edit1String"));
        edit2.setText(getIntent().getStringExtra("edit2String"));
        edit3.setText(getIntent().getStringExtra("edit3String"));

        okID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建Intent对象
                Intent intent = new Intent();

                // Values are trimmed, so blank input comes back as an empty string, which
                // FaPiao1Activity counts as not filled.
                intent.putExtra("edit1String", edit1.getText().toString().trim());
                intent.putExtra("edit2String", edit2.getText().toString().trim());
                intent.putExtra("edit3String", edit3.getText().toString().trim());

                //设置返回数据
                setResult(1, intent);

                //关闭Activity
                finish();
            }
        });
    }
}
