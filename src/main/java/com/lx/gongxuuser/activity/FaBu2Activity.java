/*
 * Builds a repair order from five required text fields and posts it, with the session uid, to
 * addorderreform. onClick reads and trims all five edits, stops at the first empty one with its
 * own message, and only then builds the request. On success it shows the server's note, opens
 * MyGongChangListActivity and calls finish(), which takes the filled form off the back stack.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 提交维修单: equipment, fault, contact and address; on success the repair-order list opens.
 */
public class FaBu2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Equipment name, fault description, contact, phone and address, in the same order as the
     * values and notes arrays below.
     */
    private EditText edit1, edit2, edit3, edit4, edit5;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.fabu2_activity);
        topTitle.setText("提交维修单");
        edit1 = findViewById(R.id.edit1);
        edit2 = findViewById(R.id.edit2);
        edit3 = findViewById(R.id.edit3);
        edit4 = findViewById(R.id.edit4);
        edit5 = findViewById(R.id.edit5);
        findViewById(R.id.okID).setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // values and notes are parallel arrays: index i of one belongs to index i of the other. A
        // new field must go into both at the same position.
        String[] values = {edit1.getText().toString().trim(), edit2.getText().toString().trim(), edit3.getText().toString().trim(),
                edit4.getText().toString().trim(), edit5.getText().toString().trim()};
        String[] notes = {"设备名称不能为空", "故障描述不能为空", "联系人不能为空", "联系电话不能为空", "维修地址不能为空"};
        // Fields are checked in order and only the first gap is reported. For example, with edit2
        // and edit4 both empty, only 故障描述不能为空 is shown and nothing is sent.
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.isEmpty(values[i])) {
                ToastFactory.getToast(mContext, notes[i]).show();
                return;
            }
        }
        // The keys are the server's field names. Each takes the trimmed text at the matching index
        // of values.
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("equipmentname", values[0]);
        params.put("describes", values[1]);
        params.put("name", values[2]);
        params.put("phone", values[3]);
        params.put("address", values[4]);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "addorderreform", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                startActivity(new Intent(mContext, MyGongChangListActivity.class));
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
