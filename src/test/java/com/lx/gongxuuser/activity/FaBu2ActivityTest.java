/*
 * Tests repair orders. One is published from FaBu2Activity and then followed into the list and
 * detail screens. The tests also cover the list's paging with a failed page and a failed refresh,
 * a missing field, a five-digit phone, and a detail that shows nothing. The store is seeded with 3
 * repair orders, of which the list shows 2 for the logged-in account.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaBu2ActivityTest {

    private FaBu2Activity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        activity = Robolectric.buildActivity(FaBu2Activity.class).setup().get();
    }

    /**
     * Only as many fields as values are set; the rest keep what the layout gives them.
     */
    private void fill(String... values) {
        int[] ids = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5};
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
    }

    /**
     * Returns the store's own list, so rows added to it are served by the server.
     */
    private List<Map<String, Object>> reforms() {
        return TestServer.store().table("reformOrders");
    }

    @Test
    public void publishedRepairOrderIsListedAndOpensItsDetail() throws Exception {
        fill("注塑机", "液压系统漏油", "王五", "13700000000", "北京市海淀区中关村1号");
        activity.findViewById(R.id.okID).performClick();

        // Waits until the screen has started its next activity, which happens only after the
        // submit succeeds.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyGongChangListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = reforms().get(0);
        assertEquals("1", row.get("uid"));
        assertEquals("0", row.get("state"));
        assertEquals("液压系统漏油", row.get("describes"));

        MyGongChangListActivity list = Robolectric.buildActivity(MyGongChangListActivity.class, next).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // Three rows: the 2 seeded ones for this account plus the new one, which appears first.
        TestServer.waitFor(() -> recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("注塑机", MyOrderList02ActivityTest.row(recyclerView, 0, R.id.tvName).getText().toString());
        MyOrderList02ActivityTest.row(recyclerView, 1, R.id.tvName);
        // Row 1 is the seeded order T9001, whose id travels as the detail's extra.
        recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("T9001", open.getStringExtra("id"));

        GongChangOrderDetailActivity detail = Robolectric.buildActivity(GongChangOrderDetailActivity.class, open).setup().get();
        TextView equipment = detail.findViewById(R.id.tv2);
        TestServer.waitFor(() -> "数控车床".equals(equipment.getText().toString()));
        assertEquals("处理中", ((TextView) detail.findViewById(R.id.tv7)).getText().toString());
        assertEquals("主轴异响", ((TextView) detail.findViewById(R.id.tv3)).getText().toString());
    }

    @Test
    public void repairOrderListIsPagedAndAFailedPageOrRefreshLeavesNoGap() throws Exception {
        // Ten copies of the first seeded row, with new tids, give this account 12 rows.
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> row = new HashMap<>(reforms().get(0));
            row.put("tid", "T8" + i);
            reforms().add(row);
        }
        MyGongChangListActivity list = Robolectric.buildActivity(MyGongChangListActivity.class).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefreshLayout);
        // The first page holds 10 of the 12 rows.
        TestServer.waitFor(() -> recyclerView.getAdapter().getItemCount() == 10);
        TestServer.loadMoreAfterAFailedPage(refresh, "myorderreformlist");
        // The retried page adds the last 2 rows, making 12, with no gap left by the failure.
        TestServer.waitFor(() -> recyclerView.getAdapter().getItemCount() == 12);

        TestServer.assertFailedRefreshShowsNoRows(refresh, recyclerView, "myorderreformlist");
    }

    @Test
    public void missingFieldIsToastedAndNothingSent() throws Exception {
        // The empty second field is the fault description, and its guard toast stops the submit.
        fill("注塑机", "", "王五", "13700000000", "北京");
        activity.findViewById(R.id.okID).performClick();

        assertEquals("故障描述不能为空", ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> true);
        // Still the 3 seeded rows, so nothing was stored.
        assertEquals(3, reforms().size());
    }

    @Test
    public void badPhoneIsRefusedByTheServer() throws Exception {
        // The five-digit phone "12345" leaves the screen open and adds no row.
        fill("注塑机", "漏油", "王五", "12345", "北京");
        activity.findViewById(R.id.okID).performClick();

        TestServer.waitFor(() -> true);
        assertFalse(activity.isFinishing());
        assertEquals(3, reforms().size());
    }

    @Test
    public void anotherUsersRepairOrderIsNotShown() throws Exception {
        // With T9003 this account's detail fills nothing, so tv2 stays empty.
        Intent intent = new Intent(activity, GongChangOrderDetailActivity.class).putExtra("id", "T9003");
        GongChangOrderDetailActivity detail = Robolectric.buildActivity(GongChangOrderDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> true);
        assertEquals("", ((TextView) detail.findViewById(R.id.tv2)).getText().toString());
    }
}
