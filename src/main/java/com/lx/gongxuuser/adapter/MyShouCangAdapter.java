/*
 * Lists collected services with a picture, name, price and sold count. The type field chooses how
 * rows are drawn. "1" shows a selection image that reflects each bean's isSlelct flag, and any
 * other value shows the delete image. Tapping the selection image flips the flag on the bean,
 * rebinds every row and notifies the second listener. The delete image and the row body share a
 * listener that passes the view, the position and the servicesid. isEdit is a separate public flag
 * that setType() toggles.
 */
package com.lx.gongxuuser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.bean.MyShouCangBean;

import java.util.List;

/**
 * 我的收藏: one row per collected service. Type "0" shows the remove icon, type "1" (edit mode)
 * shows a check mark instead; ticking it flips the row's isSlelct and tells listener 2.
 */
public class MyShouCangAdapter extends RecyclerView.Adapter<MyShouCangAdapter.ViewHolder> {

    private Context mContext;
    private List<MyShouCangBean.DataListBean> mData;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener2 onItemClickListener2;
    /**
     * Starts at "0", so rows show the delete image until caoType("1") is called.
     */
    private String type = "0";
    /**
     * Public so the host can read the current edit state directly.
     */
    public boolean isEdit = false;

    public MyShouCangAdapter(Context context, List<MyShouCangBean.DataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    /** Switches edit mode on or off. */
    public void setType() {
        // Only flips isEdit and triggers no redraw; how rows look follows type, which caoType()
        // sets.
        isEdit = !isEdit;
    }

    /** "0" = normal rows, "1" = rows with a check mark. */
    public void caoType(String type) {
        this.type = type;
        // Rebinds every row so the new mode appears at once.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myshoucang_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final MyShouCangBean.DataListBean bean = mData.get(position);
        viewHolder.tvName.setText(bean.getServicesname());
        viewHolder.tvPrice.setText("¥" + bean.getServicesprice());
        viewHolder.tvSaleNum.setText("已售" + bean.getSalenum());
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror))
                .load(bean.getServicesimage()).into(viewHolder.imageView);

        // Calling equals on the constant keeps a null type in the normal mode.
        if ("1".equals(type)) {
            viewHolder.selectImage.setVisibility(View.VISIBLE);
            viewHolder.delImage.setVisibility(View.GONE);
            // zhifu1 marks a selected row and zhifu0 an unselected one.
            viewHolder.selectImage.setImageResource(bean.isSlelct ? R.drawable.zhifu1 : R.drawable.zhifu0);
        } else {
            viewHolder.selectImage.setVisibility(View.GONE);
            viewHolder.delImage.setVisibility(View.VISIBLE);
        }

        // The flag is changed on the captured bean itself, so the selection stays with that object
        // in mData.
        viewHolder.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.isSlelct = !bean.isSlelct;
                // Rebinds the whole list, not just this row, to show the new selection image.
                notifyDataSetChanged();
                if (onItemClickListener2 != null) {
                    // onItemClick carries no data, so the host learns which rows are selected by
                    // reading the isSlelct flags in the list.
                    onItemClickListener2.onItemClick();
                }
            }
        });
        // delImage and llView share this listener, and the view passed on lets the host tell a
        // delete tap from a row tap.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the bind-time position, and servicesid is read from mData at
                    // click time.
                    onItemClickListener.delShouCangItem(v, position, mData.get(position).getServicesid());
                }
            }
        };
        viewHolder.delImage.setOnClickListener(listener);
        viewHolder.llView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llView;
        private final ImageView imageView, delImage, selectImage;
        private final TextView tvName, tvPrice, tvSaleNum;

        public ViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.llView);
            imageView = itemView.findViewById(R.id.imageView);
            delImage = itemView.findViewById(R.id.delImage);
            selectImage = itemView.findViewById(R.id.selectImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvSaleNum = itemView.findViewById(R.id.tvSaleNum);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener2(OnItemClickListener2 onItemClickListener2) {
        this.onItemClickListener2 = onItemClickListener2;
    }

    public interface OnItemClickListener {
        void delShouCangItem(View view, int position, String servicesid);
    }

    public interface OnItemClickListener2 {
        void onItemClick();

        void onItemLongClick(View view);
    }
}
