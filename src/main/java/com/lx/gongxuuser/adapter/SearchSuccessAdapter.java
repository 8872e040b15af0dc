/*
 * Shows services found by a search as cards with a picture, name, price and sold count. Glide
 * loads the picture, using imageerror while it loads and when loading fails. A tap starts
 * FuWuDetailActivity with the service id under the extra key "id".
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
import com.lx.gongxuuser.activity.FuWuDetailActivity;
import com.lx.gongxuuser.bean.SearchSuccessBean;

import java.util.List;

/**
 * Service cards (picture, name, price, sales). A tap opens the service detail with extra "id".
 */
public class SearchSuccessAdapter extends RecyclerView.Adapter<SearchSuccessAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference from the caller, and a null list shows nothing.
     */
    private List<SearchSuccessBean.DataListBean> mData;

    public SearchSuccessAdapter(Context context, List<SearchSuccessBean.DataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_success, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Captured as final so the click listener opens the service this card was bound to.
        final SearchSuccessBean.DataListBean bean = mData.get(position);
        viewHolder.tvName.setText(bean.getServicesname());
        // The price and sold count are concatenated exactly as the bean gives them, with no
        // formatting.
        viewHolder.tvPrice.setText("¥" + bean.getServicesprice());
        viewHolder.tvSaleNum.setText("已售" + bean.getSalenum());
        // Requests are tied to mContext's lifecycle, and imageerror stands in both during loading
        // and on failure.
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                .load(bean.getServicesimage())
                .into(viewHolder.imageLogo);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FuWuDetailActivity.class);
                // The extra key is "id", which differs from the "infoid" key the information lists
                // use, so the detail screen must read "id".
                intent.putExtra("id", bean.getServicesid());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts a null list as empty.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageLogo;
        private final TextView tvName;
        private final TextView tvPrice;
        private final TextView tvSaleNum;

        public ViewHolder(View itemView) {
            super(itemView);
            imageLogo = (ImageView) itemView.findViewById(R.id.imageLogo);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvSaleNum = (TextView) itemView.findViewById(R.id.tvSaleNum);
        }
    }
}
