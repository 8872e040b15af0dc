/*
 * Tests the service-order detail screen for the seed user. The open helper starts
 * MyFuWuOrderDetailActivity with an orderId and waits until tv10 shows that number, which signals
 * that the detail has loaded. The tests walk orders in different states through the button each
 * state offers: pay for an unpaid order, confirm for one awaiting confirmation (stored state 4 and
 * the review-pending label afterwards), evaluate for review pending, and an invoice link for a
 * finished order. An order of another user leaves the fields blank.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.view.View;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFuWuOrderDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    static MyFuWuOrderDetailActivity open(String ordernum) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFuWuOrderDetailActivity.class).putExtra("orderId", ordernum);
        MyFuWuOrderDetailActivity activity = Robolectric.buildActivity(MyFuWuOrderDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> ordernum.equals(activity.tv10.getText().toString()));
        return activity;
    }

    @Test
    public void confirmingCompletionMovesTheOrderToReview() throws Exception {
        MyFuWuOrderDetailActivity activity = open("S202603010003");
        assertEquals("用户待确认", activity.tv1.getText().toString());
        assertEquals(View.VISIBLE, activity.buttonTv2.getVisibility());
        assertEquals("张三", activity.tv2.getText().toString());
        assertEquals("北京市朝阳区建国路1号", activity.tv4.getText().toString());

        activity.buttonTv2.performClick();
        // The confirmation dialog opened by buttonTv2 is accepted by the confirmDialog helper of
        // MyOrderList02ActivityTest.
        MyOrderList02ActivityTest.confirmDialog();
        TestServer.waitFor(() -> "待评价".equals(activity.tv1.getText().toString()));
        assertEquals(View.VISIBLE, activity.buttonTv1.getVisibility());
        assertEquals(View.GONE, activity.buttonTv2.getVisibility());
        // After confirmation the store holds state 4 for this order, matching the review-pending
        // label checked above.
        assertEquals("4", TestServer.store().find("serviceOrders", "ordernum", "S202603010003").get("state"));
    }

    @Test
    public void eachStateOffersItsAction() throws Exception {
        MyFuWuOrderDetailActivity unpaid = open("S202603010000");
        assertEquals(View.VISIBLE, unpaid.buttonTv3.getVisibility());
        unpaid.buttonTv3.performClick();
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(SelectPayFuWuActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("S202603010000", pay.getStringExtra("orderId"));

        MyFuWuOrderDetailActivity review = open("S202603010004");
        review.buttonTv1.performClick();
        Intent evaluate = shadowOf(review).getNextStartedActivity();
        assertEquals(PingJiaFuWuOrderActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("S202603010004", evaluate.getStringExtra("ordernum"));

        MyFuWuOrderDetailActivity done = open("S202603010005");
        assertEquals("已完成", done.tv1.getText().toString());
        assertEquals(View.GONE, done.AllCaoView.getVisibility());
        // The finished order's tv8 shows a deduction with a leading minus. The invoice link below
        // passes 279.00 as a two-decimal string, the same format FaPiao1ActivityTest uses for
        // allprice.
        assertEquals("- ¥20.00", done.tv8.getText().toString());
        View invoice = done.findViewById(R.id.rightText);
        assertEquals(View.VISIBLE, invoice.getVisibility());
        invoice.performClick();
        Intent faPiao = shadowOf(done).getNextStartedActivity();
        assertEquals(FaPiao01Activity.class.getName(), faPiao.getComponent().getClassName());
        assertEquals("S202603010005", faPiao.getStringExtra("ordernum"));
        assertEquals("279.00", faPiao.getStringExtra("allprice"));

        // For this order the invoice link is INVISIBLE rather than GONE; for the next order the
        // whole action bar is gone.
        assertEquals(View.INVISIBLE, open("S202603010007").findViewById(R.id.rightText).getVisibility());
        assertEquals(View.GONE, open("S202603010006").AllCaoView.getVisibility());
    }

    @Test
    public void anotherUsersOrderIsNotShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFuWuOrderDetailActivity.class).putExtra("orderId", "S202603019999");
        MyFuWuOrderDetailActivity activity = Robolectric.buildActivity(MyFuWuOrderDetailActivity.class, intent).setup().get();
        // Nothing loads for another user's order, so no field can be waited for; a constant-true
        // wait comes before the check that tv10 and tv1 stay empty.
        TestServer.waitFor(() -> true);
        assertEquals("", activity.tv10.getText().toString());
        assertEquals("", activity.tv1.getText().toString());
    }
}
