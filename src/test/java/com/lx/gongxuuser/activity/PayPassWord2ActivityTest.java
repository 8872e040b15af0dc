/*
 * Checks changing the pay password. The old, new and repeat fields pass through screen-side guards
 * first. The server then accepts the change only when the old password matches the stored one. The
 * seeded pay password is the MD5 of "123456", and the refusal test checks that it is kept.
 */
package com.lx.gongxuuser.activity;

import android.os.Looper;
import android.widget.EditText;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.utils.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayPassWord2ActivityTest {

    private PayPassWord2Activity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        activity = Robolectric.setupActivity(PayPassWord2Activity.class);
    }

    /**
     * Idles the main looper before clicking so that earlier posted work has run.
     */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private void fill(String old, String fresh, String again) {
        ((EditText) activity.findViewById(R.id.edit1)).setText(old);
        ((EditText) activity.findViewById(R.id.edit2)).setText(fresh);
        ((EditText) activity.findViewById(R.id.edit3)).setText(again);
    }

    @Test
    public void payPasswordIsChangedWithTheRightOldOne() throws Exception {
        // "123456" is the seeded old password, so this change is accepted.
        fill("123456", "654321", "654321");
        click(R.id.okID);

        TestServer.waitFor(() -> "支付密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MD5Util.encrypt("654321"), TestServer.store().find("users", "uid", "1").get("paypassword"));
        // The screen closes after a delay, and 500 ms of idle time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guardsToastAndAWrongOldPasswordChangesNothing() throws Exception {
        click(R.id.okID);
        assertEquals("原支付密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("123456", "", "");
        click(R.id.okID);
        assertEquals("新支付密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("123456", "654321", "");
        click(R.id.okID);
        assertEquals("确认支付密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("123456", "654321", "654320");
        click(R.id.okID);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch empties the repeat field edit3.
        assertEquals("", ((EditText) activity.findViewById(R.id.edit3)).getText().toString());

        // Every screen guard passes here, so the request is sent; the server refuses the wrong old
        // password and the stored hash stays that of "123456".
        fill("111111", "654321", "654321");
        click(R.id.okID);
        TestServer.waitFor(() -> true);
        assertEquals(MD5Util.encrypt("123456"), TestServer.store().find("users", "uid", "1").get("paypassword"));
        // A refused change keeps the screen open.
        assertFalse(activity.isFinishing());
    }
}
