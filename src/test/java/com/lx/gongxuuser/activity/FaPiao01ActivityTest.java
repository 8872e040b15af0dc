/*
 * Tests invoice requests for service orders. The screen is reached from the order detail, or
 * opened directly with ordernum and allprice extras. Extra invoice details come back from
 * FaPiao2Activity as a result, and the address comes either from the user's stored addressid or
 * from an EventBus event. The tests check the order's isinvoice flag, the serviceInvoices row and
 * the order of the guard toasts.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaPiao01ActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    /**
     * Kept so a test can destroy the activity and check that it unregistered from EventBus.
     */
    private ActivityController<FaPiao01Activity> controller;

    private FaPiao01Activity open(String ordernum, String allprice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaPiao01Activity.class)
                .putExtra("ordernum", ordernum).putExtra("allprice", allprice);
        controller = Robolectric.buildActivity(FaPiao01Activity.class, intent).setup();
        return controller.get();
    }

    private Map<String, Object> order(String ordernum) {
        return TestServer.store().find("serviceOrders", "ordernum", ordernum);
    }

    @Test
    public void companyInvoiceIsStoredAndTheDetailHidesItsLink() throws Exception {
        // A stored addressid makes the form prefill address 11 without a pick.
        TestServer.store().find("users", "uid", "1").put("addressid", "11");
        MyFuWuOrderDetailActivity detail = MyFuWuOrderDetailActivityTest.open("S202603010005");
        View link = detail.findViewById(R.id.rightText);
        link.performClick();
        FaPiao01Activity activity = Robolectric.buildActivity(FaPiao01Activity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // tv3 shows the address contact, filled once the address has loaded.
        TestServer.waitFor(() -> "张三".equals(activity.tv3.getText().toString()));
        // The amount is shown with a yen sign, a space and two decimals.
        assertEquals("¥ 279.00", activity.tv2.getText().toString());

        // After selectView1 is clicked, the screen has started FaPiao2Activity, which is then
        // built from that intent.
        activity.selectView1.performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        FaPiao2Activity details = Robolectric.buildActivity(FaPiao2Activity.class, more).setup().get();
        ((EditText) details.findViewById(R.id.edit1)).setText("设备检修服务");
        ((EditText) details.findViewById(R.id.edit3)).setText("6222000000000000");
        details.findViewById(R.id.okID).performClick();
        assertTrue(details.isFinishing());
        // Robolectric does not pass results between separately built activities, so the returned
        // code and intent are handed back by hand.
        shadowOf(activity).receiveResult(more, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // Two optional details were filled, so the summary reports 2 items.
        assertEquals("已填写2项", activity.tv1.getText().toString());

        activity.edit1.setText("深圳某某科技有限公司");
        activity.edit2.setText("91440300MA5XXXXXXX");
        shadowOf(Looper.getMainLooper()).idle();
        activity.okID.performClick();
        // A successful request hides the invoice link on the detail screen, leaving it INVISIBLE.
        TestServer.waitFor(() -> link.getVisibility() == View.INVISIBLE);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order("S202603010005").get("isinvoice"));
        Map<String, Object> invoice = TestServer.store().table("serviceInvoices").get(0);
        assertEquals("企业", invoice.get("risetype"));
        assertEquals("91440300MA5XXXXXXX", invoice.get("dutyparagraph"));
        assertEquals("设备检修服务", invoice.get("remarks"));
        assertEquals("6222000000000000", invoice.get("banknum"));
    }

    @Test
    public void formGuardsAndAPickedAddress() throws Exception {
        FaPiao01Activity activity = open("S202603010005", "279.00");
        // Without a stored addressid, the address block stays GONE.
        TestServer.waitFor(() -> activity.showAddView.getVisibility() == View.GONE);
        activity.edit1.setText("张三");
        activity.okID.performClick();
        // Under the initial header type, a name alone is refused for lack of a tax number.
        assertEquals("纳税人识别号不能为空", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        // llView2 switches to the personal header, whose next missing piece is the address.
        activity.llView2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.okID.performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // A type-6 event for address 11 fills the address and shows its block.
        EventBus.getDefault().post(new MessageEvent(6, "11", null, null, null, null, null, null, null));
        TestServer.waitFor(() -> "张三".equals(activity.tv3.getText().toString()));
        assertEquals(View.VISIBLE, activity.showAddView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        activity.okID.performClick();
        // With an address present, the personal request goes through and marks the order invoiced.
        TestServer.waitFor(() -> "1".equals(order("S202603010005").get("isinvoice")));
        assertEquals("个人", TestServer.store().table("serviceInvoices").get(0).get("risetype"));
        controller.destroy();
        // Destroying the screen must unregister it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void aSecondInvoiceIsRefused() throws Exception {
        // The address is present, so only the order itself decides this outcome.
        TestServer.store().find("users", "uid", "1").put("addressid", "11");
        FaPiao01Activity activity = open("S202603010007", "199.00");
        TestServer.waitFor(() -> "张三".equals(((TextView) activity.findViewById(R.id.tv3)).getText().toString()));
        activity.llView2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.edit1.setText("张三");
        activity.okID.performClick();

        // The screen stays open and no invoice row is stored.
        TestServer.waitFor(() -> true);
        assertFalse(activity.isFinishing());
        assertTrue(TestServer.store().table("serviceInvoices").isEmpty());
    }
}
