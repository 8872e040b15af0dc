/*
 * Lists information items from ZiXunListBean in a RecyclerView, each row showing a picture, a
 * title and a time. Glide loads the picture, showing imageerror both while it loads and when
 * loading fails. A tap starts ZiXunDetailActivity and passes the item's infoid.
 */
package com.lx.gongxuuser.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.activity.ZiXunDetailActivity;
import com.lx.gongxuuser.bean.ZiXunListBean;

import java.util.List;

/**
 * Information rows (picture, title, time). A tap opens the information detail with extra "infoid".
 */
public class Home1Adapter extends RecyclerView.Adapter<Home1Adapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so the caller's list and this adapter see the same items; null means no
     * rows.
     */
    private List<ZiXunListBean.DataListBean> mData;

    public Home1Adapter(Context context, List<ZiXunListBean.DataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zixun, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Captured as final so the listener below opens the item this row was bound to.
        final ZiXunListBean.DataListBean bean = mData.get(position);
        viewHolder.tvTitle.setText(bean.getTitle());
        viewHolder.tvTime.setText(bean.getAdtime());
        // Loading is scoped to mContext, and imageerror covers both the loading and the failed
        // states.
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                .load(bean.getImage())
                .into(viewHolder.imageLogo);
        // Each bind replaces the previous listener, so a recycled row always opens its current
        // item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZiXunDetailActivity.class);
                // The key "infoid" must match the key ZiXunDetailActivity reads.
                intent.putExtra("infoid", bean.getInfoid());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageLogo;
        private final TextView tvTitle;
        private final TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            imageLogo = (ImageView) itemView.findViewById(R.id.imageLogo);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }
}
