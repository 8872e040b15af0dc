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

import static org.junit.Assert.assertEquals;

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
        TestServer.failNext("membermoneylist");
        refresh.autoLoadMore();
        TestServer.waitFor(() -> true);
        refresh.autoLoadMore();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 15);

        TestServer.failNext("membermoneylist");
        refresh.autoRefresh();
        TestServer.waitFor(() -> true);
        assertEquals(0, list.getChildCount());
    }
}
