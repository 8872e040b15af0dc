/*
 * Collects a consignee's name, phone, province, city, area and detailed address, then either saves
 * it through addAddress or removes it through deleteAddress. init reads the addID extra and turns
 * a missing one into an empty string. That one field then sets the title, decides whether the
 * delete button shows, and decides whether getDetail prefills the six fields. Save and delete
 * share the success callback built by done(), so both end the same way. Every request carries the
 * session uid from SPTool, which the application initialises at start.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.MyAddDetailBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.StringUtil;
import com.lx.gongxuuser.utils.ToastFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds an address (extra "addID" empty) or edits one (its addressid, prefilled from
 * myAddressdetail, and deletable). A save or delete posts MessageEvent 2 so MyAddressActivity
 * reloads its list.
 */
public class AddMyAddressActivity extends BaseActivity implements View.OnClickListener {

    private EditText edit1;
    private EditText edit2;
    private EditText edit3;
    private EditText edit4;
    private EditText edit5;
    private EditText edit6;
    /**
     * Never null after init. A missing extra becomes an empty string, which marks a new address
     * and is sent as an empty addressid on save.
     */
    private String addID;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.addmyaddress_activity);
        init();
    }

    private void init() {
        addID = getIntent().getStringExtra("addID");
        if (addID == null) {
            addID = "";
        }
        edit1 = findViewById(R.id.edit1);
        edit2 = findViewById(R.id.edit2);
        edit3 = findViewById(R.id.edit3);
        edit4 = findViewById(R.id.edit4);
        edit5 = findViewById(R.id.edit5);
        edit6 = findViewById(R.id.edit6);
        findViewById(R.id.okID).setOnClickListener(this);
        View deleteID = findViewById(R.id.deleteID);
        deleteID.setOnClickListener(this);
        // Only in edit mode is the delete button made visible and the stored fields requested; its
        // click listener is attached in both modes.
        if (TextUtils.isEmpty(addID)) {
            topTitle.setText("新增地址");
        } else {
            topTitle.setText("编辑地址");
            deleteID.setVisibility(View.VISIBLE);
            getDetail();
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("addressid", addID);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "myAddressdetail", params, new SpotsCallBack<MyAddDetailBean>(mContext) {
            @Override
            public void onSuccess(Response response, MyAddDetailBean resultBean) {
                // The fields are filled in the order saveAddress reads them: edit1 name, edit2
                // phone, edit3 to edit5 province, city and area, edit6 detail.
                MyAddDetailBean.DataobjectBean bean = resultBean.getDataobject();
                edit1.setText(bean.getName());
                edit2.setText(bean.getPhone());
                edit3.setText(bean.getProvince());
                edit4.setText(bean.getCity());
                edit5.setText(bean.getArea());
                edit6.setText(bean.getAddressdetail());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okID:
                // Checks run top to bottom, and the first failure shows its toast and returns, so
                // each tap shows at most one message. text() trims first, so a field holding only
                // spaces, e.g. "  ", counts as empty.
                if (TextUtils.isEmpty(text(edit1))) {
                    ToastFactory.getToast(mContext, "收货人不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(text(edit2))) {
                    ToastFactory.getToast(mContext, "手机号码不能为空").show();
                    return;
                }
                // The format check is reached only with a non-empty phone, so it never sees blank
                // input.
                if (!StringUtil.isMobileNOCui(text(edit2))) {
                    ToastFactory.getToast(mContext, "手机号码不正确").show();
                    return;
                }
                if (TextUtils.isEmpty(text(edit3)) || TextUtils.isEmpty(text(edit4)) || TextUtils.isEmpty(text(edit5))) {
                    ToastFactory.getToast(mContext, "请填写省市区").show();
                    return;
                }
                if (TextUtils.isEmpty(text(edit6))) {
                    ToastFactory.getToast(mContext, "详细地址不能为空").show();
                    return;
                }
                saveAddress();
                break;
            case R.id.deleteID:
                // The dialog helper is initialised again with this activity's context right before
                // the alert is built.
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("提示", "\r确定删除该地址?", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                    }

                    // setBtnText makes the second button the one labelled 删除, so only it deletes;
                    // the first button (取消) does nothing.
                    @Override
                    public void onSecond() {
                        deleteAddress();
                    }
                }).setBtnColor(R.color.mainColor2, R.color.mainColor1, 0)
                        .setBtnText("取消", "删除")
                        .show();
                break;
        }
    }

    /**
     * Validation and saveAddress both read fields through this, so the values sent are the same
     * trimmed values that passed the checks.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void saveAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("addressid", addID);
        params.put("name", text(edit1));
        params.put("phone", text(edit2));
        params.put("province", text(edit3));
        params.put("city", text(edit4));
        params.put("area", text(edit5));
        params.put("addressdetail", text(edit6));
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "addAddress", params, done());
    }

    private void deleteAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("addressid", addID);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "deleteAddress", params, done());
    }

    // Save and delete end alike: the note, the list screen reloads (type 2), this screen closes.
    private SpotsCallBack<PhoneStateBean> done() {
        return new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                // The event is posted before the delayed finish, so the list screen is told to
                // reload while this screen is still open.
                EventBus.getDefault().post(new MessageEvent(2, null, null, null, null, null, null, null, null));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

            // A failed save or delete leaves the screen open with the form unchanged.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        };
    }
}
