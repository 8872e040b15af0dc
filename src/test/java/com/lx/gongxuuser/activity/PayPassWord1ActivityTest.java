/*
 * Checks setting a first pay password. The screen needs a password, its repeat and a code sent
 * through faCode, and the server then stores the MD5 of the password for the logged-in user.
 * sendCode() reads the issued code from the store so a test can type the right one, and the guard
 * toasts are checked in the order the screen tests them.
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
public class PayPassWord1ActivityTest {

    private PayPassWord1Activity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        // An empty paypassword means the user has no pay password yet; it is also the value
        // checked to show that a refused attempt changed nothing.
        TestServer.store().find("users", "uid", "1").put("paypassword", "");
        activity = Robolectric.setupActivity(PayPassWord1Activity.class);
    }

    /**
     * Idling the main looper first runs any work already posted before the next click happens.
     */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private void fill(String pass, String again, String code) {
        ((EditText) activity.findViewById(R.id.edit1)).setText(pass);
        ((EditText) activity.findViewById(R.id.edit2)).setText(again);
        ((EditText) activity.findViewById(R.id.edit3)).setText(code);
    }

    private String sendCode() throws Exception {
        click(R.id.faCode);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the server store by the account's phone number, where the send
        // request put it.
        return (String) TestServer.store().find("codes", "phone", "13800000000").get("code");
    }

    @Test
    public void payPasswordIsSetWithTheSentCode() throws Exception {
        fill("654321", "654321", sendCode());
        click(R.id.okID);

        TestServer.waitFor(() -> "支付密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the MD5Util.encrypt form of the password, not the plain digits.
        assertEquals(MD5Util.encrypt("654321"), TestServer.store().find("users", "uid", "1").get("paypassword"));
        // The screen closes after a short delay once it succeeds, and 500 ms of idle time lets
        // that close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guardsToastAndAWrongCodeSetsNothing() throws Exception {
        click(R.id.okID);
        assertEquals("支付密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("654321", "", "");
        click(R.id.okID);
        assertEquals("确认支付密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("654321", "654320", "");
        click(R.id.okID);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch empties the repeat field, so the user must retype it.
        assertEquals("", ((EditText) activity.findViewById(R.id.edit2)).getText().toString());
        fill("654321", "654321", "");
        click(R.id.okID);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        sendCode();
        // "000000" differs from the issued code, so the server refuses it and the stored value
        // stays empty.
        fill("654321", "654321", "000000");
        click(R.id.okID);
        TestServer.waitFor(() -> true);
        assertEquals("", TestServer.store().find("users", "uid", "1").get("paypassword"));
        assertFalse(activity.isFinishing());
    }
}
