/*
 * Checks the notice list, which is read without logging in. Rows come from the test server's
 * announcements table. A tapped row starts NoticeDetailActivity, which shows that notice's title
 * and loads its page in the embedded web view. The second test grows the table so that a second
 * page, a failed page and a failed refresh can be exercised.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.view.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** B8: the notice list, paged in tens, opens a notice's page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @Before
    public void setUp() throws Exception {
        // No login is done, and the list still loads.
        TestServer.start();
    }

    @Test
    public void noticeRowOpensItsPage() throws Exception {
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The seeded data holds two notices, so two child rows appear once the request answers.
        TestServer.waitFor(() -> list.getChildCount() == 2);
        assertEquals("元旦期间服务安排公告", ((TextView) list.getChildAt(0).findViewById(R.id.tv1)).getText().toString());

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The intent the list started is fed straight into a new detail activity, so the detail
        // reads exactly the extras the list put in.
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        assertEquals("平台服务规则更新", ((TextView) detail.findViewById(R.id.topTitle)).getText().toString());
        WebView web = ((MyWebView) detail.findViewById(R.id.myWebView)).getWebView();
        assertEquals("https://example.com/gongxu/announcement/2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void noticesArePagedAndAFailedPageOrRefreshLeavesNoGap() throws Exception {
        // Copies of notice 1 get ids 3 to 12, ten more rows. With the two seeded notices that
        // makes twelve, so a first page of ten leaves two for the next page.
        for (int i = 3; i <= 12; i++) {
            Map<String, Object> notice = new HashMap<>(TestServer.store().find("announcements", "annid", "1"));
            notice.put("annid", String.valueOf(i));
            TestServer.store().table("announcements").add(notice);
        }
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefreshLayout);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The count then reaching 12 shows that the second page added its two rows once after the
        // failure, with no gap and no repeat.
        TestServer.loadMoreAfterAFailedPage(refresh, "announcementList");
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);

        TestServer.assertFailedRefreshShowsNoRows(refresh, list, "announcementList");
    }
}
