/*
 * Checks evaluating a demand order. A rating of 4 and a comment move the order from state "7" to
 * "8" and store both, and then the screen closes. An empty comment is refused with a toast and the
 * state stays "7". Order rows are read through the helper shared with MyOrderList01ActivityTest.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.lx.gongxuuser.activity.MyOrderList01ActivityTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C6: evaluating a demand order waiting for evaluation (XQ202612010007). */
@RunWith(RobolectricTestRunner.class)
public class PingJiaOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void evaluationIsStoredAndCompletesTheOrder() throws Exception {
        PingJiaOrderActivity activity = open();
        ((SimpleRatingBar) activity.findViewById(R.id.simpleRatingBar)).setRating(4f);
        ((EditText) activity.findViewById(R.id.edit1)).setText("工程师很专业");
        activity.findViewById(R.id.okID).performClick();

        // The store changes before the app hears back; the screen closes 500 ms after the answer.
        TestServer.waitFor(() -> {
            // Each poll moves the clock on by 100 ms, so the delayed close can happen while the
            // wait is running.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });
        // The store is checked only after the close, which in turn follows the server's answer.
        assertEquals("8", order("XQ202612010007").get("state"));
        assertEquals("4", order("XQ202612010007").get("commentstar"));
        assertEquals("工程师很专业", order("XQ202612010007").get("comments"));
    }

    @Test
    public void emptyTextToastsAndSendsNothing() throws Exception {
        PingJiaOrderActivity activity = open();
        activity.findViewById(R.id.okID).performClick();

        assertEquals("服务的感受不能为空", ShadowToast.getTextOfLatestToast());
        // The wait after the toast lets any request land before the state is read.
        TestServer.waitFor(() -> true);
        assertEquals("7", order("XQ202612010007").get("state"));
    }

    private static PingJiaOrderActivity open() {
        // The screen takes its order number from the ordernum extra, so the intent is built by
        // hand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingJiaOrderActivity.class).putExtra("ordernum", "XQ202612010007");
        return Robolectric.buildActivity(PingJiaOrderActivity.class, intent).setup().get();
    }
}
