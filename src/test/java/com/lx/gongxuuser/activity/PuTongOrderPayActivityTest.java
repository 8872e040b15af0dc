/*
 * Drives the order pay screen against TestServer's in-memory store, then checks toasts, the
 * order's state and the user's balance after each payment path. Every test starts the server and
 * logs in. open() builds the activity with price 200.00 and the order number, then waits until
 * userinfo has shown the 1000.00 balance. Balance payment goes through a popup: okID opens it, and
 * password() types into its field. The tests then wait with TestServer.waitFor before reading the
 * store. In these assertions, order state "4" means unpaid and "5" means paid.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import static com.lx.gongxuuser.activity.MyOrderList01ActivityTest.order;
import static com.lx.gongxuuser.activity.MyOrderList01ActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C5: paying a demand order that waits for payment (XQ202612010004, 200.00). */
@RunWith(RobolectricTestRunner.class)
public class PuTongOrderPayActivityTest {

    /**
     * The seeded order that waits for payment; every intent and store lookup here uses it.
     */
    private static final String ORDER = "XQ202612010004";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void balancePayRefusesAWrongPasswordAndPaysWithTheRightOne() throws Exception {
        PuTongOrderPayActivity activity = open();
        activity.findViewById(R.id.okID).performClick();
        password("111111");
        // The condition is already true, so this only lets the main looper run, as click() notes,
        // and the payment answer arrives before the asserts.
        TestServer.waitFor(() -> true);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("4", order(ORDER).get("state"));
        assertFalse(activity.isFinishing());

        // No coupon was chosen, so the new popup must show the full price.
        activity.findViewById(R.id.okID).performClick();
        assertEquals("¥200.00", text(latestPopup(), R.id.popMoney));
        password("123456");
        TestServer.waitFor(activity::isFinishing);
        assertEquals("5", order(ORDER).get("state"));
        // 1000.00 - 200.00 = 800.00.
        assertEquals("800.00", user().get("balance"));
        // The pay time must be stamped in yyyy-MM-dd HH:mm:ss form.
        assertTrue(((String) order(ORDER).get("zftime")).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals(MyOrderDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenCouponLowersWhatIsPaid() throws Exception {
        PuTongOrderPayActivity activity = open();
        activity.findViewById(R.id.selectYhqView).performClick();
        // Robolectric does not launch the picker, so the test builds it from the captured intent
        // and works with it directly.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        SelectYouHuiQuanActivity coupons = Robolectric.buildActivity(SelectYouHuiQuanActivity.class, pick).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        // Picking row 1 is refused with a toast, and the picker stays open.
        assertEquals("订单金额,不足使用", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        assertTrue(coupons.isFinishing());
        // Row 0 is accepted: the picker closes and the pay screen shows the 20.00 discount in tv2.
        assertEquals("20.00", text(activity.getWindow().getDecorView(), R.id.tv2));

        activity.findViewById(R.id.okID).performClick();
        // Waits until a popup exists and shows 200.00 - 20.00 = 180.00; latestPopup() is null
        // before the first popup.
        TestServer.waitFor(() -> latestPopup() != null && "¥180.00".equals(text(latestPopup(), R.id.popMoney)));
        password("123456");
        TestServer.waitFor(activity::isFinishing);
        assertEquals("5", order(ORDER).get("state"));
        // 1000.00 - 180.00 = 820.00.
        assertEquals("820.00", user().get("balance"));
        // The chosen coupon's state in the store moves to "1" once the order is paid with it.
        assertEquals("1", TestServer.store().find("coupons", "mycouponid", "1").get("state"));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws Exception {
        PuTongOrderPayActivity activity = open();
        // Uses click() rather than a bare performClick, so the looper runs before okID is pressed
        // and the second bound click is not dropped.
        click(activity, R.id.selectPay2);
        activity.findViewById(R.id.okID).performClick();
        TestServer.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        click(activity, R.id.selectPay1);
        activity.findViewById(R.id.okID).performClick();
        // Lets the selectPay1 answer arrive; nothing may change: same state, same balance, screen
        // still open.
        TestServer.waitFor(() -> true);
        assertEquals("4", order(ORDER).get("state"));
        assertEquals("1000.00", user().get("balance"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutPayPasswordBalancePayAsksToSetOne() throws Exception {
        // Editing the live store row before open() makes userinfo report no pay password, so okID
        // starts PayPassWord1Activity instead of the popup.
        user().put("paypassword", "");
        PuTongOrderPayActivity activity = open();
        activity.findViewById(R.id.okID).performClick();
        assertEquals(PayPassWord1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balancePayBeforeTheProfileIsKnownStillNeedsTheRightPassword() throws Exception {
        // The next userinfo call fails, so the balance never shows; open() would wait for it,
        // which is why the activity is built inline.
        TestServer.failNext("userinfo");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuTongOrderPayActivity.class)
                .putExtra("servicesprice", "200.00").putExtra("orderNumber", ORDER);
        PuTongOrderPayActivity activity = Robolectric.buildActivity(PuTongOrderPayActivity.class, intent).setup().get();
        TestServer.waitFor(() -> true);
        activity.findViewById(R.id.okID).performClick();
        password("111111");
        TestServer.waitFor(() -> true);
        // Even without the profile, a wrong password leaves the order unpaid and the balance
        // unchanged.
        assertEquals("4", order(ORDER).get("state"));
        assertEquals("1000.00", user().get("balance"));
    }

    /** The pay screen once userinfo has told it the balance and whether a pay password is set. */
    private static PuTongOrderPayActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuTongOrderPayActivity.class)
                .putExtra("servicesprice", "200.00").putExtra("orderNumber", ORDER);
        PuTongOrderPayActivity activity = Robolectric.buildActivity(PuTongOrderPayActivity.class, intent).setup().get();
        // The balance text is the sign that userinfo has answered and the screen knows whether a
        // pay password is set.
        TestServer.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.myMoneyNumber).contains("1000.00"));
        return activity;
    }

    /** A bound click, then the main looper runs: ButterKnife ignores a second click in the same pass. */
    private static void click(PuTongOrderPayActivity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        TestServer.waitFor(() -> true);
    }

    private static android.view.View latestPopup() {
        // Returns null when no popup has been shown yet, which the wait in the coupon test relies
        // on.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }

    /**
     * No button is pressed after typing: in these tests, setting the digits is enough to send the
     * payment.
     */
    private static void password(String digits) {
        ((EditText) latestPopup().findViewById(R.id.popPassword)).setText(digits);
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the live store row, so a put() on it changes what the server answers later.
     */
    private static Map<String, Object> user() {
        return TestServer.store().find("users", "uid", "1");
    }
}
