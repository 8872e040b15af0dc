/*
 * MyShouYiActivity's record list pages membermoneylist in tens. A failed second page is loaded
 * again, reaching 15 rows, and a failed refresh must then leave no rows on screen.
 */
package com.lx.gongxuuser.activity;

import android.support.v7.widget.RecyclerView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyShouYiActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void allRecordsArePagedInTensAndAFailedPageOrRefreshIsNotLost() throws Exception {
        MyShouYiActivity activity = Robolectric.setupActivity(MyShouYiActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefreshLayout);
        TestServer.loadMoreAfterAFailedPage(refresh, "membermoneylist");
        // 15 records: the first 10, then the remaining 5 once the failed page is asked for again.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 15);

        TestServer.assertFailedRefreshShowsNoRows(refresh, list, "membermoneylist");
    }
}
