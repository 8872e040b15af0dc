/*
 * Tests MyAddressActivity as an address picker and as the way into the address form. The test
 * class registers itself on the default EventBus before the activity starts and keeps the last
 * MessageEvent in picked. setUp waits for the single seeded address and forces a layout so that
 * view holders exist. Picking a row must post type 6 with the address id and close the screen. The
 * edit link opens AddMyAddressActivity with that id, and the add button opens it with an empty
 * addID.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    private MessageEvent picked;
    private ActivityController<MyAddressActivity> controller;
    private MyAddressActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(MyAddressActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Without an explicit measure and layout of 480 by 1600 the RecyclerView has no attached
        // holders, and findViewHolderForAdapterPosition(0) would return null in the tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    @After
    public void tearDown() {
        // The activity is destroyed before the test unregisters itself, so neither stays on the
        // shared bus for the next test.
        controller.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        picked = event;
    }

    @Test
    public void pickingARowHandsItsIdBackAndCloses() {
        assertEquals(View.GONE, activity.findViewById(R.id.noDataLinView).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llView).performClick();

        assertEquals(6, picked.getMessageType());
        assertEquals("11", picked.getKeyWord1());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editAndAddOpenTheAddressForm() {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv5).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMyAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("11", edit.getStringExtra("addID"));

        activity.findViewById(R.id.okID).performClick();
        // Adding passes addID as an empty string rather than leaving the extra out.
        assertEquals("", shadowOf(activity).getNextStartedActivity().getStringExtra("addID"));
    }
}
