/*
 * Tests the personal-centre tab. `openMe` builds MainActivity, moves to page 3 and waits for the
 * service phone, which loads for guests too. A logged-in test checks the user's name and code,
 * copying the code, and the order and referral entries. The phone test denies CALL_PHONE, sees the
 * permission request, delivers a granted result to the fragment, and then checks the call intents.
 * The guest test checks that settings sends a guest to login while help stays open.
 */
package com.lx.gongxuuser.fragment;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.utils.SPTool;
import com.lx.gongxuuser.activity.BangZhuActivity;
import com.lx.gongxuuser.activity.LoginActivity;
import com.lx.gongxuuser.activity.MyOrderList02Activity;
import com.lx.gongxuuser.activity.MyTuiJian2Activity;
import com.lx.gongxuuser.commom.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** B11 personal centre (and B10 help from its entry). */
@RunWith(RobolectricTestRunner.class)
public class Home4FragmentTest {

    private MainActivity main;
    private Home4Fragment fragment;
    private View me;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // `main` must have been built by openMe in every test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            EventBus.getDefault().unregister(f);
        }
    }

    private void openMe() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 3 is the last pager page.
        main.viewPager.setCurrentItem(3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home4Fragment) {
                fragment = (Home4Fragment) f;
            }
        }
        me = fragment.getView();
        TestServer.waitFor(() -> "4008001234".equals(text(R.id.tv4)));
    }

    private String text(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void userInfoShowsAndCodeCopiesAndEntriesOpen() throws Exception {
        TestServer.login();
        openMe();
        // The nickname arrives in a separate answer that only a logged-in user gets, so it is
        // polled for.
        TestServer.waitFor(() -> "张三".equals(text(R.id.tv1)));
        assertEquals("GX8888", text(R.id.tv2));
        // The copy control is visible for a logged-in user.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv3).getVisibility());

        me.findViewById(R.id.tv3).performClick();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping tv3 puts the shown code on the clipboard.
        assertEquals("GX8888", cm.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The looper is drained before each further tap.
        shadowOf(Looper.getMainLooper()).idle();
        me.findViewById(R.id.llView3).performClick();
        assertEquals(MyOrderList02Activity.class.getName(), next().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        me.findViewById(R.id.relView2).performClick();
        Intent intent = next();
        assertEquals(MyTuiJian2Activity.class.getName(), intent.getComponent().getClassName());
        // The referral screen receives the amount as the string1 extra.
        assertEquals("100.00", intent.getStringExtra("string1"));
    }

    @Test
    public void servicePhoneIsCalledOnceCallPermissionIsGranted() throws Exception {
        openMe();
        // The platform's number is also kept for the order detail's "contact platform".
        assertEquals("4008001234", SPTool.getSessionValue("adminPhone"));
        Application app = RuntimeEnvironment.getApplication();
        // With the permission denied, the tap has to ask for it instead of calling.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        me.findViewById(R.id.tv4).performClick();
        // Robolectric records the permission request as a started activity with this action. The
        // following null shows that no call was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The user grants the request: the result reaches the proxy and the call is placed.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The fragment is called directly with the result the platform would deliver, using 1004
        // as the request code.
        fragment.onRequestPermissionsResult(1004, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the platform's number as a tel: uri.
        assertEquals("tel:4008001234", call.getDataString());

        // Already granted: the tap calls at once.
        shadowOf(Looper.getMainLooper()).idle();
        // Once the permission is held, the tap starts the call straight away.
        me.findViewById(R.id.tv4).performClick();
        assertEquals("tel:4008001234", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void guestIsGatedToLoginButHelpIsOpen() throws Exception {
        openMe();
        // Settings is gated: a guest gets the login toast and is sent to LoginActivity.
        me.findViewById(R.id.settingTV).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        me.findViewById(R.id.relView4).performClick();
        assertEquals(BangZhuActivity.class.getName(), next().getComponent().getClassName());
        // The help screen is built directly because Robolectric does not start it from the intent.
        BangZhuActivity help = Robolectric.buildActivity(BangZhuActivity.class).setup().get();
        final ListView list = (ListView) help.findViewById(R.id.listView);
        // Help lists two entries from the server.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        // The row is taken from the adapter, since the ListView has not been laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("如何发布需求？", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
    }
}
