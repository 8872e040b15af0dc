/*
 * Sends free-text feedback for the signed-in user to the addfeedback endpoint. The OK button,
 * bound through ButterKnife, rejects empty text with a toast. Otherwise it posts uid and content,
 * and on success shows the server's message and closes the screen 500 ms later.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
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
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.okID)
    TextView okID;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.feedback_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        topTitle.setText("意见反馈");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.okID})
    public void onClick() {
        // The check uses the raw text without trimming, so content made only of spaces still
        // counts as non-empty and is sent.
        if (TextUtils.isEmpty(edit1.getText().toString())) {
            ToastFactory.getToast(mContext, "多少写点内容吧").show();
            return;
        }

        feedMe(edit1.getText().toString());
    }

    private void feedMe(String content) {
        Map<String, String> map = new HashMap<>();
        // uid comes from the stored session, and content is sent untrimmed.
        map.put("uid", SPTool.getSessionValue("uid"));
        map.put("content", content);

        // onError is empty, so a failed request shows no message and the screen stays open for
        // another try.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "addfeedback", map, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean phoneStateBean) {
                ToastFactory.getToast(mContext, phoneStateBean.getResultNote()).show();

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
}
