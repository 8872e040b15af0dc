/*
 * Checks reviewing a service order. A rating and a comment move order S202603010004 from state "4"
 * to "5" and store the stars and text. An already open detail screen then reloads to show the
 * finished state. A blank comment is refused on screen, and an order in another state is refused
 * by the server.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Looper;

import com.lx.gongxuuser.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PingJiaFuWuOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    private PingJiaFuWuOrderActivity open(String ordernum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingJiaFuWuOrderActivity.class).putExtra("ordernum", ordernum);
        return Robolectric.buildActivity(PingJiaFuWuOrderActivity.class, intent).setup().get();
    }

    /**
     * Reads the live row, so each call sees the current stored state.
     */
    private Map<String, Object> order(String ordernum) {
        return TestServer.store().find("serviceOrders", "ordernum", ordernum);
    }

    @Test
    public void reviewIsStoredAndTheOpenDetailReloads() throws Exception {
        // The detail screen is opened first so it is alive when the review is sent; its tv1
        // changing shows it reloaded.
        MyFuWuOrderDetailActivity detail = MyFuWuOrderDetailActivityTest.open("S202603010004");
        PingJiaFuWuOrderActivity activity = open("S202603010004");
        activity.simpleRatingBar.setRating(4f);
        activity.edit1.setText("工程师很专业");
        activity.okID.performClick();

        TestServer.waitFor(() -> "已完成".equals(detail.tv1.getText().toString()));
        assertEquals("5", order("S202603010004").get("state"));
        assertEquals("4", order("S202603010004").get("commentstar"));
        assertEquals("工程师很专业", order("S202603010004").get("comments"));
        // The review screen closes after a delay, and 600 ms of idle time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        PingJiaFuWuOrderActivity activity = open("S202603010004");
        // A comment of only spaces counts as empty, so no request is made and the state stays "4".
        activity.edit1.setText("   ");
        activity.okID.performClick();

        assertEquals("服务的感受不能为空", ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> true);
        assertEquals("4", order("S202603010004").get("state"));
    }

    @Test
    public void anOrderNotAwaitingReviewIsRefused() throws Exception {
        // This order is not waiting for review, so the server refuses it: the screen stays open
        // and no comment is stored.
        PingJiaFuWuOrderActivity activity = open("S202603010005");
        activity.edit1.setText("再评一次");
        activity.okID.performClick();

        TestServer.waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(activity.isFinishing());
        assertNull(order("S202603010005").get("comments"));
    }
}
