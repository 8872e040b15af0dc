/*
 * Changes the login password. The user enters the old password, a new one and a confirmation, and
 * each field has an eye icon that toggles masking. On submit the fields are validated in order,
 * both passwords are MD5-hashed and posted with the session uid, and the screen closes half a
 * second after the server's message is shown. ButterKnife binds the views in initView before init
 * runs, so the fields exist before any click.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.MD5Util;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class UpdateLoginActivity extends BaseActivity {


    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.edit3)
    EditText edit3;

    //8-16个字符，必须同时包含数字和字母，不能使用特殊字符，区分大小写
    String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
    /**
     * Eye icons for edit1, edit2 and edit3 respectively.
     */
    @BindView(R.id.ming0)
    ImageView ming0;
    @BindView(R.id.ming1)
    ImageView ming1;
    @BindView(R.id.ming2)
    ImageView ming2;

    /**
     * Each flag is true while its field shows plain text: eyeOpen0 for edit1, eyeOpen for edit2
     * and eyeOpen2 for edit3.
     */
    boolean eyeOpen0 = false;
    boolean eyeOpen = false;
    boolean eyeOpen2 = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.updatelogin_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        topTitle.setText("密码修改");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.okID, R.id.ming0, R.id.ming1, R.id.ming2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okID:
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "原密码不能为空").show();
                    return;
                }
                if (TextUtils.isEmpty(edit2.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "新密码不能为空").show();
                    return;
                }
                // Examples: "abc12345" passes. "12345678" fails the all-digits lookahead,
                // "abcdefgh" fails the all-letters one, and "abc_1234" fails the character class.
                // A rejected new password is cleared. The old password is not checked against this
                // rule.
                if (!edit2.getText().toString().trim().matches(regex)) {
                    ToastFactory.getToast(mContext, "8-16个字母、数字区分大小写").show();
                    edit2.setText("");
                    return;
                }
                if (TextUtils.isEmpty(edit3.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "确认密码不能为空").show();
                    return;
                }
                // A mismatch clears only the confirmation and keeps the new password.
                if (!edit2.getText().toString().trim().equals(edit3.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "两次密码不一致").show();
                    edit3.setText("");
                    return;
                }
                // Only hashes are sent, and trimming happens before hashing, so leading or
                // trailing spaces never become part of either password.
                updatePassword(MD5Util.encrypt(edit1.getText().toString().trim()), MD5Util.encrypt(edit2.getText().toString().trim()));


                break;
            case R.id.ming0:
                // Toggling does nothing while the field is empty, so the icon and its flag do not
                // change.
                if (!TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    if (eyeOpen0) {
                        // Masking combines TYPE_CLASS_TEXT with the password variation.
                        // setSelection then puts the cursor at the end of the trimmed text.
                        edit1.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                        ming0.setImageResource(R.drawable.zheng);
                        edit1.setSelection(edit1.getText().toString().trim().length());
                        eyeOpen0 = false;
                    } else {
                        // Unmasking sets only the visible-password variation, with no class bit,
                        // and swaps the icon to the open state.
                        edit1.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        ming0.setImageResource(R.drawable.bi);
                        edit1.setSelection(edit1.getText().toString().trim().length());
                        eyeOpen0 = true;
                    }
                }
                break;
            case R.id.ming1:
                // Same toggle as ming0, applied to the new password field with eyeOpen.
                if (!TextUtils.isEmpty(edit2.getText().toString().trim())) {
                    if (eyeOpen) {
                        edit2.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                        ming1.setImageResource(R.drawable.zheng);
                        edit2.setSelection(edit2.getText().toString().trim().length());
                        eyeOpen = false;
                    } else {
                        edit2.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        ming1.setImageResource(R.drawable.bi);
                        edit2.setSelection(edit2.getText().toString().trim().length());
                        eyeOpen = true;
                    }
                }
                break;
            case R.id.ming2:
                // Same toggle again, applied to the confirmation field with eyeOpen2.
                if (!TextUtils.isEmpty(edit3.getText().toString().trim())) {
                    if (eyeOpen2) {
                        edit3.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                        ming2.setImageResource(R.drawable.zheng);
                        edit3.setSelection(edit3.getText().toString().trim().length());
                        eyeOpen2 = false;
                    } else {
                        edit3.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        ming2.setImageResource(R.drawable.bi);
                        edit3.setSelection(edit3.getText().toString().trim().length());
                        eyeOpen2 = true;
                    }
                }
                break;
        }
    }

    /**
     * Sends the uid with the old and new hashes. On success it toasts the server's resultNote and
     * finishes the screen after 500 ms.
     */
    private void updatePassword(String oldpassword, String password) {
        Map<String, String> mApiParamsMap = new HashMap<>();
        mApiParamsMap.put("uid", SPTool.getSessionValue("uid"));
        mApiParamsMap.put("oldpassword", oldpassword);
        mApiParamsMap.put("password", password);

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "updatePassword", mApiParamsMap, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //退出
                        finish();
                    }
                }, 500);
            }

            // Nothing is done on error, so the screen stays open with the fields as entered.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

}
