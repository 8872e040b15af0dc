/*
 * Feeds a RecyclerView from a list of YanShiBean.DataListBean items. Each row shows the item's
 * times value followed by the suffix 小时, and taps are passed to an optional OnItemClickListener.
 * The list comes only from the two-argument constructor. The listener can be attached at any time,
 * because it is looked up when a tap happens, not when a row is bound.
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
import com.lx.gongxuuser.bean.YanShiBean;

import java.util.List;

public class YanShiAdapter extends RecyclerView.Adapter<YanShiAdapter.ViewHolder> {

    private Context mContext;
    private List<YanShiBean.DataListBean> mData;

    /**
     * Leaves mData null, which getItemCount reports as zero rows.
     */
    public YanShiAdapter() {
    }

    public YanShiAdapter(Context context, List<YanShiBean.DataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yanshi_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // A times value of "2" makes the row read 2小时, and a null times shows as null小时.
        viewHolder.tv1Time.setText(mData.get(position).getTimes() + "小时");

        viewHolder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (onItemClickListener != null) {
                    //传值给调用端
                    onItemClickListener.ItemClickListener(position, viewHolder.tv1Time,
                            mData.get(position).getTimesid(), mData.get(position).getTimes());
                }
            }
        });
    }

    //数据的数量
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv1Time;
        private final LinearLayout llView;

        public ViewHolder(View itemView) {
            super(itemView);

            llView = itemView.findViewById(R.id.llView);
            tv1Time = itemView.findViewById(R.id.tv1Time);

        }

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the bound position, the time TextView, and the item's timesid and times
         * strings.
         */
        void ItemClickListener(int position, View timeView, String timesid, String times);
    }
}
