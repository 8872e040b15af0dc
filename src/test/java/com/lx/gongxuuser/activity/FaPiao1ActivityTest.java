/*
 * Drives FaPiao1Activity, with TestServer running and the seed user logged in, through one invoice
 * request for a demand order. The activity starts with an order number and a total price, and the
 * test waits for its add-address view to hide. An address choice then arrives over EventBus as a
 * MessageEvent of type 6 carrying address id 11, after which the address name is filled and the
 * view shows again. Submitting without a title must toast and store nothing. Submitting with a
 * title stores a demandInvoices row and sets the order's isinvoice to 1.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F: the invoice form for a demand order that FaPiao1Activity posts to orderdemandinvoices. */
@RunWith(RobolectricTestRunner.class)
public class FaPiao1ActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void personalInvoiceNeedsATitleAndIsStoredWithThePickedAddress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaPiao1Activity.class)
                .putExtra("ordernum", "XQ202612010008").putExtra("allprice", "200.00");
        ActivityController<FaPiao1Activity> controller = Robolectric.buildActivity(FaPiao1Activity.class, intent).setup();
        FaPiao1Activity activity = controller.get();
        TestServer.waitFor(() -> activity.showAddView.getVisibility() == View.GONE);
        // Type 6 with keyword 11 is what MyAddressActivity posts when its row is picked (see
        // MyAddressActivityTest), so the form receives address 11 without that screen being
        // opened.
        EventBus.getDefault().post(new MessageEvent(6, "11", null, null, null, null, null, null, null));
        TestServer.waitFor(() -> "张三".equals(activity.tv3.getText().toString()));
        assertEquals(View.VISIBLE, activity.showAddView.getVisibility());

        // After this click the invoice that is finally stored carries the personal title type, as
        // the risetype assertion below checks.
        activity.llView2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.okID.performClick();
        assertEquals("发票抬头不能为空", ShadowToast.getTextOfLatestToast());
        // The empty-title check must stop the request before the server: the invoice table is
        // still empty.
        assertTrue(TestServer.store().table("demandInvoices").isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        activity.edit1.setText("张三");
        activity.okID.performClick();
        TestServer.waitFor(() -> "发票申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The finish is asserted only after advancing the main looper by 500 ms, so the screen may
        // close some time after the success toast rather than in the same pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
        Map<String, Object> invoice = TestServer.store().table("demandInvoices").get(0);
        assertEquals("个人", invoice.get("risetype"));
        assertEquals("张三", invoice.get("risename"));
        assertEquals("11", invoice.get("addressid"));
        assertEquals("1", TestServer.store().find("demandOrders", "ordernum", "XQ202612010008").get("isinvoice"));
        controller.destroy();
        // Destroying the controller must unregister the activity from the process-wide default
        // EventBus, or it would still receive events posted by later tests.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
