/*
 * Shows repair orders in a RecyclerView, one row each with equipment name, state label and time.
 * stateName turns the state code into its label, and it is public and static so other code can use
 * the same labels. A tap on a row passes the bound position and that order's tid to the registered
 * listener.
 */
package com.lx.gongxuuser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.bean.GongChangListBean;

import java.util.List;

/**
 * 维修单列表: one row per repair order (equipment, state, time); a tap reports the row's tid.
 */
public class MyGongChangListAdapter extends RecyclerView.Adapter<MyGongChangListAdapter.ViewHolder> {

    private Context mContext;
    private List<GongChangListBean.DataListBean> mData;
    /**
     * Null until setOnItemClickListener is called, so taps before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public MyGongChangListAdapter(Context context, List<GongChangListBean.DataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    /** The label of a repair-order state. */
    public static String stateName(String state) {
        // The constant goes first in each equals, so a null state returns "" instead of throwing.
        // For example, "1" gives 处理中, while "3" or null gives "".
        if ("0".equals(state)) {
            return "待处理";
        } else if ("1".equals(state)) {
            return "处理中";
        } else if ("2".equals(state)) {
            return "已完成";
        }
        return "";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gongchang_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        GongChangListBean.DataListBean bean = mData.get(position);
        viewHolder.tvName.setText(bean.getEquipmentname());
        // States outside "0" to "2" show an empty label.
        viewHolder.tvState.setText(stateName(bean.getState()));
        viewHolder.tvTime.setText(bean.getAdtime());
        // position is fixed at bind time, and tid is read from mData when the tap happens.
        viewHolder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(position, mData.get(position).getTid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts a null list as empty.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llView;
        private final TextView tvName, tvState, tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.llView);
            tvName = itemView.findViewById(R.id.tvName);
            tvState = itemView.findViewById(R.id.tvState);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * tid is the repair order's id as stored in the bean.
         */
        void OnItemClickListener(int position, String tid);
    }
}
