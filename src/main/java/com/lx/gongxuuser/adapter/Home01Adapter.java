/*
 * Lists the home tab's information items in a RecyclerView. Each row shows a title, a time and an
 * image that Glide loads. imageerror is shown while the image loads and stays there if loading
 * fails. Tapping a row starts ZiXunDetailActivity with the item's infoid under the extra key
 * "infoid".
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
import com.lx.gongxuuser.bean.HomeDataBean;

import java.util.List;

/**
 * The home tab's information rows (image, title, time). A tap opens the information detail.
 */
public class Home01Adapter extends RecyclerView.Adapter<Home01Adapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference from the caller, and may be null, which shows an empty list.
     */
    private List<HomeDataBean.InformationsListBean> mData;

    public Home01Adapter(Context mContext, List<HomeDataBean.InformationsListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home01, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // item is final so the click listener keeps this row's bean instead of looking the
        // position up again later.
        final HomeDataBean.InformationsListBean item = mData.get(position);
        holder.tv1.setText(item.getTitle());
        holder.tv2.setText(item.getAdtime());
        // The request is tied to mContext's lifecycle. The same imageerror resource serves as both
        // the placeholder and the error image.
        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror)
                .error(R.mipmap.imageerror)).load(item.getImage()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // infoid is the only data passed, so the detail screen has to load everything else
                // itself.
                Intent intent = new Intent(mContext, ZiXunDetailActivity.class);
                intent.putExtra("infoid", item.getInfoid());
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
        ImageView imageView;
        TextView tv1;
        TextView tv2;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
        }
    }
}
