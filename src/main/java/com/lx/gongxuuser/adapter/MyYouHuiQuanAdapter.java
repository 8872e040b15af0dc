package com.lx.gongxuuser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.bean.SelectYHQBean;

import java.util.List;

/**
 * One row per coupon of the user: amount, threshold and end time. Display only.
 */
public class MyYouHuiQuanAdapter extends RecyclerView.Adapter<MyYouHuiQuanAdapter.ViewHolder> {

    private Context mContext;
    private List<SelectYHQBean.DataListBean> mData;

    public MyYouHuiQuanAdapter(Context context, List<SelectYHQBean.DataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youhuiquan_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        SelectYHQBean.DataListBean bean = mData.get(position);
        viewHolder.tv1.setText("¥" + bean.getMoney());
        viewHolder.tv2.setText("满" + bean.getFullprice() + "元可用");
        viewHolder.tv3.setText("有效期至 " + bean.getEndtime());
    }

    @Override
    public int getItemCount() {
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
