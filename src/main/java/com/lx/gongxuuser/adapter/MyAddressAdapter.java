/*
 * Lists the user's addresses in a RecyclerView, each row showing a name, a phone number and the
 * address. A tap on the row body or on tv5 reports the tapped view, the bound position and the
 * address id to one listener. The host tells the two targets apart by the view.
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
import com.lx.gongxuuser.bean.MyAddBean;

import java.util.List;

/**
 * One row per address: name, phone and the full address. A tap on the row (llView) or on its edit
 * label (tv5) hands the tapped view and the row's addressid to the listener.
 */
public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Stored by reference; null is treated as empty.
     */
    private List<MyAddBean.DataListBean> mData;
    private OnItemClickListener onItemClickListener;

    public MyAddressAdapter(Context context, List<MyAddBean.DataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with mContext rather than the parent's context, so rows use the theme of the
        // context given to the constructor.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_myaddress_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final MyAddBean.DataListBean bean = mData.get(position);
        viewHolder.tv1.setText(bean.getName());
        viewHolder.tv2.setText(bean.getPhone());
        // The four parts are joined with no separator, so "A" + "B" + "C" + "D" shows as ABCD, and
        // a null part prints as "null".
        viewHolder.tv3.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddressdetail());
        // Shares one listener between llView and tv5. The address id comes from the bean captured
        // at bind time, not from a fresh read of mData.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.ItemClickListener(v, position, bean.getAddressid());
                }
            }
        };
        viewHolder.llView.setOnClickListener(listener);
        viewHolder.tv5.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llView;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView tv5;

        public ViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.llView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv5 = itemView.findViewById(R.id.tv5);
        }
    }

    /**
     * Replacing the listener affects rows bound later as well as rows already bound, because the
     * click handler reads this field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * itemView is the tapped view (R.id.llView or R.id.tv5), state the row position.
         */
        void ItemClickListener(View itemView, int state, String addID);
    }
}
