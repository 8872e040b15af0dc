/*
 * Tests publishing a demand order. The industry is chosen from a dialog that fills after its list
 * loads. A picture is picked through a GET_CONTENT result backed by a registered stream. An
 * address arrives as an EventBus MessageEvent. The tests check the stored row and file, then
 * re-publishing a failed order and the empty-form guard.
 */
package com.lx.gongxuuser.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Map;

import static com.lx.gongxuuser.activity.MyOrderList01ActivityTest.order;
import static com.lx.gongxuuser.activity.MyOrderList01ActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1: publishing a demand, and republishing one that failed review (XQ202612010001). */
@RunWith(RobolectricTestRunner.class)
public class FaBu1ActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void publishedDemandWaitsForReviewWithItsPicture() throws Exception {
        FaBu1Activity activity = Robolectric.setupActivity(FaBu1Activity.class);
        activity.findViewById(R.id.tvHangYe).performClick();
        // The dialog's list exists only once the industry list has been fetched.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        ListView industries = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Position 1 is the seeded industry stored below as "注塑设备".
        industries.performItemClick(null, 1, 1);
        TestServer.waitFor(() -> true);

        activity.findViewById(R.id.addImage).performClick();
        // The add-image click starts a GET_CONTENT chooser for a result, which the test answers
        // itself.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/1");
        // The three bytes registered here are what the upload reads; the assertion at the end
        // expects exactly 3 stored bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        RecyclerView pictures = activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> pictures.getAdapter().getItemCount() == 1);

        fill(activity, R.id.edit1, "东莞塑胶厂");
        fill(activity, R.id.edit2, "海天注塑机");
        fill(activity, R.id.edit3, "料筒温度上不去");
        fill(activity, R.id.edit4, "150");
        fill(activity, R.id.edit5, "2026-12-25 09:00");
        // A type-6 event carrying address id 11 makes the screen load that address into tvAddress;
        // the remaining fields are null.
        EventBus.getDefault().post(new MessageEvent(6, "11", null, null, null, null, null, null, null));
        TestServer.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tvAddress).contains("科技园科苑路1号"));
        activity.findViewById(R.id.okID).performClick();

        TestServer.waitFor(() -> "发布成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> demand = TestServer.store().table("demandOrders").get(0);
        assertEquals("0", demand.get("state"));
        assertEquals("注塑设备", demand.get("industrys"));
        assertEquals("海天注塑机", demand.get("equipmentname"));
        // The typed "150" is stored with two decimals as "150.00".
        assertEquals("150.00", demand.get("price"));
        // The contact name comes from address 11.
        assertEquals("张三", demand.get("name"));
        // describeimage holds a URL whose path is the key of the uploaded file in the store.
        byte[] stored = TestServer.store().file(Uri.parse((String) demand.get("describeimage")).getPath());
        assertEquals(3, stored.length);
    }

    @Test
    public void republishPrefillsTheFailedOrderAndSendsItForReviewAgain() throws Exception {
        // An id extra switches the screen to re-publishing that order, which prefills the form
        // from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaBu1Activity.class).putExtra("id", "XQ202612010001");
        FaBu1Activity activity = Robolectric.buildActivity(FaBu1Activity.class, intent).setup().get();
        TestServer.waitFor(() -> "数控车床".equals(text(activity.getWindow().getDecorView(), R.id.edit2)));
        assertEquals("数控机床", text(activity.getWindow().getDecorView(), R.id.tvHangYe));
        fill(activity, R.id.edit4, "260");
        activity.findViewById(R.id.okID).performClick();

        // Re-publishing sets the state back to "0" and clears the review reason.
        TestServer.waitFor(() -> "0".equals(order("XQ202612010001").get("state")));
        assertEquals("260.00", order("XQ202612010001").get("price"));
        // The price of 260 is likewise stored with two decimals.
        assertEquals("", order("XQ202612010001").get("reason"));
    }

    @Test
    public void emptyFormAsksForTheIndustryFirst() throws Exception {
        FaBu1Activity activity = Robolectric.setupActivity(FaBu1Activity.class);
        activity.findViewById(R.id.okID).performClick();
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
        // The submit button is still shown, so the guard stopped the publish before anything was
        // sent.
        assertTrue(activity.findViewById(R.id.okID).isShown());
    }

    private static void fill(FaBu1Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
