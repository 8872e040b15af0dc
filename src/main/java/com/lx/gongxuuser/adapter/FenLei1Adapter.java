/*
 * Adapter for a column of category names in which one row is shown as selected. Each row's name
 * view gets its position as a tag, and all name views share the adapter as their click listener. A
 * click reads that tag, reports the position, inid and name to the registered listener, then
 * stores the position as selected and redraws the list. In the redraw the selected row is white
 * with 16sp dark text and a visible divider image, and every other row is grey with 14sp text.
 */
package com.lx.gongxuuser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.bean.Entitybean;

import java.util.List;

public class FenLei1Adapter extends RecyclerView.Adapter<FenLei1Adapter.ViewHolder> implements View.OnClickListener {

    /**
     * The caller's list is kept by reference, so changes to it show only after a notify call.
     */
    private List<Entitybean.DataListBean> mData;
    /**
     * Starts at 0, so the first row is drawn as selected before any click.
     */
    private int selectPosition = 0;
    private Context mContext;


    /**
     * Leaves mData null, in which case getItemCount returns 0 and no rows are drawn.
     */
    public FenLei1Adapter() {
    }

    public FenLei1Adapter(Context context, List<Entitybean.DataListBean> dataListBeans) {
        this.mContext = context;
        this.mData = dataListBeans;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ji1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name1.setText(mData.get(position).getName());
        //这里是通过tag对应点击事件
        holder.name1.setTag(position);
        // Holders are recycled, so each bind sets every style again rather than trusting the state
        // of the previous row.
        holder.shuXianImage.setVisibility(View.INVISIBLE);

        // Example: with selectPosition 2, row 2 is drawn white with a visible divider and rows 0,
        // 1 and 3 are grey.
        if (position == selectPosition) {  //选中状态
            holder.shuXianImage.setVisibility(View.VISIBLE);
            holder.name1.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.name1.setTextColor(Color.parseColor("#333333"));
            holder.name1.setTextSize(16f);
        } else {
            holder.name1.setBackgroundColor(Color.parseColor("#f7f7f7"));
            holder.name1.setTextColor(Color.parseColor("#666666"));
            holder.shuXianImage.setVisibility(View.INVISIBLE);
            holder.name1.setTextSize(14f);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 点击事件接口
     */
    private OnItemClickListener mOnItemClickListener;

    //Item 点击接口
    public interface OnItemClickListener {
        //具体实现由实现类实现
        void onItemClick(View view, ViewName viewName, int position, String inid, String name);

        void onItemLongClick(View view);
    }

    /**
     * ITEM is sent for clicks on a name view and PRACTISE for clicks on any other view id.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }


    //点击事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public void onClick(View v) {
        // The tag was set during binding, so this is the row's position at its last bind; the cast
        // unboxes the stored Integer.
        int position = (int) v.getTag();
        // Without a listener the click does nothing at all, and the selection does not change
        // either.
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                case R.id.name1:
                    // The listener is called before selectPosition changes, so during the callback
                    // it still holds the previous row.
                    mOnItemClickListener.onItemClick(v, ViewName.ITEM, position, mData.get(position).getInid(),mData.get(position).getName());
                    selectPosition = position;
                    notifyDataSetChanged();
                    break;
                default:
                    // In the shown code only name1 registers this listener, so this branch runs
                    // only for other wired views; it updates the selection without redrawing.
                    selectPosition = position;
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position, mData.get(position).getInid(),mData.get(position).getName());
                    break;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView name1;
        private final ImageView shuXianImage;
        private final LinearLayout llView;

        public ViewHolder(View itemView) {
            super(itemView);
            shuXianImage = itemView.findViewById(R.id.shuXianImage);
            name1 = itemView.findViewById(R.id.name1);
            llView = itemView.findViewById(R.id.llView);
            //为item中可点击的控件设置点击事件
            name1.setOnClickListener(FenLei1Adapter.this);
        }

    }
}
