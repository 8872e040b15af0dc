/*
 * Robolectric tests drive MyOrderList02Activity's six pager tabs of service orders against the
 * serviceOrders table of TestServer's store. setUp starts the server, logs in and builds a fresh
 * activity for each test. list() switches the ViewPager to a tab and waits until that page's
 * fragment has a view. row() binds a row so its buttons can be clicked, and confirmDialog()
 * answers the dialog those buttons raise. The row and confirmDialog helpers are static and
 * package-visible, and the favourites tests call them as well.
 */
package com.lx.gongxuuser.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.event.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderList02ActivityTest {

    private MyOrderList02Activity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        activity = Robolectric.buildActivity(MyOrderList02Activity.class).setup().get();
    }

    private RecyclerView list(int tab) throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab);
        TestServer.waitFor(() -> fragment(tab) != null && fragment(tab).getView() != null);
        return fragment(tab).getView().findViewById(R.id.recyclerView);
    }

    private Fragment fragment(int tab) {
        // The tag takes the form FragmentPagerAdapter gives its pages, built from the pager id and
        // the position, so the tab number is the page position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
    }

    static TextView row(RecyclerView list, int position, int id) {
        // Idling the main looper lets the scroll take effect before the measure; measure(0, 0)
        // passes UNSPECIFIED for both sides, and the 1080 by 5000 layout binds the rows.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Map<String, Object> order(String ordernum) {
        return TestServer.store().find("serviceOrders", "ordernum", ordernum);
    }

    @Test
    public void eachTabListsTheUsersOrdersOfItsStates() throws Exception {
        // Expected row counts for tabs 0 to 5; tab 0 lists all 8 of the user's orders.
        int[] counts = {8, 1, 2, 1, 2, 1};
        for (int tab = 0; tab < counts.length; tab++) {
            RecyclerView list = list(tab);
            int expected = counts[tab];
            TestServer.waitFor(() -> list.getAdapter().getItemCount() == expected);
        }
        RecyclerView serving = list(2);
        // Row 1 of tab 2 is in the state that shows buttonTv2, the confirm button used in the
        // later tests.
        assertEquals("用户待确认", row(serving, 1, R.id.tvState).getText().toString());
        assertEquals(android.view.View.VISIBLE, row(serving, 1, R.id.buttonTv2).getVisibility());
    }

    @Test
    public void rowDeleteAndConfirmChangeTheOrdersOnTheServer() throws Exception {
        RecyclerView list = list(0);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 8);

        // Another row is tapped while each answer is on its way; the answer still acts on its order.
        TextView review = row(list, 4, R.id.buttonTv4);
        row(list, 1, R.id.buttonTv1).performClick();
        confirmDialog();
        review.performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertNull(order("S202603010001"));
        // After the deletion, the rows shift up: S202603010002 moves from position 2 to position
        // 1.
        assertEquals("订单编号: S202603010002", row(list, 1, R.id.tvOrderNum).getText().toString());

        // The pay button on row 0 is held, and the confirm on row 2 goes out first; then pay is
        // tapped.
        TextView pay = row(list, 0, R.id.buttonTv3);
        row(list, 2, R.id.buttonTv2).performClick();
        confirmDialog();
        pay.performClick();
        TestServer.waitFor(() -> true);
        assertEquals("待评价", row(list, 2, R.id.tvState).getText().toString());
        assertEquals("待付款", row(list, 0, R.id.tvState).getText().toString());
        // Only S202603010003 moves to state "4": row 0 and the first row of tab 1 still show 待付款.
        assertEquals("4", order("S202603010003").get("state"));
        assertEquals("待付款", row(list(1), 0, R.id.tvState).getText().toString());
    }

    @Test
    public void reloadsStartAtTheFirstPageAndAFailedPageIsAskedForAgain() throws Exception {
        // Ten copies of S202603010004 are numbered S202603010010 to S202603010019, so tab 0 grows
        // from 8 to 18 orders and tab 3 from 1 to 11.
        for (int i = 10; i < 20; i++) {
            Map<String, Object> copy = new HashMap<>(order("S202603010004"));
            copy.put("ordernum", "S2026030100" + i);
            TestServer.store().table("serviceOrders").add(copy);
        }
        RecyclerView all = list(0);
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent();
        refresh.autoRefresh();
        TestServer.waitFor(() -> all.getAdapter().getItemCount() == 10);
        TestServer.loadMoreAfterAFailedPage(refresh, "myorderservicestolist");
        // The page-one 10 plus the 8 on page two, which arrive after the one failed page.
        TestServer.waitFor(() -> all.getAdapter().getItemCount() == 18);

        RecyclerView review = list(3);
        TestServer.waitFor(() -> review.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) review.getParent()).autoLoadMore();
        TestServer.waitFor(() -> review.getAdapter().getItemCount() == 11);
        // A MessageEvent with code 3 on the default EventBus makes both tabs reload from page one,
        // so each drops back to 10 rows.
        EventBus.getDefault().post(new MessageEvent(3, null, null, null, null, null, null, null, null));
        TestServer.waitFor(() -> true);
        assertEquals(10, all.getAdapter().getItemCount());
        assertEquals(10, review.getAdapter().getItemCount());

        // A pull-down whose request fails leaves every tab empty on screen, as its list now is.
        for (int tab = 0; tab < 6; tab++) {
            RecyclerView list = list(tab);
            // Each tab must show rows on screen before its failed refresh, or the empty check
            // would prove nothing.
            TestServer.waitFor(() -> list.getChildCount() > 0);
            TestServer.assertFailedRefreshShowsNoRows((SmartRefreshLayout) list.getParent(), list, "myorderservicestolist");
        }
    }

    @Test
    public void confirmingAnOrderTheServerMovedOnChangesNothing() throws Exception {
        RecyclerView list = list(2);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The store moves the order on to state "6" while the screen still shows it awaiting the
        // user's confirmation.
        order("S202603010003").put("state", "6");

        row(list, 1, R.id.buttonTv2).performClick();
        confirmDialog();
        TestServer.waitFor(() -> true);
        // The confirm is refused, so the row keeps its label and the store keeps "6".
        assertEquals("用户待确认", row(list, 1, R.id.tvState).getText().toString());
        assertEquals("6", order("S202603010003").get("state"));
    }

    @Test
    public void payingFromTheUnpaidTabReloadsItWithoutTheOrder() throws Exception {
        RecyclerView list = list(1);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0, R.id.buttonTv3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPayFuWuActivity.class.getName(), intent.getComponent().getClassName());
        // The pay button passes the order number as "orderId" to SelectPayFuWuActivity.
        assertEquals("S202603010000", intent.getStringExtra("orderId"));

        SelectPayFuWuActivity pay = Robolectric.buildActivity(SelectPayFuWuActivity.class, intent).setup().get();
        // The pay screen loads the amount 199.00 and a balance containing 1000 before okID is
        // pressed.
        TestServer.waitFor(() -> "199.00".equals(pay.tv2.getText().toString()) && pay.myMoneyNumber.getText().toString().contains("1000"));
        pay.okID.performClick();
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popPassword)).setText("123456");
        // The tab reloads on the payment's MessageEvent 3; an empty page hides the list.
        TestServer.waitFor(() -> list.getVisibility() == android.view.View.GONE);
        assertEquals("2", order("S202603010000").get("state"));
        // The balance of user 1 drops by the amount paid: 1000 - 199 = 801.00, and the order moves
        // to state "2".
        assertEquals("801.00", TestServer.store().find("users", "uid", "1").get("balance"));
    }
}
