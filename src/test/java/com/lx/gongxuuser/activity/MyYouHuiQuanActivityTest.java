/*
 * Checks that the coupon screen lists the logged-in user's two usable coupons from the test
 * server. It also checks the format of the first coupon's amount and spending threshold, and that
 * the empty-state view is hidden once rows exist.
 */
package com.lx.gongxuuser.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyYouHuiQuanActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void usableCouponsOfTheUserAreListed() throws Exception {
        MyYouHuiQuanActivity activity = Robolectric.setupActivity(MyYouHuiQuanActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter fills only after the request answers, so the test waits for the two items
        // rather than reading the list right after setup.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Rows get view holders only after layout, so the list is measured and laid out at an
        // exact 480 by 1600 size; without this, findViewHolderForAdapterPosition could return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("¥20.00", ((TextView) first.findViewById(R.id.tv1)).getText().toString());
        assertEquals("满100.00元可用", ((TextView) first.findViewById(R.id.tv2)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.noDataLinView).getVisibility());
    }
}
