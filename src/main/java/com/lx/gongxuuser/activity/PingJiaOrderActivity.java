/*
 * Same review flow as the service order screen, here for a demand order. A star rating and a
 * required comment are posted with the order number from the ordernum extra and the session uid,
 * this time to orderdemandevaluate. The listener on the bar writes the whole-number rating into
 * serviceStar, and the confirm button reaches pingJiaOrder only when the comment is not empty. On
 * success a MessageEvent of type 3 is posted and the screen finishes 500 ms later.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 需求订单评价
 */
public class PingJiaOrderActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "PingJiaOrderActivity";
    @BindView(R.id.simpleRatingBar)
    SimpleRatingBar simpleRatingBar;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.okID)
    TextView okID;

    /**
     * Starts at "5" and is replaced only by the rating listener, so a review sent without touching
     * the bar carries five stars.
     */
    private String serviceStar = "5";
    private String ordernum;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.pingjiaorder_activity);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        topTitle.setText("评价");

        ordernum = getIntent().getStringExtra("ordernum");

        simpleRatingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // (int) truncates, so a half-star rating of 2.5 becomes "2". The result is stored
                // as text for the request map.
                serviceStar = (int) rating + "";
                Log.i(TAG, "onRatingChanged: ---星星----" + serviceStar);
            }
        });

        okID.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okID:
                // An empty or whitespace-only comment stops the submit with a toast and sends
                // nothing.
                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastFactory.getToast(mContext, "服务的感受不能为空").show();
                    return;
                }

                // The comment is sent trimmed, the same value that was just checked.
                pingJiaOrder(serviceStar, edit1.getText().toString().trim());

                break;
        }
    }


    //需求订单评价
    private void pingJiaOrder(String commentstar, String comments) {
        // The four keys match those of the service order review; only the endpoint differs.
        Map<String, String> params = new HashMap<>();
        params.put("ordernum", ordernum);
        params.put("commentstar", commentstar);
        params.put("comments", comments);
        params.put("uid", SPTool.getSessionValue("uid"));

        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "orderdemandevaluate", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // The same event type 3 as the service order review, so one subscriber can handle
                // both kinds of review.
                EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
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
