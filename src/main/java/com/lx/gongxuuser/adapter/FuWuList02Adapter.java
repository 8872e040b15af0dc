/*
 * Shows service orders in a RecyclerView, one row per order, with its order number, name, title,
 * unit price, total and time. Each bind first hides all four action buttons. It then shows at most
 * one of them, picked by the order's state string, and sets the matching state label. The row and
 * its buttons share a single listener. That listener passes the tapped view, the bound position
 * and the order number to the callback registered through setOnItemClickListener. The callback
 * must therefore tell the actions apart by the view it receives.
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
import com.lx.gongxuuser.bean.FuWuOrderBean;

import java.util.List;

/**
 * 服务订单列表: one row per service order. The buttons shown follow the order state (0 pay,
 * 1 and 5 delete, 3 confirm, 4 review); every click reports the row position and its ordernum.
 */
public class FuWuList02Adapter extends RecyclerView.Adapter<FuWuList02Adapter.ViewHolder> {

    private Context mContext;
    /**
     * Stored by reference, so changes the caller makes to its list appear once the adapter is
     * notified.
     */
    private List<FuWuOrderBean.DataListBean> mData;
    /**
     * Null until setOnItemClickListener is called; clicks before then do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public FuWuList02Adapter(Context context, List<FuWuOrderBean.DataListBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fuwu_order_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        FuWuOrderBean.DataListBean bean = mData.get(position);
        viewHolder.tvOrderNum.setText("订单编号: " + bean.getOrdernum());
        viewHolder.tvName.setText(bean.getServicesname());
        viewHolder.tvTitle.setText(bean.getServicestitle());
        // Values are concatenated exactly as the bean returns them. A price of 12.5 shows as
        // ¥12.5, with no rounding or fixed decimals.
        viewHolder.tvPrice.setText("¥" + bean.getServicesprice());
        viewHolder.tvAllPrice.setText("合计: ¥" + bean.getAllprice());
        viewHolder.tvTime.setText(bean.getAdtime());

        // Rows are recycled, so every button is hidden before the state decides. Without this, a
        // row first bound to a state-0 order would keep its pay button when rebound to a state-2
        // order.
        viewHolder.buttonTv1.setVisibility(View.GONE);
        viewHolder.buttonTv2.setVisibility(View.GONE);
        viewHolder.buttonTv3.setVisibility(View.GONE);
        viewHolder.buttonTv4.setVisibility(View.GONE);
        // A null state becomes "", which falls to the default case and blanks the label. A switch
        // on a null String would throw a NullPointerException.
        String state = bean.getState() == null ? "" : bean.getState();
        switch (state) {
            case "0":
                viewHolder.tvState.setText("待付款");
                viewHolder.buttonTv3.setVisibility(View.VISIBLE);
                break;
            case "1":
                viewHolder.tvState.setText("已取消");
                viewHolder.buttonTv1.setVisibility(View.VISIBLE);
                break;
            // State 2, like state 6, only sets a label and leaves every button hidden.
            case "2":
                viewHolder.tvState.setText("工程师服务中");
                break;
            case "3":
                viewHolder.tvState.setText("用户待确认");
                viewHolder.buttonTv2.setVisibility(View.VISIBLE);
                break;
            case "4":
                viewHolder.tvState.setText("待评价");
                viewHolder.buttonTv4.setVisibility(View.VISIBLE);
                break;
            case "5":
                viewHolder.tvState.setText("已完成");
                viewHolder.buttonTv1.setVisibility(View.VISIBLE);
                break;
            case "6":
                viewHolder.tvState.setText("异常订单");
                break;
            default:
                viewHolder.tvState.setText("");
                break;
        }

        // The position is the one captured at bind time, while the order number is read from mData
        // at click time.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.ClickListener(v, position, mData.get(position).getOrdernum());
                }
            }
        };
        // The row body and buttonTv1 to buttonTv4 all get this one listener, so the callback is
        // given the same position and order number whichever of them was tapped.
        viewHolder.llView.setOnClickListener(listener);
        viewHolder.buttonTv1.setOnClickListener(listener);
        viewHolder.buttonTv2.setOnClickListener(listener);
        viewHolder.buttonTv3.setOnClickListener(listener);
        viewHolder.buttonTv4.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llView;
        private final TextView tvOrderNum, tvState, tvName, tvTitle, tvPrice, tvAllPrice, tvTime;
        private final TextView buttonTv1, buttonTv2, buttonTv3, buttonTv4;

        public ViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.llView);
            tvOrderNum = itemView.findViewById(R.id.tvOrderNum);
            tvState = itemView.findViewById(R.id.tvState);
            tvName = itemView.findViewById(R.id.tvName);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvAllPrice = itemView.findViewById(R.id.tvAllPrice);
            tvTime = itemView.findViewById(R.id.tvTime);
            buttonTv1 = itemView.findViewById(R.id.buttonTv1);
            buttonTv2 = itemView.findViewById(R.id.buttonTv2);
            buttonTv3 = itemView.findViewById(R.id.buttonTv3);
            buttonTv4 = itemView.findViewById(R.id.buttonTv4);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * view is the tapped view (llView or one of buttonTv1 to buttonTv4), and ordernum is the
         * order number of the row at that position.
         */
        void ClickListener(View view, int position, String ordernum);
    }
}
