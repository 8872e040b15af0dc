/*
 * Drives the invoice form for one demand order against the test server. open() passes the order
 * number and price as intent extras. The mail address is picked through MyAddressActivity and
 * handed back as an EventBus message. A full company form ends with one stored invoice row and the
 * order flagged as invoiced, while missing fields stop on a toast before anything is stored.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.lx.gongxuuser.activity.MyOrderList01ActivityTest.order;
import static com.lx.gongxuuser.activity.MyOrderList01ActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C7: the invoice of a completed demand order (XQ202612010008). */
@RunWith(RobolectricTestRunner.class)
public class NewFaPiaoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        // Clearing the user's default address id makes the mail address start empty, so each test
        // either picks an address or leaves it out on purpose.
        TestServer.store().find("users", "uid", "1").put("addressid", "");
    }

    @Test
    public void companyInvoiceIsFiledWithThePickedAddress() throws Exception {
        NewFaPiaoActivity activity = open();
        // The seven values pair by index with the seven edit ids below, so both arrays must keep
        // the same length and order.
        String[] values = {"深圳精工有限公司", "91440300MA5EXXXX", "招商银行南山支行", "6225880000000000", "深圳市南山区科技园",
                "0755-86000000", "fp@jinggong.cn"};
        int[] ids = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6, R.id.edit7};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(R.id.qiye8YouJiAddress).performClick();
        assertEquals(MyAddressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // What MyAddressActivity posts when an address is tapped.
        EventBus.getDefault().post(new MessageEvent(6, "11", null, null, null, null, null, null, null));
        // The screen looks up the posted address id by request, so the mail address field fills
        // later and the test polls its text.
        TestServer.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tvYouJi).contains("科技园科苑路1号"));
        activity.findViewById(R.id.okID).performClick();

        TestServer.waitFor(() -> "发票申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> invoices = TestServer.store().table("demandInvoices");
        assertEquals(1, invoices.size());
        // A company invoice is stored with type "1", and its tax number is kept in the
        // dutyparagraph column.
        assertEquals("1", invoices.get(0).get("invoicestype"));
        assertEquals("91440300MA5EXXXX", invoices.get(0).get("dutyparagraph"));
        assertTrue(((String) invoices.get(0).get("mailaddress")).contains("科技园科苑路1号"));
        // Filing the invoice also marks the order itself as invoiced, read back through the order
        // helper shared with MyOrderList01ActivityTest.
        assertEquals("1", order("XQ202612010008").get("isinvoice"));
    }

    @Test
    public void missingTaxNumberOrAddressIsRefusedOnScreen() throws Exception {
        NewFaPiaoActivity activity = open();
        ((EditText) activity.findViewById(R.id.edit1)).setText("深圳精工有限公司");
        activity.findViewById(R.id.okID).performClick();
        // With only a company name given, the tax number check is the one that fails, and it fails
        // on screen without a request.
        assertEquals("企业税号不能为空", ShadowToast.getTextOfLatestToast());

        TestServer.waitFor(() -> true);
        // After the refused click settles, llView2 switches the form so that a name and an email
        // are filled but no address is picked.
        activity.findViewById(R.id.llView2).performClick();
        ((EditText) activity.findViewById(R.id.geRenEdit1)).setText("张三");
        ((EditText) activity.findViewById(R.id.geRenEdit2)).setText("zs@example.cn");
        TestServer.waitFor(() -> true);
        activity.findViewById(R.id.okID).performClick();
        assertEquals("邮寄地址不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the server, so the invoice table stays empty.
        assertTrue(TestServer.store().table("demandInvoices").isEmpty());
    }

    private static NewFaPiaoActivity open() {
        // The screen reads ordernum and allprice from its extras, so the intent is built by hand
        // instead of using setupActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFaPiaoActivity.class)
                .putExtra("ordernum", "XQ202612010008").putExtra("allprice", "200.00");
        return Robolectric.buildActivity(NewFaPiaoActivity.class, intent).setup().get();
    }
}
