/*
 * Drives the checkout screen for service 1 against the test server, from address and coupon choice
 * through payment. Addresses and coupons reach the screen as EventBus messages, as the picker
 * screens send them, and balance payment goes through a password popup. Results are read back from
 * the serviceOrders table and the user row: nine orders are seeded, a paid order has state "2" and
 * an unpaid one "0". Every test calls open() first, since it builds the controller that later
 * steps pause, resume or destroy.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lx.gongxuuser.R;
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

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderOkActivityTest {

    /**
     * Kept so a test can drive the lifecycle after open(), for example a pause and resume, or a
     * destroy to check EventBus unregistration.
     */
    private ActivityController<OrderOkActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    private OrderOkActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderOkActivity.class).putExtra("serverID", "1");
        controller = Robolectric.buildActivity(OrderOkActivity.class, intent).setup();
        OrderOkActivity activity = controller.get();
        // The price and the balance label both come from requests, and the balance label counts as
        // loaded once it contains a bracket.
        TestServer.waitFor(() -> "199.00".equals(activity.tv9.getText().toString()) && activity.myMoneyNumber.getText().toString().contains("("));
        assertEquals("设备上门检修", activity.tv4.getText().toString());
        return activity;
    }

    private void enterPassword(String password) {
        ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popPassword)).setText(password);
    }

    /**
     * Only the type and the first two keywords are set. Here type 6 carries an address id, and
     * type 7 carries a coupon amount and a coupon id.
     */
    private static MessageEvent event(int type, String keyWord1, String keyWord2) {
        return new MessageEvent(type, keyWord1, keyWord2, null, null, null, null, null, null);
    }

    /**
     * Reads the live table, so each call sees rows the app has added; the tests read the new order
     * at index 0.
     */
    private List<Map<String, Object>> orders() {
        return TestServer.store().table("serviceOrders");
    }

    @Test
    public void buyingAServiceWithTheBalanceLeadsToItsPaidOrder() throws Exception {
        OrderOkActivity activity = open();
        assertEquals(View.VISIBLE, activity.addAddView.getVisibility());
        activity.addAddView.performClick();
        assertEquals(MyAddressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Type 6 with address id "11" is the message the address screen sends for a picked
        // address.
        EventBus.getDefault().post(event(6, "11", null));
        TestServer.waitFor(() -> "张三".equals(activity.tv1.getText().toString()));
        assertEquals(View.VISIBLE, activity.showAddView.getVisibility());
        assertEquals("广东省深圳市南山区科技园科苑路1号", activity.tv3.getText().toString());

        // Draining the main looper finishes the address update before checkout is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.okID.performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        enterPassword("123456");
        // The screen finishes only after a successful payment, so finishing marks the end of the
        // flow.
        TestServer.waitFor(activity::isFinishing);

        Map<String, Object> order = orders().get(0);
        assertEquals("1", order.get("uid"));
        assertEquals("2", order.get("state"));
        assertEquals("199.00", order.get("allprice"));
        // The order keeps the region part of the address, not the full line shown in tv3.
        assertEquals("广东省深圳市南山区", order.get("address"));
        // The balance drops by the price: 1000.00 - 199.00 = 801.00, so the seeded balance is
        // 1000.00.
        assertEquals("801.00", TestServer.store().find("users", "uid", "1").get("balance"));
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(order.get("ordernum"), success.getStringExtra("ordernum"));

        // The success screen gets the intent the checkout started, and its button passes the order
        // number on as orderId.
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        paid.findViewById(R.id.okID).performClick();
        Intent detail = shadowOf(paid).getNextStartedActivity();
        assertEquals(order.get("ordernum"), detail.getStringExtra("orderId"));
        MyFuWuOrderDetailActivity screen = MyFuWuOrderDetailActivityTest.open((String) order.get("ordernum"));
        assertEquals("工程师服务中", screen.tv1.getText().toString());
        controller.destroy();
        // After the controller destroys the screen, it is no longer registered on EventBus.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void aCouponOnTheDefaultAddressLowersThePrice() throws Exception {
        // A default address id lets the address load without the picker.
        TestServer.store().find("users", "uid", "1").put("addressid", "11");
        OrderOkActivity activity = open();
        TestServer.waitFor(() -> activity.showAddView.getVisibility() == View.VISIBLE && "张三".equals(activity.tv1.getText().toString()));
        // Type 7 carries the amount "20.00" and coupon id "1". The pause and resume that follows
        // mirrors coming back from the coupon screen, and the price then becomes 199.00 - 20.00 =
        // 179.00.
        EventBus.getDefault().post(event(7, "20.00", "1"));
        controller.pause().resume();
        TestServer.waitFor(() -> "179.00".equals(activity.tv9.getText().toString()));

        activity.okID.performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        enterPassword("123456");
        TestServer.waitFor(activity::isFinishing);
        assertEquals("179.00", orders().get(0).get("allprice"));
        assertEquals("20.00", orders().get(0).get("cmprice"));
        assertEquals("1", TestServer.store().find("coupons", "mycouponid", "1").get("state"));
        // The balance is charged the reduced price: 1000.00 - 179.00 = 821.00. The coupon row is
        // set to state "1".
        assertEquals("821.00", TestServer.store().find("users", "uid", "1").get("balance"));
    }

    @Test
    public void aWrongPayPasswordIsToldAndLeavesTheNewOrderUnpaid() throws Exception {
        TestServer.store().find("users", "uid", "1").put("addressid", "11");
        OrderOkActivity activity = open();
        TestServer.waitFor(() -> "张三".equals(activity.tv1.getText().toString()));
        activity.okID.performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        enterPassword("111111");
        TestServer.waitFor(() -> true);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The order row exists with state "0", so it was created before the payment was refused.
        assertEquals("0", orders().get(0).get("state"));
    }

    @Test
    public void withoutAnAddressNoOrderIsMade() throws Exception {
        OrderOkActivity activity = open();
        activity.okID.performClick();
        assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> true);
        // Still the nine seeded orders: the address check stops checkout before any request is
        // sent.
        assertEquals(9, orders().size());
    }

    @Test
    public void anotherUsersCouponIsRefused() throws Exception {
        TestServer.store().find("users", "uid", "1").put("addressid", "11");
        OrderOkActivity activity = open();
        TestServer.waitFor(() -> "张三".equals(activity.tv1.getText().toString()));
        // Coupon "4" belongs to another user, so the order count stays at nine and that coupon
        // keeps state "0".
        EventBus.getDefault().post(event(7, "30.00", "4"));
        activity.okID.performClick();
        TestServer.waitFor(() -> true);
        assertEquals(9, orders().size());
        assertEquals("0", TestServer.store().find("coupons", "mycouponid", "4").get("state"));
    }

    @Test
    public void alipayLeavesTheNewOrderUnpaid() throws Exception {
        TestServer.store().find("users", "uid", "1").put("addressid", "11");
        OrderOkActivity activity = open();
        TestServer.waitFor(() -> "张三".equals(activity.tv1.getText().toString()));
        // With the second pay option the order is still created, making ten rows, but it stays at
        // state "0" and the screen stays open.
        activity.selectPay2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.okID.performClick();

        TestServer.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("0", orders().get(0).get("state"));
        assertEquals(10, orders().size());
    }
}
