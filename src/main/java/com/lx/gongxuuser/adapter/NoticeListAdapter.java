/*
 * Lists notices in a RecyclerView with a title and time per row. A tap starts NoticeDetailActivity
 * with the notice's title under "title" and its url under "titleUrl". The adapter holds only the
 * context and the list, with no listener or other state.
 */
package com.lx.gongxuuser.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.activity.NoticeDetailActivity;
import com.lx.gongxuuser.bean.GongGaoBean;

import java.util.List;

/**
 * Notice rows (title, time). A tap opens the notice page with its title.
 */
public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; null shows no rows.
     */
    private List<GongGaoBean.DataListBean> mData;

    public NoticeListAdapter(Context mContext, List<GongGaoBean.DataListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the listener opens the notice this row was bound to.
        final GongGaoBean.DataListBean item = mData.get(position);
        holder.tv1.setText(item.getTitle());
        holder.tv2.setText(item.getAdtime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                // The title and url are both passed in the intent, so the detail screen needs no
                // further lookup to show the page.
                intent.putExtra("title", item.getTitle());
                intent.putExtra("titleUrl", item.getUrl());
                mContext.startActivity(intent);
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

        ViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
        }
    }
}
