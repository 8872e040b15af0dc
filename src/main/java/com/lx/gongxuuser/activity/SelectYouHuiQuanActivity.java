/*
 * Shows the user's coupons for an order and returns the one picked to whoever is listening on the
 * default EventBus. The order amount arrives as the "servicesprice" intent extra. init wires a
 * RecyclerView to an adapter backed by allList, then requests the first page from the
 * "mycouponlist" endpoint. On success, the items are put into allList and the adapter is notified.
 * Tapping a coupon checks the order amount against the coupon's threshold. If it is met, the
 * activity posts the coupon and finishes; if not, it only shows a toast.
 */
package com.lx.gongxuuser.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.adapter.SelectYouHuiQuanAdapter;
import com.lx.gongxuuser.base.BaseActivity;
import com.lx.gongxuuser.bean.SelectYHQBean;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.http.OkHttpHelper;
import com.lx.gongxuuser.http.SpotsCallBack;
import com.lx.gongxuuser.net.NetClass;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.utils.ToastFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//优惠券
public class SelectYouHuiQuanActivity extends BaseActivity {
    private static final String TAG = "SelectYouHuiQuanActivit";
    private RecyclerView recyclerView;
    private SelectYouHuiQuanAdapter selectYouHuiQuanAdapter;
    /**
     * Shared with the adapter by reference, so filling it and calling notifyDataSetChanged updates
     * the list on screen; reassigning it after init would detach it from the adapter.
     */
    private List<SelectYHQBean.DataListBean> allList;
    private LinearLayout noDataLinView;
    /**
     * Sent as pageNo. While it is 1, a successful load replaces allList's contents instead of
     * appending to them.
     */
    private int nowPageIndex = 1;
    private int totalPage = 1;
    /**
     * Must be a decimal string: each tap parses it with new BigDecimal, which throws on null or
     * non-numeric text.
     */
    private String servicesprice;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set before init() so that its findViewById lookups find the views in
        // selectyouhuiquan_activity.
        setContainer(R.layout.selectyouhuiquan_activity);
        init();
    }

    private void init() {
        topTitle.setText("选择优惠券");
        servicesprice = getIntent().getStringExtra("servicesprice");
        recyclerView = findViewById(R.id.recyclerView);
        noDataLinView = findViewById(R.id.noDataLinView);
        allList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        selectYouHuiQuanAdapter = new SelectYouHuiQuanAdapter(mContext, allList);
        recyclerView.setAdapter(selectYouHuiQuanAdapter);
        selectYouHuiQuanAdapter.setOnItemClickListener(getOnItemClickListener());
        // Requests page nowPageIndex (1) with 10 items and type "0".
        getDataList(String.valueOf(nowPageIndex), "10", "0");
    }

    private SelectYouHuiQuanAdapter.OnItemClickListener getOnItemClickListener() {
        return new SelectYouHuiQuanAdapter.OnItemClickListener() {
            @Override
            public void OnClickListener(int position, String couponAmount, String couponId, String fullPrice) {
                // BigDecimal comparison avoids floating-point rounding, and compareTo ignores
                // scale. For example, an order of 100.00 against a fullPrice of 100 gives 0 and is
                // accepted, while 99.5 against 100 gives -1 and shows the toast.
                BigDecimal orderPrice = new BigDecimal(servicesprice);
                BigDecimal minPrice = new BigDecimal(fullPrice);
                Log.i(TAG, "OnClickListener: " +orderPrice.compareTo(minPrice));
                if (orderPrice.compareTo(minPrice) >= 0) {
                    // Event code 7 carries the coupon amount and id; all the other slots are null.
                    // The screen closes right after posting, so the receiver gets the coupon from
                    // the event rather than from this activity.
                    EventBus.getDefault().post(new MessageEvent(7, couponAmount, couponId, null, null, null, null, null, null));
                    finish();
                } else {
                    ToastFactory.getToast(mContext, "订单金额,不足使用").show();
                }

            }
        };
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Posts the session uid together with the paging values and type. The callback runs the UI
     * updates on recyclerView, noDataLinView and allList.
     */
    private void getDataList(String currentPage, String showCount, final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));
        params.put("pageNo", currentPage);
        params.put("pageSize", showCount);
        params.put("type", type);
        OkHttpHelper.getInstance().post(mContext, NetClass.BASE_URL + "mycouponlist", params, new SpotsCallBack<SelectYHQBean>(mContext) {
            @Override
            public void onSuccess(Response response, SelectYHQBean resultBean) {
                // A null dataList changes nothing. An empty one only hides the list and leaves
                // allList as it was.
                if (resultBean.getDataList() != null) {
                    if (resultBean.getDataList().size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Clearing only on the first page lets later pages append to the items
                        // already loaded.
                        if (nowPageIndex == 1) {
                            allList.clear();
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLinView.setVisibility(View.GONE);
                        allList.addAll(resultBean.getDataList());
                        selectYouHuiQuanAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
