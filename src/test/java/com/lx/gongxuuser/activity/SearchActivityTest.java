/*
 * Checks the search screen against TestServer without logging in. search() types into editSearch
 * and presses searchTv. The tests wait for the adapter count before reading any row. row() lays
 * the list out first, so view holders exist.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** B5: search services by name and open one. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Both fields are rebuilt in setUp for every test.
     */
    private SearchActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        activity = Robolectric.setupActivity(SearchActivity.class);
        list = activity.findViewById(R.id.recyclerView);
    }

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.editSearch)).setText(text);
        activity.findViewById(R.id.searchTv).performClick();
    }

    private View row(int position) {
        // RecyclerView creates view holders only after measure and layout; a fixed 600x1200 area
        // gives both rows room, so findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void typedTextListsTheMatchingServicesAndARowOpensTheDetail() throws Exception {
        // This text matches two seeded services, returned in the order asserted below.
        search("维修");
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("注塑机液压维修", ((TextView) row(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("激光切割头维修", ((TextView) row(1).findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.noDataLinView).getVisibility());

        // The second row must open the detail screen for service id "7".
        row(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FuWuDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));
    }

    @Test
    public void emptyTextToastsAndNoMatchShowsTheEmptyNote() throws Exception {
        // Whitespace-only text counts as empty: a toast appears and nothing is started.
        search("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        search("不存在的服务");
        // A query with no match shows noDataLinView, hides the list and leaves the adapter empty.
        TestServer.waitFor(() -> activity.findViewById(R.id.noDataLinView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
