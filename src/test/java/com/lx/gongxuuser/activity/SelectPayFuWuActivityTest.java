/*
 * Covers paying service order S202603010000. The screen's bound views (tv1, tv2, okID, selectPay2,
 * myMoneyNumber) are read directly as fields. open() waits for the 199.00 price and for the
 * filled-in balance text, so both the order load and the userinfo load have answered. Results are
 * read from the store, where state "0" is unpaid and "2" is paid after a success.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectPayFuWuActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    private SelectPayFuWuActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPayFuWuActivity.class).putExtra("orderId", "S202603010000");
        SelectPayFuWuActivity activity = Robolectric.buildActivity(SelectPayFuWuActivity.class, intent).setup().get();
        // The "(" in myMoneyNumber is what the test takes as the balance having been filled in.
        TestServer.waitFor(() -> "199.00".equals(activity.tv2.getText().toString()) && activity.myMoneyNumber.getText().toString().contains("("));
        return activity;
    }

    /**
     * Assumes a popup has already been shown; with none, getLatestPopupWindow() gives null and
     * this line throws.
     */
    private void enterPassword(String password) {
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popPassword)).setText(password);
    }

    private Map<String, Object> order() {
        return TestServer.store().find("serviceOrders", "ordernum", "S202603010000");
    }

    private String balance() {
        return (String) TestServer.store().find("users", "uid", "1").get("balance");
    }

    /**
     * The condition is already true, so this only lets pending answers arrive before the asserts.
     */
    private void settle() throws Exception {
        TestServer.waitFor(() -> true);
    }

    @Test
    public void balancePaymentPaysTheOrderAndCloses() throws Exception {
        SelectPayFuWuActivity activity = open();
        assertEquals("S202603010000", activity.tv1.getText().toString());
        activity.okID.performClick();
        enterPassword("123456");

        TestServer.waitFor(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", order().get("state"));
        // 1000.00 - 199.00 = 801.00.
        assertEquals("801.00", balance());
    }

    @Test
    public void wrongPasswordLeavesTheOrderUnpaid() throws Exception {
        SelectPayFuWuActivity activity = open();
        activity.okID.performClick();
        // Not the seeded pay password, so the server refuses it.
        enterPassword("654321");

        settle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("0", order().get("state"));
        assertEquals("1000.00", balance());
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        SelectPayFuWuActivity activity = open();
        activity.selectPay2.performClick();
        // Runs the looper between the two bound clicks so okID is not ignored as a repeat click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.okID.performClick();

        TestServer.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("0", order().get("state"));
    }

    @Test
    public void withoutAPayPasswordTheUserIsSentToSetOne() throws Exception {
        // With the pay password cleared before opening, okID leads to PayPassWord1Activity and the
        // order stays at "0".
        TestServer.store().find("users", "uid", "1").put("paypassword", "");
        SelectPayFuWuActivity activity = open();
        activity.okID.performClick();

        assertEquals(PayPassWord1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", order().get("state"));
    }
}
