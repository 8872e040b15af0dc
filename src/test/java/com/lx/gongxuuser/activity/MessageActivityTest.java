/*
 * Covers MessageActivity for the logged-in seed user. setUp waits until both of that user's
 * messages exist in the adapter and as child rows. Opening the list marks each of the user's
 * messages as read. A row with a page target starts NoticeDetailActivity with a titleUrl, and a
 * row tied to an order starts MyOrderDetailActivity with its orderId. Clearing goes through an
 * AlertDialog: cancelling keeps all three stored messages, while confirming deletes the user's
 * two, empties and hides the list, and keeps the message of another user.
 */
package com.lx.gongxuuser.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B9: the user's messages, their two kinds of target, and clearing them. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private MessageActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Both counts are needed: the adapter can report two items before the RecyclerView has
        // created the child views that the tests read and click.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
    }

    @Test
    public void listedMessagesAreReadAndOpenTheirPageOrOrder() throws Exception {
        assertEquals("系统通知", ((TextView) list.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightText).getVisibility());
        // Every stored message of uid 1 must already be flagged read, from opening the list alone.
        for (Map<String, Object> message : TestServer.store().filter("messages", "uid", "1")) {
            assertEquals("1", message.get("isread"));
        }

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/gongxu/message/1", intent.getStringExtra("titleUrl"));

        list.getChildAt(1).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("XQ202612010004", intent.getStringExtra("orderId"));
    }

    @Test
    public void clearingAsksThenDeletesOnlyTheUsersMessages() throws Exception {
        activity.findViewById(R.id.rightText).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is tried first: the store still holds all 3 messages afterwards, so
        // cancelling sent no delete.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, TestServer.store().table("messages").size());

        activity.findViewById(R.id.rightText).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(TestServer.store().filter("messages", "uid", "1").isEmpty());
        // The one remaining message belongs to another uid, so the delete only reaches the current
        // user's rows.
        assertEquals(1, TestServer.store().table("messages").size());
    }
}
