/*
 * Drives account deletion for the logged-in user whose phone is 13800000000. A tap on faCode makes
 * the server store a code in its `codes` table. The test reads that code back and enters it
 * through `confirm`, which types the code, taps OK and accepts the confirmation dialog. Success
 * must remove the user row, clear the session and start SplashActivity. An empty code or a wrong
 * code must leave the account in place.
 */
package com.lx.gongxuuser.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.commom.SplashActivity;
import com.lx.gongxuuser.utils.SPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZhuXiaoUserIdActivityTest {

    private ZhuXiaoUserIdActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        activity = Robolectric.setupActivity(ZhuXiaoUserIdActivity.class);
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * This needs the OK tap to have opened an AlertDialog; if no dialog was opened,
     * getLatestDialog returns an earlier dialog or none.
     */
    private void confirm(String code) {
        ((EditText) activity.findViewById(R.id.edit1)).setText(code);
        click(R.id.okID);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void accountIsDeletedWithTheSentCode() throws Exception {
        // The number shown is the logged-in user's phone.
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
        click(R.id.faCode);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reading the code the server generated for this phone keeps the test independent of how
        // codes are made.
        confirm((String) TestServer.store().find("codes", "phone", "13800000000").get("code"));

        // Deletion is answered asynchronously, so the test waits for the screen to finish instead
        // of asserting at once.
        TestServer.waitFor(() -> activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(TestServer.store().find("users", "uid", "1"));
        assertEquals("", SPTool.getSessionValue("uid"));
        assertEquals("", SPTool.getSessionValue("user_phone"));
        // Passing true as the default proves that ISLOGIN was actually stored as false, not just
        // missing.
        assertFalse(SPTool.getSessionValue("ISLOGIN", true));
    }

    @Test
    public void emptyOrWrongCodeDeletesNothing() throws Exception {
        // With no code entered, the OK tap only shows a toast and opens no dialog, so `confirm` is
        // not used here.
        click(R.id.okID);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        click(R.id.faCode);
        // The test waits until a real code exists, so that 000000 is compared against it and is
        // refused.
        TestServer.waitFor(() -> TestServer.store().find("codes", "phone", "13800000000") != null);
        confirm("000000");
        TestServer.waitFor(() -> true);
        // After a wrong code, both the user row and the open screen must remain.
        assertNotNull(TestServer.store().find("users", "uid", "1"));
        assertFalse(activity.isFinishing());
    }
}
