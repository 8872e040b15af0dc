/*
 * Exercises the settings screen for a logged-in user whose session also holds logintoken "token1".
 * open() builds a fresh activity and waits until payType1 and payType2 differ in visibility, which
 * the tests take as userinfo having answered. click() idles the main looper before each press, so
 * several bound clicks in a row each count. latestAlert() finds a showing confirm dialog and skips
 * progress dialogs.
 */
package com.lx.gongxuuser.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.commom.SplashActivity;
import com.lx.gongxuuser.utils.DataCleanManager;
import com.lx.gongxuuser.utils.SPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Reassigned by every open(); one test opens the screen twice.
     */
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        // A session token lets the logout test check that both the session copy and the server
        // copy are cleared.
        SPTool.addSessionMap("logintoken", "token1");
    }

    private SettingActivity open() throws Exception {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.payType1).getVisibility() != activity.findViewById(R.id.payType2).getVisibility());
        return activity;
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ProgressDialog is a subclass of AlertDialog, so it is excluded; returns null when the
        // latest dialog is not a showing alert.
        return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void logoutConfirmedClearsTheSessionAndRestartsAtSplash() throws Exception {
        open();
        click(R.id.okID);
        // Confirms the logout dialog opened by okID.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestServer.waitFor(() -> activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPTool.getSessionValue("uid"));
        assertEquals("", SPTool.getSessionValue("logintoken"));
        // The default passed is true, so a missing key would fail this assert and only a stored
        // false passes.
        assertFalse(SPTool.getSessionValue("ISLOGIN", true));
        // The logout must also clear the token on the server's user row.
        assertEquals("", TestServer.store().find("users", "uid", "1").get("logintoken"));
    }

    @Test
    public void payPasswordEntryFollowsUserinfo() throws Exception {
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payType2).getVisibility());
        click(R.id.payType2);
        assertEquals(PayPassWord2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the pay password cleared and the screen reopened, payType1 shows instead of
        // payType2 and leads to PayPassWord1Activity.
        TestServer.store().find("users", "uid", "1").put("paypassword", "");
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payType1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.payType2).getVisibility());
        click(R.id.payType1);
        assertEquals(PayPassWord1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsItsSize() throws Exception {
        open();
        // Puts 4096 bytes into the cache dir so there is something to clear.
        File junk = new File(activity.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        click(R.id.relView1);

        assertFalse(junk.exists());
        // tv1 must show the size DataCleanManager reports after clearing.
        assertEquals(DataCleanManager.getTotalCacheSize(activity), ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        open();
        click(R.id.relView8);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), about.getComponent().getClassName());
        // relView8 opens NoticeDetailActivity with the title passed as an extra.
        assertEquals("关于我们", about.getStringExtra("title"));
        click(R.id.relView6);
        assertEquals(UpdateLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.relView11);
        assertEquals(ZhuXiaoUserIdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedFromTheServer() throws Exception {
        // Raises the server's version number to "2", which the screen must treat as newer.
        TestServer.store().find("versions", "type", "1").put("num", "2");
        open();
        click(R.id.relView3);
        TestServer.waitFor(() -> latestAlert() != null);
        assertEquals("发现新版本", shadowOf(latestAlert()).getTitle().toString());
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The apk goes to the external cache dir, or the internal one if there is none, under the
        // last path segment of apkpath.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String path = (String) TestServer.store().find("versions", "type", "1").get("apkpath");
        File apk = new File(dir, path.substring(path.lastIndexOf('/') + 1));
        // Waits until the file exists and holds exactly the bytes the server serves for this
        // version.
        TestServer.waitFor(() -> apk.exists() && "stand-in apk, version 2".equals(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8)));
    }

    @Test
    public void sameVersionToastsNoNewVersion() throws Exception {
        open();
        click(R.id.relView3);
        TestServer.waitFor(() -> "没有发现新版本".equals(ShadowToast.getTextOfLatestToast()));
        // When the version matches, only a toast appears and no alert is left showing.
        assertTrue(latestAlert() == null);
    }
}
