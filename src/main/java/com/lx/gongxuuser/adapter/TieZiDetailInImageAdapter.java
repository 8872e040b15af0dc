/*
 * Lists image strings as rounded thumbnails in a RecyclerView using the item_faxian_in_image row
 * layout, and reports taps by position. onBindViewHolder loads each string with Picasso, falling
 * back to a local error drawable, and sets a click handler that calls the stored
 * OnItemClickListener directly. For that reason setOnItemClickListener must be called before a row
 * is tapped.
 */
package com.lx.gongxuuser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lx.gongxuuser.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TieZiDetailInImageAdapter extends RecyclerView.Adapter<TieZiDetailInImageAdapter.ViewHolder>{
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    private List<String> mData;
    private Context mContext;


    public TieZiDetailInImageAdapter() {

    }

    public TieZiDetailInImageAdapter(Context context, List<String> images) {
        this.mContext = context;
        this.mData = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faxian_in_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        String image = mData.get(position);
        // Null and empty strings both take this branch and show the local error drawable instead
        // of loading a path.
        if (TextUtils.isEmpty(image)) {
            Picasso.with(mContext).load(R.mipmap.imageerror).placeholder(R.mipmap.imageerror)
                    .error(R.mipmap.imageerror).into(viewHolder.roundedImageView);
        } else {
            // One drawable serves both as the placeholder during the load and as the image shown
            // on failure.
            Picasso.with(mContext).load(image).placeholder(R.mipmap.imageerror)
                    .error(R.mipmap.imageerror).into(viewHolder.roundedImageView);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no listener set throws NullPointerException here, since the listener
                // is not checked.
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView roundedImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            roundedImageView = itemView.findViewById(R.id.roundedImageView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
