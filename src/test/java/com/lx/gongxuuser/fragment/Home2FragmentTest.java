/*
 * Tests the categories tab for a session whose CityID is 1. Setup builds MainActivity, moves to
 * page 1 and waits until four categories and two services exist. `row` lays a list out at 600 by
 * 1200 so that view holders exist. `tapCategory` taps a category's name view to load that
 * category's services in the city. One test follows a category tap through to the service detail
 * and the search screen; the other checks the empty note for a category with no services.
 */
package com.lx.gongxuuser.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.activity.FuWuDetailActivity;
import com.lx.gongxuuser.activity.SearchActivity;
import com.lx.gongxuuser.commom.MainActivity;
import com.lx.gongxuuser.utils.SPTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** B4: categories, the services of the chosen category in the session's city, and the way to detail and search. */
@RunWith(RobolectricTestRunner.class)
public class Home2FragmentTest {

    private MainActivity main;
    private View tab;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // CityID must be set before MainActivity is built, so the first service load uses city 1.
        SPTool.addSessionMap("CityID", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without animation, page 1 is current as soon as this returns.
        main.viewPager.setCurrentItem(1, false);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home2Fragment) {
                tab = f.getView();
            }
        }
        // The two services of the first category in city 1, instead of three, show that the city
        // filter applied.
        TestServer.waitFor(() -> count(R.id.recyclerView1) == 4 && count(R.id.recyclerView2) == 2);
    }

    @After
    public void tearDown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            EventBus.getDefault().unregister(f);
        }
    }

    private RecyclerView list(int id) {
        return (RecyclerView) tab.findViewById(id);
    }

    private int count(int id) {
        RecyclerView.Adapter adapter = list(id).getAdapter();
        // Returns -1 while the adapter is unset, so "not loaded" is never taken for an empty list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private View row(int id, int position) {
        RecyclerView list = list(id);
        // Robolectric does not lay out views on its own, and a RecyclerView binds no holders
        // before layout. Without this step, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        // A position beyond what fits in 1200 pixels would still have no holder and would throw
        // here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapCategory(int position) {
        // The tap goes to the name view inside the row, not to the row itself.
        row(R.id.recyclerView1, position).findViewById(R.id.name1).performClick();
    }

    @Test
    public void aCategoryTapListsItsServicesInTheCityAndARowOpensTheDetail() throws Exception {
        assertEquals("数控机床", ((TextView) row(R.id.recyclerView1, 0).findViewById(R.id.name1)).getText().toString());
        // The first category in city 1: its two services, not the one of city 2.
        assertEquals("设备上门检修", ((TextView) row(R.id.recyclerView2, 0).findViewById(R.id.tvName)).getText().toString());

        tapCategory(1);
        // Category 1 has exactly one service in city 1.
        TestServer.waitFor(() -> count(R.id.recyclerView2) == 1);
        assertEquals("注塑机液压维修", ((TextView) row(R.id.recyclerView2, 0).findViewById(R.id.tvName)).getText().toString());
        // The price is shown with a ¥ sign and two decimals, for example 259.00.
        assertEquals("¥259.00", ((TextView) row(R.id.recyclerView2, 0).findViewById(R.id.tvPrice)).getText().toString());

        row(R.id.recyclerView2, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FuWuDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail receives the service id as a string extra.
        assertEquals("4", next.getStringExtra("id"));

        tab.findViewById(R.id.llViewSearch).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCategoryWithoutServicesShowsTheEmptyNote() throws Exception {
        // Category 3 has no services in city 1.
        tapCategory(3);
        TestServer.waitFor(() -> tab.findViewById(R.id.ListNoData).getVisibility() == View.VISIBLE);
        // The empty note replaces the list rather than showing beside an empty one.
        assertEquals(View.GONE, list(R.id.recyclerView2).getVisibility());
    }
}
