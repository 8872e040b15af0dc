/*
 * Tests the information tab. Setup moves MainActivity to page 2 and waits for four category tabs.
 * `page` finds a tab's page fragment among Home3Fragment's child fragments, and `row`/`title` lay
 * out its RecyclerView to read bound rows. The tests cover paging with load-more, a separate
 * category list, opening a row, failed pulls through TestServer helpers, and a refresh that starts
 * again from page one.
 */
package com.lx.gongxuuser.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.activity.ZiXunDetailActivity;
import com.lx.gongxuuser.commom.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lx.gongxuuser.server.Store.fields;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** B7: information tabs, their paged lists with refresh, and the way to the information detail. */
@RunWith(RobolectricTestRunner.class)
public class Home3FragmentTest {

    private MainActivity main;
    private Home3Fragment home3;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(2, false);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home3Fragment) {
                home3 = (Home3Fragment) f;
            }
        }
        // The four tabs come from the server, so their count is polled.
        TestServer.waitFor(() -> ((TabLayout) home3.getView().findViewById(R.id.tabLayout)).getTabCount() == 4);
    }

    @After
    public void tearDown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            EventBus.getDefault().unregister(f);
        }
    }

    /** The page fragment of a tab (the pager keeps the neighbours of the current tab created). */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : home3.getChildFragmentManager().getFragments()) {
            // An exact class match is used, so an instance of a subclass is not taken for the
            // requested page.
            if (f.getClass() == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.recyclerView);
    }

    private static View row(View page, int position) {
        RecyclerView list = list(page);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        // The list is laid out at a fixed 600 by 1200 so that holders are bound for the first
        // rows.
        list.layout(0, 0, 600, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View page, int position) {
        return ((TextView) row(page, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void tabsListInformationPageByPageAndARowOpensTheDetail() throws Exception {
        TabLayout tabs = home3.getView().findViewById(R.id.tabLayout);
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        assertEquals("行业动态", tabs.getTabAt(1).getText().toString());

        View all = page(ZuXunAllFragmentJun.class);
        // The first page holds ten rows.
        TestServer.waitFor(() -> list(all).getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) all.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // A load-more appends the next page: ten rows plus the remaining two gives twelve.
        TestServer.waitFor(() -> list(all).getAdapter().getItemCount() == 12);
        // Once rows exist, the no-data view stays hidden.
        assertEquals(View.GONE, all.findViewById(R.id.noDataLinView).getVisibility());

        // The category tab lists only its own information.
        View category = page(ZuXunNextFragmentJun.class);
        // The category page lists six rows, fewer than the "all" list.
        TestServer.waitFor(() -> list(category).getAdapter().getItemCount() == 6);

        row(all, 2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ZiXunDetailActivity.class.getName(), next.getComponent().getClassName());
        // Position 2 is the third row, whose infoid is "3".
        assertEquals("3", next.getStringExtra("infoid"));
    }

    @Test
    public void aFailedPullUpPageComesWithTheNextPullAndAFailedRefreshShowsNoOldRows() throws Exception {
        View all = page(ZuXunAllFragmentJun.class);
        TestServer.waitFor(() -> list(all).getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = all.findViewById(R.id.smartRefreshLayout);
        // The helper takes the layout and a request name. The list must still reach twelve rows
        // afterwards, so rows 11 and 12 are not lost with the failed page.
        TestServer.loadMoreAfterAFailedPage(refresh, "informationsList");
        TestServer.waitFor(() -> list(all).getAdapter().getItemCount() == 12);

        // This second helper works on the same request name and also receives the list.
        TestServer.assertFailedRefreshShowsNoRows(refresh, list(all), "informationsList");
    }

    @Test
    public void refreshStartsAgainFromTheFirstPage() throws Exception {
        View all = page(ZuXunAllFragmentJun.class);
        TestServer.waitFor(() -> list(all).getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) all.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        TestServer.waitFor(() -> list(all).getAdapter().getItemCount() == 12);

        // A new item is inserted at index 0 of the store with typeid 1, as the newest entry.
        TestServer.store().table("informations").add(0, fields("infoid", "99", "typeid", "1", "title", "新发布的资讯",
                "image", "", "url", "https://example.com/gongxu/information/99", "adtime", "2026-12-01 09:00:00"));
        ((SmartRefreshLayout) all.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // After the refresh the list holds ten rows, not thirteen, with the new item first: it
        // reloaded page one instead of appending.
        TestServer.waitFor(() -> list(all).getAdapter().getItemCount() == 10 && "新发布的资讯".equals(title(all, 0)));
    }
}
