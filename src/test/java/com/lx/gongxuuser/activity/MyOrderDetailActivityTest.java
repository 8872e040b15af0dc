/*
 * Tests MyOrderDetailActivity, the demand-order detail, for the logged-in seed user, reusing
 * order, row, text and yes from MyOrderList01ActivityTest. Here open starts the screen with an
 * orderId without waiting, so each test first waits for the state label in tv1; text reads views
 * through the window's decor view. The tests check which buttons each state shows, and the
 * extend-time popup with its three choices. They also check that confirmation moves the stored
 * state to 7 and that the contact button dials the platform number kept in the session.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.utils.SPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lx.gongxuuser.activity.MyOrderList01ActivityTest.order;
import static com.lx.gongxuuser.activity.MyOrderList01ActivityTest.row;
import static com.lx.gongxuuser.activity.MyOrderList01ActivityTest.text;
import static com.lx.gongxuuser.activity.MyOrderList01ActivityTest.yes;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C4 (the demand-order detail) and C3 (the actions offered there). */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void detailShowsTheOrderAndTheButtonsOfItsState() throws Exception {
        MyOrderDetailActivity waiting = open("XQ202612010002");
        // open returns before the detail arrives, so each screen waits for its own state label
        // before any other field is read.
        TestServer.waitFor(() -> "待接单".equals(text(waiting, R.id.tv1)));
        assertEquals("注塑机", text(waiting, R.id.tv13));
        assertEquals("¥ 200.00", text(waiting, R.id.tv17));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.buttonTv3).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.buttonTv6).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.selectRenView).getVisibility());

        MyOrderDetailActivity serving = open("XQ202612010005");
        TestServer.waitFor(() -> "工程师服务中".equals(text(serving, R.id.tv1)));
        assertEquals("李工", text(serving, R.id.tv5));
        // selectRenView shows for an order being served by an engineer and stays gone for one
        // still waiting to be taken.
        assertEquals(View.VISIBLE, serving.findViewById(R.id.selectRenView).getVisibility());
        assertEquals(View.GONE, serving.findViewById(R.id.AllCaoView).getVisibility());
    }

    @Test
    public void extendTimeNeedsAChoiceThenMovesTheExpectedTime() throws Exception {
        MyOrderDetailActivity activity = open("XQ202612010002");
        TestServer.waitFor(() -> "待接单".equals(text(activity, R.id.tv1)));
        activity.findViewById(R.id.buttonTv4).performClick();
        // The popup is outside the activity's view tree, so it is reached through the application
        // shadow's latest popup window; its option list fills asynchronously.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView options = popup.findViewById(R.id.recyclerViewShopLei);
        TestServer.waitFor(() -> options.getAdapter() != null && options.getAdapter().getItemCount() == 3);

        // Confirming with no choice must only toast; then the second option is picked and
        // confirmed.
        popup.findViewById(R.id.tv2).performClick();
        assertEquals("请先选择延长时长", ShadowToast.getTextOfLatestToast());
        row(options, 1).findViewById(R.id.llView).performClick();
        popup.findViewById(R.id.tv2).performClick();
        TestServer.waitFor(() -> "2026-12-20 12:00".equals(text(activity, R.id.tv15)));
        // The new expected time must reach both the screen's tv15 and the stored order's
        // expecttime.
        assertEquals("2026-12-20 12:00", order("XQ202612010002").get("expecttime"));
    }

    @Test
    public void confirmCompletionMovesTheOrderToEvaluation() throws Exception {
        MyOrderDetailActivity activity = open("XQ202612010006");
        TestServer.waitFor(() -> "用户待确认".equals(text(activity, R.id.tv1)));
        activity.findViewById(R.id.buttonTv5).performClick();
        // yes accepts the confirmation dialog that buttonTv5 opened.
        yes();
        TestServer.waitFor(() -> "待评价".equals(text(activity, R.id.tv1)));
        assertEquals("7", order("XQ202612010006").get("state"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonTv7).getVisibility());
    }

    /** adminPhone is the platform's number that Home4Fragment keeps from getcustomers (set here directly); the dialer needs no permission. */
    @Test
    public void contactPlatformDialsThePlatformPhone() throws Exception {
        // The number is put into the session before open, so the screen can find it when the
        // contact button is pressed.
        SPTool.addSessionMap("adminPhone", "4008001234");
        MyOrderDetailActivity activity = open("XQ202612010009");
        TestServer.waitFor(() -> "异常订单".equals(text(activity, R.id.tv1)));
        activity.findViewById(R.id.buttonTv2).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    private static MyOrderDetailActivity open(String ordernum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class).putExtra("orderId", ordernum);
        return Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup().get();
    }

    private static String text(MyOrderDetailActivity activity, int id) {
        // Going through the decor view lets the shared helper read any view in the window, not
        // only the content layout.
        return MyOrderList01ActivityTest.text(activity.getWindow().getDecorView(), id);
    }
}
