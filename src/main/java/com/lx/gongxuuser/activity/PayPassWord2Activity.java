/*
 * Lets a signed-in user change the payment password by typing the old one, a new one and the new
 * one again. Each of the three eye icons flips its own field between masked and plain text,
 * tracked by the eyeOpen flags. The confirm button checks the fields in order, then passes the old
 * and new passwords through MD5Util.encrypt to updatePayPassword. That method posts them with the
 * session uid; on success it shows the server's note, posts a MessageEvent of type 1 on EventBus
 * and closes the screen after 500 ms.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付密码修改
 */
public class PayPassWord2Activity extends BaseActivity {

    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.edit3)
    EditText edit3;
    @BindView(R.id.ming0)
    ImageView ming0;
    @BindView(R.id.ming1)
    ImageView ming1;
    @BindView(R.id.ming2)
    ImageView ming2;
    @BindView(R.id.okID)
    TextView okID;

    /**
     * Each flag records whether its field shows plain text: 0 is edit1, 1 is edit2, 2 is edit3.
     * All start false, matching fields that are masked at first.
     */
    boolean eyeOpen0 = false;
    boolean eyeOpen1 = false;
    boolean eyeOpen2 = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.paypassword2_activity);
        // Binding has to follow setContainer, because the @BindView fields and the @OnClick
        // handler are looked up in the layout just set.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        topTitle.setText("支付密码设置");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Receives values that are already encoded and sends them with the uid held in SPTool's
     * session to updatepaypassword; SpotsCallBack parses the reply as PhoneStateBean.
     */
    private void updatePayPassword(String oldpaypassword, String newpaypassword) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("oldpaypassword", oldpaypassword);
        params.put("newpaypassword", newpaypassword);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "updatepaypassword", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
                // Subscribers get a MessageEvent whose first argument is 1 and whose other eight
                // arguments are null.
                EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null));
                // finish is queued on a new Handler for 500 ms later, so the screen stays open for
                // half a second after the toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @OnClick({R.id.ming0, R.id.ming1, R.id.ming2, R.id.okID})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ming0:
                String edt1=edit1.getText().toString().trim();
                // With no text in edit1 the tap is ignored and eyeOpen0 keeps its value, so the
                // icon and the flag stay in step.
                if(TextUtils.isEmpty(edt1)){
                    break;
                }

                // Toggle between hidden and visible password text
                if (eyeOpen0) {
                    // Masked mode combines the text class with the password variation, and the
                    // icon switches back to zheng.
                    edit1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ming0.setImageResource(R.drawable.zheng);
                    // A change of input type can move the cursor, so it is put back at the end.
                    // The length is taken after trim, so for "1234 " the cursor lands at 4, before
                    // the trailing space.
                    edit1.setSelection(edit1.getText().toString().trim().length());
                    eyeOpen0 = false;
                } else {
                    edit1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ming0.setImageResource(R.drawable.bi);
                    edit1.setSelection(edit1.getText().toString().trim().length());
                    eyeOpen0 = true;
                }
                break;
            case R.id.ming1:
                String edt2=edit2.getText().toString().trim();
                if(TextUtils.isEmpty(edt2)){
                    break;
                }

                // Same toggle as for edit1, here applied to edit2 with ming1 and eyeOpen1.
                if (eyeOpen1) {
                    edit2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ming1.setImageResource(R.drawable.zheng);
                    edit2.setSelection(edit2.getText().toString().trim().length());
                    eyeOpen1 = false;
                } else {
                    edit2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ming1.setImageResource(R.drawable.bi);
                    edit2.setSelection(edit2.getText().toString().trim().length());
                    eyeOpen1 = true;
                }
                break;
            case R.id.ming2:
                String edt3=edit3.getText().toString().trim();
                if(TextUtils.isEmpty(edt3)){
                    break;
                }

                // Same toggle again for the confirmation field edit3, with ming2 and eyeOpen2.
                if (eyeOpen2) {
                    edit3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ming2.setImageResource(R.drawable.zheng);
                    edit3.setSelection(edit3.getText().toString().trim().length());
                    eyeOpen2 = false;
                } else {
                    edit3.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ming2.setImageResource(R.drawable.bi);
                    edit3.setSelection(edit3.getText().toString().trim().length());
                    eyeOpen2 = true;
                }
                break;
            case R.id.okID:
                // The checks run old, new, confirm, then match. The first failure shows its toast
                // and returns, so each tap shows at most one message.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "原支付密码不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "新支付密码不能为空").show();
                    return;
                }

                if (TextUtils.isEmpty(edit3.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "确认支付密码不能为空").show();
                    return;
                }
                // The comparison uses trimmed text, so "123456" and "123456 " count as equal. On a
                // mismatch only edit3 is cleared and edit2 keeps its value.
                if (!edit2.getText().toString().trim().equals(edit3.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "两次密码不一致").show();
                    edit3.setText("");
                    return;
                }
                // The confirmation value is not sent; only the trimmed old and new passwords go
                // out, each through MD5Util.encrypt.
                updatePayPassword(MD5Util.encrypt(edit1.getText().toString().trim()), MD5Util.encrypt(edit2.getText().toString().trim()));
                break;
        }
    }
}
