/*
 * Exercises the service detail screen against TestServer. The open helper starts
 * FuWuDetailActivity with a service id and waits until the name is filled; text reads a TextView
 * by id; favourites counts the collections rows that pair uid 1 with a service. A logged-in user
 * sees the name, the price, the uncollected label and a FuWu1Fragment listing two items. That user
 * toggles the favourite on and off, with the store following each click, and can buy into
 * OrderOkActivity. A guest is sent to LoginActivity for both actions and nothing is written; an
 * unknown id only toasts.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.otherfragment.FuWu1Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B6: the service detail, its favourite toggle and the way to buy it. */
@RunWith(RobolectricTestRunner.class)
public class FuWuDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private FuWuDetailActivity open(String id) throws Exception {
        Intent intent = new Intent().putExtra("id", id);
        FuWuDetailActivity activity = Robolectric.buildActivity(FuWuDetailActivity.class, intent).setup().get();
        // An empty name means the detail response has not arrived yet, and every caller relies on
        // this wait before reading any other field.
        TestServer.waitFor(() -> text(activity, R.id.nameTv).length() > 0);
        return activity;
    }

    private static String text(FuWuDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<Map<String, Object>> collections() {
        return TestServer.store().table("collections");
    }

    /** The favourite rows of the seed user for the service. */
    private int favourites(String servicesid) {
        // Counting rows rather than testing for presence catches duplicates: after one collect
        // click the count must be exactly 1, and after the second click it must be 0.
        int n = 0;
        for (Map<String, Object> row : collections()) {
            if ("1".equals(row.get("uid")) && servicesid.equals(row.get("servicesid"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void detailIsShownAndCollectTogglesTheFavouriteInTheStore() throws Exception {
        TestServer.login();
        FuWuDetailActivity activity = open("4");
        assertEquals("注塑机液压维修", text(activity, R.id.nameTv));
        assertEquals("¥259.00", text(activity, R.id.priceTv));
        assertEquals("收藏", text(activity, R.id.collectTv));
        // The content fragment is found by its container id. Its list adapter is set
        // asynchronously, hence the wait before its two rows are counted.
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.fuwuContainer);
        assertTrue(content instanceof FuWu1Fragment);
        TestServer.waitFor(() -> ((RecyclerView) content.getView().findViewById(R.id.recyclerView1)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) content.getView().findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
        assertTrue(((TextView) content.getView().findViewById(R.id.tv1)).getText().toString().startsWith("服务内容"));

        activity.findViewById(R.id.collectTv).performClick();
        TestServer.waitFor(() -> "已收藏".equals(text(activity, R.id.collectTv)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favourites("4"));
        // The state comes from the server when the detail is opened again.
        assertEquals("已收藏", text(open("4"), R.id.collectTv));

        // This second click goes to the first activity, not the reopened copy, and removes the
        // favourite from the store.
        activity.findViewById(R.id.collectTv).performClick();
        TestServer.waitFor(() -> "收藏".equals(text(activity, R.id.collectTv)));
        assertEquals(0, favourites("4"));
    }

    @Test
    public void buyStartsTheOrderWithTheServiceId() throws Exception {
        TestServer.login();
        FuWuDetailActivity activity = open("1");
        activity.findViewById(R.id.buyTv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderOkActivity.class.getName(), next.getComponent().getClassName());
        // The service id is passed under the extra key serverID, not id.
        assertEquals("1", next.getStringExtra("serverID"));
    }

    @Test
    public void aGuestIsSentToLoginForCollectAndBuy() throws Exception {
        // No login in this test, so the row count taken here must be unchanged after both clicks.
        int before = collections().size();
        FuWuDetailActivity activity = open("1");
        activity.findViewById(R.id.collectTv).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.buyTv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The constant-true wait gives a stray collect request the chance to land before the count
        // is compared.
        TestServer.waitFor(() -> true);
        assertEquals(before, collections().size());
    }

    @Test
    public void anUnknownServiceToasts() throws Exception {
        // 999 is not a seeded service id; only the resulting toast is awaited, and nothing else
        // about the screen is asserted.
        Intent intent = new Intent().putExtra("id", "999");
        Robolectric.buildActivity(FuWuDetailActivity.class, intent).setup();
        TestServer.waitFor(() -> "服务不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }
}
