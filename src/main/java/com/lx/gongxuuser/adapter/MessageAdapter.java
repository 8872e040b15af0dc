/*
 * Shows the user's messages in a RecyclerView with a title, content and time per row. The adapter
 * starts no screen itself. A tap sends the row's current adapter position and the message's mid,
 * title, url, type and orderId to the registered listener, which decides what to do with them.
 * With no listener set, taps are ignored.
 */
package com.lx.gongxuuser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.bean.MyMessageBean;

import java.util.List;

/**
 * Message rows (title, content, time). A tap hands the row's id, title, url, type and order number
 * to the listener, which decides what opens.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context mContext;
    private List<MyMessageBean.DataListBean> mData;
    /**
     * Null until setOnItemClickListener is called; the click handler checks for this.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * pos is the adapter position at click time, and the other arguments are copied from the
         * message bean.
         */
        void OnItemClickListener(int pos, String mid, String title, String url, String type, String orderId);
    }

    public MessageAdapter(Context mContext, List<MyMessageBean.DataListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // final so the listener reads this row's message even though the handler runs later.
        final MyMessageBean.DataListBean item = mData.get(position);
        holder.tv1.setText(item.getTitle());
        holder.tv2.setText(item.getContent());
        holder.tv3.setText(item.getAdtime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition returns the row's position at click time, and it can be
                    // RecyclerView.NO_POSITION (-1) while an adapter update is still pending.
                    onItemClickListener.OnItemClickListener(holder.getAdapterPosition(), item.getMid(), item.getTitle(),
                            item.getUrl(), item.getType(), item.getOrderId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;

        ViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
        }
    }
}
