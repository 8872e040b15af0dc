/*
 * Binds a list of coupon beans into rows of three text views and reports taps through an optional
 * listener. The caller builds the adapter with its list and may call setOnItemClickListener at any
 * time. RecyclerView then calls onCreateViewHolder to inflate each row and onBindViewHolder to
 * fill it. The list is read on every bind, so the adapter must be notified after the list changes.
 */
package com.lx.gongxuuser.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.bean.SelectYHQBean;

import java.util.List;

/**
 * Lists the user's coupons: amount, threshold and end date. Tapping a row hands its amount, id and
 * threshold to the listener.
 */
public class SelectYouHuiQuanAdapter extends RecyclerView.Adapter<SelectYouHuiQuanAdapter.ViewHolder> {
    private Context mContext;
    private List<SelectYHQBean.DataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public SelectYouHuiQuanAdapter(Context context, List<SelectYHQBean.DataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectyouhuiquan_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final SelectYHQBean.DataListBean bean = mData.get(position);
        // Text is built by plain concatenation: money "20" shows as "¥20", and fullprice "100"
        // makes tv2 read "满100元可用".
        viewHolder.tv1.setText("¥" + bean.getMoney());
        viewHolder.tv2.setText("满" + bean.getFullprice() + "元可用");
        viewHolder.tv3.setText("有效期至: " + bean.getEndtime());
        // Each bind sets a new click listener that replaces the old one, so a recycled row reports
        // the bean and position it was last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, not at bind time, so one set after the rows
                // appear still gets taps; with none set, a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.OnClickListener(position, bean.getMoney(), bean.getMycouponid(), bean.getFullprice());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and onBindViewHolder is only called for positions below
        // this count, so it never reads a null list.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;

        ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The arguments come in the order position, money, mycouponid, fullprice, each as the
         * bean's raw string.
         */
        void OnClickListener(int prs, String couponAmount, String couPonId, String Fullprice);
    }
}
