/*
 * Fills each row of an order list from FuWuOrderListBean.DataListBean entries: order number, time,
 * industry and equipment, reward, expected arrival time, a countdown, and a status label with its
 * action buttons. onBindViewHolder reads the row's bean and starts the countdown from the
 * take-order time and the server's current time. It then switches on the state string to decide
 * which of the divider, action area, 30-minute block and eight buttons are visible. Taps on the
 * row body or on any button go to one shared OnItemClickListener with the position, order number
 * and price; with no listener set, taps do nothing.
 */
package com.lx.gongxuuser.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.bean.FuWuOrderListBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Row views are recycled, so every bind overwrites the texts, visibilities and click listeners of
 * a holder that may have shown another order.
 */
public class MyOrderList01Adapter extends RecyclerView.Adapter<MyOrderList01Adapter.ViewHolder> {
    /**
     * Kept as the reference passed in, so getItemCount and each bind see the caller's current list
     * contents.
     */
    private List<FuWuOrderListBean.DataListBean> mData;
    private Context mContext;
    private static final String TAG = "MyOrderList01Adapter";

    /**
     * Null until setOnItemClickListener is called; each click handler checks it before use.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device's default time zone and returns epoch
     * milliseconds. Any failure is caught and yields 0 instead of an exception, including a null
     * argument or a value lacking the seconds field.
     */
    public static long getDateToHm(String time) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(time);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Leaves mData null; getItemCount then reports 0, so no row is ever bound.
     */
    public MyOrderList01Adapter() {

    }

    public MyOrderList01Adapter(Context context, List<FuWuOrderListBean.DataListBean> allList) {
        this.mContext = context;
        this.mData = allList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_myorderlist01_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // The concatenated texts (tv1, tv3, tv4, tv5) show a null getter result as the word null;
        // tv2 gets the value directly.
        viewHolder.tv1.setText("订单编号:" + mData.get(i).getOrdernum());
        viewHolder.tv2.setText(mData.get(i).getAdtime());
        viewHolder.tv3.setText(mData.get(i).getIndustrys() + "-" + mData.get(i).getEquipmentname());
        viewHolder.tv4.setText("酬金: ¥" + mData.get(i).getPrice());
        viewHolder.tv5.setText("期望达到时间："+mData.get(i).getExpecttime());

        // countdown ends 30 minutes after the order was taken
        BigDecimal num1 = new BigDecimal(getDateToHm(mData.get(i).getJdtime()));
        // The deadline is the take-order time plus 1000 × 60 × 30 = 1,800,000 ms. Example: taken
        // at T with current time T + 600,000 gives remainingMillis = 1,200,000 ms, a 20-minute
        // countdown.
        BigDecimal num2 = new BigDecimal("1000");
        BigDecimal num3 = new BigDecimal("60");
        BigDecimal num4 = new BigDecimal("30");
        // getCurrenttime must be a plain number of epoch milliseconds, or Long.parseLong throws
        // NumberFormatException. The remaining time is measured against this value, not the device
        // clock. If jdtime does not parse, num1 is 0 and remainingMillis comes out negative.
        long remainingMillis = Long.parseLong(num2.multiply(num3).multiply(num4).add(num1).toString()) - Long.parseLong(mData.get(i).getCurrenttime());
        // Called on every bind, so a reused holder's countdown takes its value from the row now
        // shown.
        viewHolder.countdownView.start(remainingMillis);
        // Logs jdtime plus 60,000 ms, then the device clock, then remainingMillis. The first
        // figure is not the 1,800,000 ms deadline used for the countdown.
        Log.i(TAG, "onBindViewHolder: 输出的时间" + num2.multiply(num3).add(num1).toString() + "-------" + System.currentTimeMillis() + "-----" + remainingMillis);

        // A null state makes the switch throw NullPointerException; a value outside "0" to "9"
        // matches no case and changes no view.
        String state = mData.get(i).getState();
        // Each case sets only the views it names, and any view it skips keeps the visibility left
        // by the order this holder showed before. Example: case "1" never touches xianView, so a
        // holder reused from a state "5" row keeps it GONE.
        switch (state) {
            case "0": // --待审核
                viewHolder.tv6.setText("待审核");
                // Only state "0" sets xianView VISIBLE; states "5", "8" and "9" hide it.
                viewHolder.xianView.setVisibility(View.VISIBLE);
                viewHolder.AllCaoView.setVisibility(View.VISIBLE);
                viewHolder.tv30Min.setVisibility(View.GONE);
                viewHolder.buttonTv1.setVisibility(View.GONE);
                viewHolder.buttonTv2.setVisibility(View.GONE);
                viewHolder.buttonTv3.setVisibility(View.GONE);
                viewHolder.buttonTv4.setVisibility(View.GONE);
                viewHolder.buttonTv5.setVisibility(View.GONE);
                viewHolder.buttonTv6.setVisibility(View.GONE);
                viewHolder.buttonTv7.setVisibility(View.GONE);
                // buttonTv8 is made visible for states "0" and "2" only.
                viewHolder.buttonTv8.setVisibility(View.VISIBLE);
                break;
            case "1": //--审核失败
                viewHolder.tv6.setText("审核失败");
                viewHolder.AllCaoView.setVisibility(View.VISIBLE);
                viewHolder.tv30Min.setVisibility(View.GONE);
                viewHolder.buttonTv1.setVisibility(View.VISIBLE);
                viewHolder.buttonTv2.setVisibility(View.VISIBLE);
                viewHolder.buttonTv3.setVisibility(View.GONE);
                viewHolder.buttonTv4.setVisibility(View.GONE);
                viewHolder.buttonTv5.setVisibility(View.GONE);
                viewHolder.buttonTv6.setVisibility(View.GONE);
                viewHolder.buttonTv7.setVisibility(View.GONE);
                viewHolder.buttonTv8.setVisibility(View.GONE);
                break;
            case "2": // 待接单
                viewHolder.tv6.setText("待接单");
                viewHolder.AllCaoView.setVisibility(View.VISIBLE);
                viewHolder.tv30Min.setVisibility(View.GONE);
                viewHolder.buttonTv3.setVisibility(View.VISIBLE);
                viewHolder.buttonTv4.setVisibility(View.VISIBLE);
                viewHolder.buttonTv1.setVisibility(View.GONE);
                viewHolder.buttonTv2.setVisibility(View.GONE);
                viewHolder.buttonTv5.setVisibility(View.GONE);
                viewHolder.buttonTv6.setVisibility(View.GONE);
                viewHolder.buttonTv7.setVisibility(View.GONE);
                viewHolder.buttonTv8.setVisibility(View.VISIBLE);
                break;
            case "3": // --已取消
                viewHolder.tv6.setText("已取消");
                viewHolder.AllCaoView.setVisibility(View.VISIBLE);
                viewHolder.tv30Min.setVisibility(View.GONE);
                viewHolder.buttonTv2.setVisibility(View.VISIBLE);
                viewHolder.buttonTv1.setVisibility(View.GONE);
                viewHolder.buttonTv3.setVisibility(View.GONE);
                viewHolder.buttonTv4.setVisibility(View.GONE);
                viewHolder.buttonTv5.setVisibility(View.GONE);
                viewHolder.buttonTv6.setVisibility(View.GONE);
                viewHolder.buttonTv7.setVisibility(View.GONE);
                viewHolder.buttonTv8.setVisibility(View.GONE);
                break;
            case "4": // --待支付
                viewHolder.tv6.setText("待支付");
                viewHolder.AllCaoView.setVisibility(View.VISIBLE);
                // State "4" is the only case that shows the tv30Min block.
                viewHolder.tv30Min.setVisibility(View.VISIBLE);
                viewHolder.buttonTv6.setVisibility(View.VISIBLE);
                viewHolder.buttonTv1.setVisibility(View.GONE);
                viewHolder.buttonTv2.setVisibility(View.GONE);
                viewHolder.buttonTv3.setVisibility(View.GONE);
                viewHolder.buttonTv4.setVisibility(View.GONE);
                viewHolder.buttonTv5.setVisibility(View.GONE);
                viewHolder.buttonTv7.setVisibility(View.GONE);
                viewHolder.buttonTv8.setVisibility(View.GONE);
                break;
            case "5": //  -- 服务中
                viewHolder.tv6.setText("服务中");
                // State "5" hides the action area and the divider, and it also sets all eight
                // buttons GONE.
                viewHolder.AllCaoView.setVisibility(View.GONE);
                viewHolder.tv30Min.setVisibility(View.GONE);
                viewHolder.buttonTv5.setVisibility(View.GONE);
                viewHolder.xianView.setVisibility(View.GONE);
                viewHolder.buttonTv1.setVisibility(View.GONE);
                viewHolder.buttonTv2.setVisibility(View.GONE);
                viewHolder.buttonTv3.setVisibility(View.GONE);
                viewHolder.buttonTv4.setVisibility(View.GONE);
                viewHolder.buttonTv6.setVisibility(View.GONE);
                viewHolder.buttonTv7.setVisibility(View.GONE);
                viewHolder.buttonTv8.setVisibility(View.GONE);
                break;
            case "6": //   -- 待确认
                viewHolder.tv6.setText("待确认");
                viewHolder.AllCaoView.setVisibility(View.VISIBLE);
                viewHolder.tv30Min.setVisibility(View.GONE);
                viewHolder.buttonTv5.setVisibility(View.VISIBLE);
                viewHolder.buttonTv1.setVisibility(View.GONE);
                viewHolder.buttonTv2.setVisibility(View.GONE);
                viewHolder.buttonTv3.setVisibility(View.GONE);
                viewHolder.buttonTv4.setVisibility(View.GONE);
                viewHolder.buttonTv6.setVisibility(View.GONE);
                viewHolder.buttonTv7.setVisibility(View.GONE);
                viewHolder.buttonTv8.setVisibility(View.GONE);
                break;
            case "7": // --待评价
                viewHolder.tv6.setText("待评价");
                viewHolder.AllCaoView.setVisibility(View.VISIBLE);
                viewHolder.tv30Min.setVisibility(View.GONE);
                viewHolder.buttonTv7.setVisibility(View.VISIBLE);
                viewHolder.buttonTv1.setVisibility(View.GONE);
                viewHolder.buttonTv2.setVisibility(View.GONE);
                viewHolder.buttonTv3.setVisibility(View.GONE);
                viewHolder.buttonTv4.setVisibility(View.GONE);
                viewHolder.buttonTv5.setVisibility(View.GONE);
                viewHolder.buttonTv6.setVisibility(View.GONE);
                viewHolder.buttonTv8.setVisibility(View.GONE);
                break;
            case "8": //-- 已完成
                // States "8" and "9" hide only AllCaoView and xianView and set the label; the
                // buttons and tv30Min keep their previous visibility.
                viewHolder.AllCaoView.setVisibility(View.GONE);
                viewHolder.xianView.setVisibility(View.GONE);
                viewHolder.tv6.setText("已完成");
                break;
            case "9": //-- 异常
                viewHolder.AllCaoView.setVisibility(View.GONE);
                viewHolder.xianView.setVisibility(View.GONE);
                viewHolder.tv6.setText("异常订单");
                break;
        }

        // Listeners are replaced on every bind and capture i, the position at bind time.
        // mData.get(i) is read again when the click happens, so the list must still hold that
        // index then.
        viewHolder.llView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap made before a listener is set is ignored.
                if (itemClickListener != null) {
                    itemClickListener.ClickListener(viewHolder.llView, i, mData.get(i).getOrdernum(), mData.get(i).getPrice());
                }
            }
        });

        // The eight button handlers differ only in the View they pass, which is how the receiver
        // tells which action was tapped.
        viewHolder.buttonTv1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.ClickListener(viewHolder.buttonTv1, i, mData.get(i).getOrdernum(), mData.get(i).getPrice());
                }
            }
        });
        viewHolder.buttonTv2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.ClickListener(viewHolder.buttonTv2, i, mData.get(i).getOrdernum(), mData.get(i).getPrice());
                }
            }
        });
        viewHolder.buttonTv3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.ClickListener(viewHolder.buttonTv3, i, mData.get(i).getOrdernum(), mData.get(i).getPrice());
                }
            }
        });
        viewHolder.buttonTv4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.ClickListener(viewHolder.buttonTv4, i, mData.get(i).getOrdernum(), mData.get(i).getPrice());
                }
            }
        });
        viewHolder.buttonTv5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.ClickListener(viewHolder.buttonTv5, i, mData.get(i).getOrdernum(), mData.get(i).getPrice());
                }
            }
        });
        viewHolder.buttonTv6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.ClickListener(viewHolder.buttonTv6, i, mData.get(i).getOrdernum(), mData.get(i).getPrice());
                }
            }
        });
        viewHolder.buttonTv7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.ClickListener(viewHolder.buttonTv7, i, mData.get(i).getOrdernum(), mData.get(i).getPrice());
                }
            }
        });
        viewHolder.buttonTv8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.ClickListener(viewHolder.buttonTv8, i, mData.get(i).getOrdernum(), mData.get(i).getPrice());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * ButterKnife.bind fills these fields through MyOrderList01Adapter$ViewHolder_ViewBinding; a
     * missing id makes the constructor throw.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.xianView)
        View xianView;
        @BindView(R.id.countdownView)
        CountdownView countdownView;
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.tv4)
        TextView tv4;
        @BindView(R.id.tv5)
        TextView tv5;
        @BindView(R.id.tv6)
        TextView tv6;
        @BindView(R.id.tv30Min)
        LinearLayout tv30Min;
        @BindView(R.id.buttonTv1)
        TextView buttonTv1;
        @BindView(R.id.buttonTv2)
        TextView buttonTv2;
        @BindView(R.id.buttonTv3)
        TextView buttonTv3;
        @BindView(R.id.buttonTv4)
        TextView buttonTv4;
        @BindView(R.id.buttonTv5)
        TextView buttonTv5;
        @BindView(R.id.buttonTv6)
        TextView buttonTv6;
        @BindView(R.id.buttonTv7)
        TextView buttonTv7;
        @BindView(R.id.buttonTv8)
        TextView buttonTv8;
        @BindView(R.id.AllCaoView)
        RelativeLayout AllCaoView;
        @BindView(R.id.llView)
        LinearLayout llView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes all row and button taps no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * v is the clicked view: llView or one of buttonTv1 to buttonTv8. orderNum and price are the
     * row's getter values as stored.
     */
    public interface OnItemClickListener {
        /**
         * position is the index captured when that row was last bound.
         */
        void ClickListener(View v, int position, String orderNum, String price);
    }
}
