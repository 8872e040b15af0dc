/*
 * Tests LoginActivity with TestServer running and no prior login. The fill helper builds a fresh
 * login screen, types the phone and password into edit1 and edit2, presses okID and returns the
 * activity. A correct pair must fill the session held by SPTool (uid, a logintoken equal to the
 * users row, ISLOGIN, user_phone), finish the screen and update the nickname in the
 * personal-centre fragment of an already running MainActivity. A wrong password toasts and leaves
 * uid empty, and an empty field toasts before any request.
 */
package com.lx.gongxuuser.activity;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.commom.MainActivity;
import com.lx.gongxuuser.fragment.Home4Fragment;
import com.lx.gongxuuser.utils.SPTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A2: log in from the personal centre's gate. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private LoginActivity fill(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit1)).setText(phone);
        ((EditText) login.findViewById(R.id.edit2)).setText(password);
        login.findViewById(R.id.okID).performClick();
        return login;
    }

    @Test
    public void loginFillsSessionAndPersonalCentreShowsTheNickname() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 3 of the main pager holds the personal centre; the Home4Fragment is then found by
        // type among the attached fragments.
        main.viewPager.setCurrentItem(3);
        Home4Fragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home4Fragment) {
                me = (Home4Fragment) f;
            }
        }
        final TextView tv1 = (TextView) me.getView().findViewById(R.id.tv1);

        LoginActivity login = fill("13800000000", "abc12345");
        // The nickname reaching tv1 shows that the login result reaches a screen created before
        // the login, not only the session store.
        TestServer.waitFor(() -> "张三".equals(tv1.getText().toString()));
        assertEquals("1", SPTool.getSessionValue("uid"));
        assertEquals(TestServer.store().find("users", "uid", "1").get("logintoken"), SPTool.getSessionValue("logintoken"));
        assertTrue(SPTool.getSessionValue("ISLOGIN", false));
        assertEquals("13800000000", SPTool.getSessionValue("user_phone"));
        assertTrue(login.isFinishing());
        // The main screen's fragments are unregistered from the shared default EventBus so they do
        // not receive events posted by later tests.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            EventBus.getDefault().unregister(f);
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndSessionStaysEmpty() throws Exception {
        LoginActivity login = fill("13800000000", "wrong");
        TestServer.waitFor(() -> "登录失败，请检查手机号和密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPTool.getSessionValue("uid"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsToast() throws Exception {
        // Both empty-field checks are synchronous: the toast is read straight after the click,
        // with no wait.
        fill("", "abc12345");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill("13800000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
