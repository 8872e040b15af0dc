/*
 * Checks FeedBackActivity with TestServer running and the seed user logged in. Text typed into
 * edit1 and sent with okID must become exactly one feedbacks row under uid 1 with that content,
 * followed by a success toast. An empty field must toast at once and store nothing.
 */
package com.lx.gongxuuser.activity;

import android.widget.EditText;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void feedbackIsStoredUnderTheUserAndItsNoteShown() throws Exception {
        FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
        ((EditText) activity.findViewById(R.id.edit1)).setText("下单页面太慢");
        activity.findViewById(R.id.okID).performClick();

        TestServer.waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestServer.store().table("feedbacks").size());
        assertEquals("1", TestServer.store().table("feedbacks").get(0).get("uid"));
        assertEquals("下单页面太慢", TestServer.store().table("feedbacks").get(0).get("content"));
    }

    @Test
    public void emptyFeedbackToastsAndSendsNothing() throws Exception {
        FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
        activity.findViewById(R.id.okID).performClick();

        assertEquals("多少写点内容吧", ShadowToast.getTextOfLatestToast());
        // The constant-true wait exists only so the store is read after a waiting step, giving a
        // wrongly sent empty feedback the chance to land before the emptiness assertion.
        TestServer.waitFor(() -> true);
        assertTrue(TestServer.store().table("feedbacks").isEmpty());
    }
}
