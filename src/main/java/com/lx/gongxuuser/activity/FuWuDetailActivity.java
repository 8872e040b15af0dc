/*
 * Shows one service by the id from the intent. init binds the views, puts FuWu1Fragment for that
 * id into fuwuContainer and calls getDetail, whose answer fills the texts and image and sets
 * iscoll. iscoll is the state shared by three methods: the load sets it from the server, collect
 * flips it after each successful toggle, and showColl renders it. Both buttons need a uid in the
 * session first; without one the user is sent to LoginActivity.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.FuWuDetailBean;
import com.lx.gongxuuser.bean.PhoneStateBean;
import com.lx.gongxuuser.http.BaseCallback;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.otherfragment.FuWu1Fragment;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务详情 (extra "id" = servicesid): the service's picture, name, price and sales, its content in
 * FuWu1Fragment, a collect toggle (servicestocoll) and the buy button (OrderOkActivity "serverID").
 */
public class FuWuDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in init. It is sent as servicesid in both requests, given to the fragment, and
     * passed to OrderOkActivity as serverID.
     */
    private String id;
    /**
     * "1" while the service is in the user's favourites.
     */
    private String iscoll = "0";
    /**
     * Filled only by getDetail's success callback.
     */
    private ImageView imageLogo;
    private TextView nameTv, titleTv, priceTv, saleTv, collectTv, buyTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.fuwudetail_activity);
        init();
    }

    /**
     * The views are found before getDetail starts, since its callback writes to them.
     */
    private void init() {
        topTitle.setText("服务详情");
        id = getIntent().getStringExtra("id");
        imageLogo = findViewById(R.id.imageLogo);
        nameTv = findViewById(R.id.nameTv);
        titleTv = findViewById(R.id.titleTv);
        priceTv = findViewById(R.id.priceTv);
        saleTv = findViewById(R.id.saleTv);
        collectTv = findViewById(R.id.collectTv);
        buyTv = findViewById(R.id.buyTv);
        collectTv.setOnClickListener(this);
        buyTv.setOnClickListener(this);

        // replace rather than add, so fuwuContainer holds only this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fuwuContainer, FuWu1Fragment.newInstance(id)).commit();
        getDetail();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("servicesid", id);
        // Unlike the other requests this uses BaseCallback, so onFailure and onResponse must be
        // overridden too. Only onError shows anything to the user.
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "industrysservicestodetail", params, new BaseCallback<FuWuDetailBean>() {
            @Override
            public void onSuccess(Response response, FuWuDetailBean resultBean) {
                FuWuDetailBean.DataobjectBean bean = resultBean.getDataobject();
                nameTv.setText(bean.getServicesname());
                titleTv.setText(bean.getServicestitle());
                // Values are shown as sent, after a prefix. For example, servicesprice 99.00 and
                // salenum 12 display as ¥99.00 and 已售12.
                priceTv.setText("¥" + bean.getServicesprice());
                saleTv.setText("已售" + bean.getSalenum());
                // Only the first banner image is used. imageerror stands in while it loads or if
                // it fails; with no images, imageLogo keeps what the layout gave it.
                if (bean.getBannerimages() != null && bean.getBannerimages().size() > 0) {
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                            .load(bean.getBannerimages().get(0))
                            .into(imageLogo);
                }
                iscoll = bean.getIscoll();
                showColl();
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastFactory.getToast(mContext, "服务不存在或已下架").show();
            }
        });
    }

    private void showColl() {
        // Only the exact string "1" counts as collected. null, "0" or any other value shows 收藏.
        collectTv.setText("1".equals(iscoll) ? "已收藏" : "收藏");
    }

    @Override
    public void onClick(View v) {
        // Checked before the switch, so a guest can neither collect nor buy. After logging in, the
        // user has to tap again.
        if (TextUtils.isEmpty(SPTool.getSessionValue("uid"))) {
            ToastFactory.getToast(mContext, "请先登录").show();
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.collectTv:
                collect();
                break;
            case R.id.buyTv:
                Intent intent = new Intent(mContext, OrderOkActivity.class);
                intent.putExtra("serverID", id);
                startActivity(intent);
                break;
        }
    }

    /**
     * servicestocoll toggles the favourite on the server; on success the shown state flips.
     */
    private void collect() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("servicesid", id);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "servicestocoll", params, new SpotsCallBack<PhoneStateBean>(mContext) {
            @Override
            public void onSuccess(Response response, PhoneStateBean resultBean) {
                // The new state is flipped locally rather than read back from the server. For
                // example, "0" becomes "1" and the button reads 已收藏. onError leaves iscoll
                // unchanged.
                iscoll = "1".equals(iscoll) ? "0" : "1";
                showColl();
                ToastFactory.getToast(mContext, resultBean.getResultNote()).show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastFactory.getToast(mContext, "操作失败,请稍后重试").show();
            }
        });
    }
}
