/*
 * Checks the withdrawal list for the logged-in user. A withdrawal added to the store with a later
 * adtime must appear first. Its title shows the bank and the review status for state "0", and its
 * amount appears with a minus sign.
 */
package com.lx.gongxuuser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TiXianListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void withdrawalsAreListedNewestFirst() throws Exception {
        // Store.fields builds the row from key/value pairs; it sits beside the one seeded
        // withdrawal, so two rows are expected.
        TestServer.store().table("withdrawals").add(Store.fields("uid", "1", "bankname", "建设银行", "money", "30.00", "state", "0", "adtime", "2026-12-02 09:00:00"));
        TiXianListActivity activity = Robolectric.setupActivity(TiXianListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Measure and layout are needed before RecyclerView creates the view holders read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // State "0" appears in the title as the bracketed review status.
        assertEquals("提现至建设银行（审核中）", ((TextView) first.findViewById(R.id.tv1)).getText().toString());
        assertEquals("-30.00", ((TextView) first.findViewById(R.id.tv2)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.noDataLinView).getVisibility());
    }
}
