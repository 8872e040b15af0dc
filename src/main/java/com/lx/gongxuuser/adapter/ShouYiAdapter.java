/*
 * Shows a list of money-record beans as rows of three text views, with no click handling.
 * RecyclerView inflates each row in onCreateViewHolder and fills it in onBindViewHolder from the
 * list given to the constructor. The list is read afresh on every bind.
 */
package com.lx.gongxuuser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.bean.ShouYiBean;

import java.util.List;

/**
 * One row per money record: title, time and amount. The list is the caller's, not a copy.
 */
public class ShouYiAdapter extends RecyclerView.Adapter<ShouYiAdapter.ViewHolder> {

    private Context mContext;
    private List<ShouYiBean.DataListBean> mData;

    public ShouYiAdapter(Context context, List<ShouYiBean.DataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouyi_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ShouYiBean.DataListBean bean = mData.get(position);
        viewHolder.tv1.setText(bean.getTitle());
        // tv2 gets the amount and tv3 gets the time, each shown as the bean's raw string with no
        // prefix or formatting.
        viewHolder.tv2.setText(bean.getMoney());
        viewHolder.tv3.setText(bean.getAdtime());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no row is bound and mData.get is never reached.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
        }
    }
}
