package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.order.OrderFragment10;
import com.lx.gongxuuser.order.OrderFragment6;
import com.lx.gongxuuser.order.OrderFragment8;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C2 and C3 on the later tabs of the demand-order list (OrderFragment6..10): paging, refresh and row popups. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderList01LaterTabsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    /** 待支付 tab with 12 orders: a failed page 2 comes on the next pull, and a reload after a reward shows page 1 once. */
    @Test
    public void failedPageComesOnTheNextPullAndAReloadShowsPageOne() throws Exception {
        for (int n = 0; n < 10; n++) {
            Map<String, Object> copy = new LinkedHashMap<>(order("XQ202612010004"));
            copy.put("ordernum", "XQ20261202000" + n);
            TestServer.store().table("demandOrders").add(copy);
        }
        RecyclerView list = list(open(5), OrderFragment6.class);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        TestServer.failNext("myorderdemandlist");
        refresh.autoLoadMore();
        TestServer.waitFor(() -> true);
        refresh.autoLoadMore();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // The platform takes the first order back to 待接单, where a reward can be added.
        order("XQ202612010011").put("state", "2");
        row(list, 0).findViewById(R.id.buttonTv3).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edit1)).setText("50");
        popup.findViewById(R.id.tv2).performClick();
        TestServer.waitFor(() -> "130.00".equals(order("XQ202612010011").get("price")));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void failedRefreshLeavesNoStaleRows() throws Exception {
        RecyclerView list = list(open(9), OrderFragment10.class);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0);
        TestServer.failNext("myorderdemandlist");
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        TestServer.waitFor(() -> true);
        assertEquals(0, list.getChildCount());
    }

    /** The extend-time options failed once; opening the popup again fetches them, and the pick extends the order. */
    @Test
    public void extendTimeOptionsAreFetchedAgainAfterAFailure() throws Exception {
        RecyclerView list = list(open(7), OrderFragment8.class);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        order("XQ202612010007").put("state", "2");
        TestServer.failNext("getextendtime");
        row(list, 0).findViewById(R.id.buttonTv4).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestServer.waitFor(() -> true);
        popup.findViewById(R.id.tv1).performClick();

        row(list, 0).findViewById(R.id.buttonTv4).performClick();
        RecyclerView times = popup.findViewById(R.id.recyclerViewShopLei);
        TestServer.waitFor(() -> times.getAdapter() != null && times.getAdapter().getItemCount() == 3);
        row(times, 1).findViewById(R.id.llView).performClick();
        popup.findViewById(R.id.tv2).performClick();
        TestServer.waitFor(() -> "2026-12-20 12:00".equals(order("XQ202612010007").get("expecttime")));
    }

    private static MyOrderList01Activity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderList01Activity.class).putExtra("index", index);
        return Robolectric.buildActivity(MyOrderList01Activity.class, intent).setup().get();
    }

    private static RecyclerView list(MyOrderList01Activity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(tab + " not created");
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Map<String, Object> order(String ordernum) {
        return TestServer.store().find("demandOrders", "ordernum", ordernum);
    }
}
