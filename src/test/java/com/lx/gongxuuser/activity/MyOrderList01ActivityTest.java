/*
 * Robolectric tests drive MyOrderList01Activity, which opens on the tab given by its "index"
 * extra, and check its demand-order lists against the demandOrders table of TestServer's store.
 * Each test opens the activity on a tab and uses list() to find that tab's fragment's
 * RecyclerView. It then waits until the rows match what the store holds. Row buttons are clicked
 * through row(), and the result is checked both on screen and in the store through order().
 * Several tests edit the store maps directly to play the platform's side, so that the next request
 * sees a state the screen does not show yet.
 */
package com.lx.gongxuuser.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.order.OrderFragment1;
import com.lx.gongxuuser.order.OrderFragment10;
import com.lx.gongxuuser.order.OrderFragment2;
import com.lx.gongxuuser.order.OrderFragment3;
import com.lx.gongxuuser.order.OrderFragment4;
import com.lx.gongxuuser.order.OrderFragment6;
import com.lx.gongxuuser.order.OrderFragment8;
import com.lx.gongxuuser.order.OrderFragment9;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** C2 (the demand-order list, its tabs and paging) and C3 (the row actions), on the first and the later tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderList01ActivityTest {

    /**
     * Runs before every test, so each test has a started server and a logged-in user before it
     * builds an activity.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void allTabListsTheUsersOrdersTenAtATime() throws Exception {
        // Index 0 is the first tab, OrderFragment1, since fragment names count from 1 while the
        // index counts from 0; the first page holds 10 of the user's 12 orders.
        RecyclerView list = list(open(0), OrderFragment1.class);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Row 0 is XQ202612010011, and after paging, row 11 is XQ202612010000, so rows run from
        // the highest order number down.
        assertEquals("订单编号:XQ202612010011", text(row(list, 0), R.id.tv1));

        ((SmartRefreshLayout) ((View) list.getParent())).autoLoadMore();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("订单编号:XQ202612010000", text(row(list, 11), R.id.tv1));
    }

    @Test
    public void lastThreeTabsListTheStatesTheirTitlesName() throws Exception {
        // Each entry gives the tab index, the fragment class that index creates, the one order
        // that tab should list, and the state label expected in tv6; index 7 maps to
        // OrderFragment8, and so on.
        Object[][] tabs = {{7, OrderFragment8.class, "XQ202612010007", "待评价"},
                {8, OrderFragment9.class, "XQ202612010008", "已完成"}, {9, OrderFragment10.class, "XQ202612010009", "异常订单"}};
        for (Object[] tab : tabs) {
            // The class comes out of an Object array, so the cast to a Fragment class type is
            // unchecked.
            @SuppressWarnings("unchecked")
            RecyclerView list = list(open((Integer) tab[0]), (Class<? extends Fragment>) tab[1]);
            // This waits for any row and then asserts exactly one, so a second order in the tab
            // fails the test instead of being waited past.
            TestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("订单编号:" + tab[2], text(row(list, 0), R.id.tv1));
            assertEquals(tab[3], text(row(list, 0), R.id.tv6));
        }
    }

    @Test
    public void cancelAndDeleteChangeTheStore() throws Exception {
        // Index 3 is OrderFragment4, which holds two orders; buttonTv8 on row 0 asks for
        // confirmation before cancelling XQ202612010010.
        RecyclerView waiting = list(open(3), OrderFragment4.class);
        TestServer.waitFor(() -> waiting.getAdapter().getItemCount() == 2);
        row(waiting, 0).findViewById(R.id.buttonTv8).performClick();
        yes();
        TestServer.waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", order("XQ202612010010").get("state"));
        // The cancelled order stays in this list, and only its label changes in place.
        assertEquals("已取消", text(row(waiting, 0), R.id.tv6));

        // Index 2, OrderFragment3, holds one order; its buttonTv2 deletes it after confirmation,
        // which removes the map from the store and empties the list.
        RecyclerView failed = list(open(2), OrderFragment3.class);
        TestServer.waitFor(() -> failed.getAdapter().getItemCount() == 1);
        row(failed, 0).findViewById(R.id.buttonTv2).performClick();
        yes();
        TestServer.waitFor(() -> failed.getAdapter().getItemCount() == 0);
        assertNull(order("XQ202612010001"));
    }

    /**
     * The 待审核 tab is one of those whose reused reward popup kept the first order it was built for.
     * Its rows hide the reward button, so the platform approving two listed orders is simulated
     * and the buttons' listeners are clicked directly.
     */
    @Test
    public void rewardGoesToTheOrderLastTapped() throws Exception {
        // Setting state "0" on both orders makes them list on the tab at index 1, which then shows
        // 3 rows.
        order("XQ202612010010").put("state", "0");
        order("XQ202612010002").put("state", "0");
        RecyclerView list = list(open(1), OrderFragment2.class);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Only the store moves to state "2", so the server accepts a reward while the rows on
        // screen keep the layout of the listed state.
        order("XQ202612010010").put("state", "2");
        order("XQ202612010002").put("state", "2");

        // Row 0's reward tap opens the popup; a confirm on tv2 with the amount still empty only
        // shows the toast, and tv1 closes the popup.
        row(list, 0).findViewById(R.id.buttonTv3).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv2).performClick();
        assertEquals("增加金额不能为空", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.tv1).performClick();

        // The popup view taken from the first tap is the one filled in here, so the amount goes
        // through the same content view while row 1 is the last order tapped.
        row(list, 1).findViewById(R.id.buttonTv3).performClick();
        ((EditText) popup.findViewById(R.id.edit1)).setText("50");
        popup.findViewById(R.id.tv2).performClick();
        // Row 1 is XQ202612010002 on this tab, and it alone takes the 50; XQ202612010010 stays at
        // 300.00, the value that a 50 reward turns into 350.00 in pagesReloadFromPageOne.
        TestServer.waitFor(() -> "250.00".equals(order("XQ202612010002").get("price")));
        assertEquals("300.00", order("XQ202612010010").get("price"));
    }

    private static MyOrderList01Activity open(int index) {
        // The "index" extra selects the tab the activity shows first; setup() takes the activity
        // through create, start, resume and visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderList01Activity.class).putExtra("index", index);
        return Robolectric.buildActivity(MyOrderList01Activity.class, intent).setup().get();
    }

    private static RecyclerView list(MyOrderList01Activity activity, Class<? extends Fragment> tab) {
        // This scans every fragment the activity's fragment manager holds and returns the view of
        // the first instance of the class; a tab not created yet ends in AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(tab + " not created");
    }

    static View row(RecyclerView list, int position) {
        // The list is scrolled to the position and then given an exact 480 by 4000 size and a
        // layout, so the adapter binds a view holder there; without the layout pass,
        // findViewHolderForAdapterPosition has nothing to return.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * This requires a TextView under the id; any other view type fails the cast.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * This presses the positive button of the last dialog shown, so it is only valid right after a
     * click that opened an AlertDialog.
     */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The returned map is the store's own row, so put() on it changes what later requests see; a
     * missing order gives null, as the delete check relies on.
     */
    static Map<String, Object> order(String ordernum) {
        return TestServer.store().find("demandOrders", "ordernum", ordernum);
    }

    /** A failed page comes on the next load-more; a reload and a failed refresh leave no stale rows. */
    @Test
    public void pagesReloadFromPageOne() throws Exception {
        RecyclerView list = list(open(0), OrderFragment1.class);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Page two fails once and is then loaded again, which brings the list to all 12 orders.
        TestServer.loadMoreAfterAFailedPage(refresh, "myorderdemandlist");
        // The condition always holds, so this wait ends at its first check, and the asserts that
        // follow read the state at that point.
        TestServer.waitFor(() -> true);
        assertEquals(12, list.getAdapter().getItemCount());

        // Row 1 of the first tab is XQ202612010010, as the descending order gives; a 50 reward
        // takes it from 300.00 to 350.00.
        row(list, 1).findViewById(R.id.buttonTv3).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edit1)).setText("50");
        popup.findViewById(R.id.tv2).performClick();
        TestServer.waitFor(() -> true);
        assertEquals("350.00", order("XQ202612010010").get("price"));
        // After the reward, the list reloads from page one: 10 rows, not the 12 shown before.
        assertEquals(10, list.getAdapter().getItemCount());

        TestServer.assertFailedRefreshShowsNoRows(refresh, list, "myorderdemandlist");
    }

    /** Delay options come on the open after a failed fetch; a confirm updates only its row and tab. */
    @Test
    public void delayOptionsRetryAndConfirmUpdatesItsRow() throws Exception {
        MyOrderList01Activity activity = open(0);
        RecyclerView list = list(activity, OrderFragment1.class);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The next getextendtime request fails, so the first open of the delay popup has no
        // options.
        TestServer.failNext("getextendtime");
        row(list, 1).findViewById(R.id.buttonTv4).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The options list is taken from the popup's content view before the retry, and it is the
        // same view the second open fills.
        RecyclerView options = popup.findViewById(R.id.recyclerViewShopLei);
        TestServer.waitFor(() -> true);
        popup.findViewById(R.id.tv1).performClick();
        row(list, 1).findViewById(R.id.buttonTv4).performClick();
        // On the second open, the fetch is made again, and the options list gets an adapter.
        TestServer.waitFor(() -> options.getAdapter() != null);
        popup.findViewById(R.id.tv1).performClick();

        // Row 5 of the first tab is XQ202612010006 (0011 down to 0006); buttonTv5 and the
        // confirmation move it to state "7".
        row(list, 5).findViewById(R.id.buttonTv5).performClick();
        yes();
        // Idling the main looper runs what the dialog click posted before the next row is touched.
        shadowOf(Looper.getMainLooper()).idle();
        row(list, 1).findViewById(R.id.llView).performClick();
        TestServer.waitFor(() -> "7".equals(order("XQ202612010006").get("state")));
        // Only row 5's label changes: row 1 keeps its label, and the first row of the
        // OrderFragment2 tab keeps its label too.
        assertEquals("待评价", text(row(list, 5), R.id.tv6));
        assertEquals("待接单", text(row(list, 1), R.id.tv6));
        assertEquals("待审核", text(row(list(activity, OrderFragment2.class), 0), R.id.tv6));
    }

    /** 待支付 tab with 12 orders: a failed page 2 comes on the next pull, and a reload after a reward shows page 1 once. */
    @Test
    public void failedPageComesOnTheNextPullAndAReloadShowsPageOne() throws Exception {
        // Ten copies of XQ202612010004 get order numbers XQ202612020000 to XQ202612020009; with
        // the originals, the 待支付 tab at index 5 then holds 12 orders, 10 on page one and 2 on page
        // two.
        for (int n = 0; n < 10; n++) {
            Map<String, Object> copy = new LinkedHashMap<>(order("XQ202612010004"));
            copy.put("ordernum", "XQ20261202000" + n);
            TestServer.store().table("demandOrders").add(copy);
        }
        RecyclerView list = list(open(5), OrderFragment6.class);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        TestServer.loadMoreAfterAFailedPage(refresh, "myorderdemandlist");
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // The platform takes the first order back to 待接单, where a reward can be added.
        order("XQ202612010011").put("state", "2");
        row(list, 0).findViewById(R.id.buttonTv3).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edit1)).setText("50");
        popup.findViewById(R.id.tv2).performClick();
        // The order's price rises by the 50 entered, to 130.00.
        TestServer.waitFor(() -> "130.00".equals(order("XQ202612010011").get("price")));
        // The reload after the reward shows only page one, so the list is back to 10 rows, not 12.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void failedRefreshLeavesNoStaleRows() throws Exception {
        // Index 9 is OrderFragment10, which holds one order.
        RecyclerView list = list(open(9), OrderFragment10.class);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Binding row 0 puts a row on screen first, so the failed refresh check has a shown row
        // that it must clear.
        row(list, 0);
        TestServer.assertFailedRefreshShowsNoRows((SmartRefreshLayout) list.getParent(), list, "myorderdemandlist");
    }

    /** The extend-time options failed once; opening the popup again fetches them, and the pick extends the order. */
    @Test
    public void extendTimeOptionsAreFetchedAgainAfterAFailure() throws Exception {
        RecyclerView list = list(open(7), OrderFragment8.class);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // State "2" in the store lets the extension go through, while the row keeps the state it
        // was listed with.
        order("XQ202612010007").put("state", "2");
        TestServer.failNext("getextendtime");
        row(list, 0).findViewById(R.id.buttonTv4).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestServer.waitFor(() -> true);
        popup.findViewById(R.id.tv1).performClick();

        // The second open must fetch the options again, because the first fetch failed.
        row(list, 0).findViewById(R.id.buttonTv4).performClick();
        RecyclerView times = popup.findViewById(R.id.recyclerViewShopLei);
        // The popup variable from the first open is reused, so the options list read here is the
        // one that the second fetch fills with three choices.
        TestServer.waitFor(() -> times.getAdapter() != null && times.getAdapter().getItemCount() == 3);
        // Picking option 1 and confirming with tv2 writes the chosen time into the order's
        // expecttime.
        row(times, 1).findViewById(R.id.llView).performClick();
        popup.findViewById(R.id.tv2).performClick();
        TestServer.waitFor(() -> "2026-12-20 12:00".equals(order("XQ202612010007").get("expecttime")));
    }
}
