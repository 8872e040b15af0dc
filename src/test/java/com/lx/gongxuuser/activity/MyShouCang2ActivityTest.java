/*
 * MyShouCang2Activity's favourites list: it loads 3 rows, and the rightText button switches edit
 * mode on and off, showing and hiding the select-all bar and each row's tick box. A final check
 * makes a failed refresh of myservicestocolllist leave no rows on screen.
 */
package com.lx.gongxuuser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyShouCang2ActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void editButtonTogglesTheTickBoxesAndAFailedRefreshLeavesNoRows() throws Exception {
        MyShouCang2Activity activity = Robolectric.buildActivity(MyShouCang2Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        TextView edit = activity.findViewById(R.id.rightText);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quanXuanDiBuView).getVisibility());
        // The shared row helper binds row 0, so its view holder exists for the tick-box check.
        MyOrderList02ActivityTest.row(list, 0, R.id.tvName);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectImage).getVisibility());
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.quanXuanDiBuView).getVisibility());
        // All 3 rows must be laid out again after edit mode closes, so that the failed refresh
        // check starts from a filled screen.
        TestServer.waitFor(() -> list.getChildCount() == 3);

        TestServer.assertFailedRefreshShowsNoRows((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout), list, "myservicestocolllist");
    }
}
