/*
 * Checks the invitation screen against the local test server after login. The user's code is
 * fetched into tv1. The copy control puts the code on the clipboard and shows a toast. The share
 * control opens a system chooser that wraps a text intent carrying the code.
 */
package com.lx.gongxuuser.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTuiJian3ActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    @Test
    public void invitationCodeIsShownCopiedAndShared() throws Exception {
        MyTuiJian3Activity activity = Robolectric.setupActivity(MyTuiJian3Activity.class);
        TextView code = activity.findViewById(R.id.tv1);
        // The code arrives from a request, so the test waits for the text instead of reading it
        // right after setup.
        TestServer.waitFor(() -> "GX8888".equals(code.getText().toString()));

        activity.findViewById(R.id.copyView).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("GX8888", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // Draining the main looper runs whatever the copy click queued, so the share click starts
        // from an empty queue.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.shareView).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT, and the code is checked only
        // as part of its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("GX8888"));
    }
}
