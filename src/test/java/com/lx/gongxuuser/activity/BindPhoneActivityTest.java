/*
 * Tests binding a phone number to a third-party login. The activity is opened with an empty
 * session uid and with the third party's id, type, nickname, icon and token as extras. The tests
 * check the code request, the order of the guard toasts, the agreement links, and what a bind
 * leaves in the store and the session.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.commom.MainActivity;
import com.lx.gongxuuser.utils.SPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private BindPhoneActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Blanking uid lets the failure test prove that a rejected bind leaves the session
        // unchanged.
        SPTool.addSessionMap("uid", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("thirdid", "wx-openid-7").putExtra("type", "1").putExtra("nickname", "微信用户")
                .putExtra("icon", "http://example.com/a.png").putExtra("token", "wxtoken");
        activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void newPhoneGetsACodeAndBindsIntoASession() throws Exception {
        type(R.id.edit1, "13912345678");
        click(R.id.faCode);
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent, the button shows a countdown ending in "秒后重发" instead of its
        // label.
        assertTrue(((TextView) activity.findViewById(R.id.faCode)).getText().toString().endsWith("秒后重发"));

        // Reads the code the server stored for this number, so the correct one is typed.
        type(R.id.edit2, (String) TestServer.store().find("codes", "phone", "13912345678").get("code"));
        // edit3 carries the invite code; the created user's referrer is checked against "1" below.
        type(R.id.edit3, "GX8888");
        // Ticks the agreement, without which the bind stops at the agreement toast.
        click(R.id.imageDui);
        click(R.id.okID);

        // A successful bind finishes this screen and starts MainActivity.
        TestServer.waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> user = TestServer.store().find("users", "phone", "13912345678");
        assertEquals(user.get("uid"), SPTool.getSessionValue("uid"));
        // Both uid and logintoken in the session must equal the new user's stored values.
        assertEquals(user.get("logintoken"), SPTool.getSessionValue("logintoken"));
        assertEquals("微信用户", user.get("nickname"));
        assertEquals("wx-openid-7", user.get("thirdid1"));
        assertEquals("1", user.get("referrer"));
    }

    @Test
    public void registeredPhoneGetsNoCode() throws Exception {
        type(R.id.edit1, "13800000000");
        click(R.id.faCode);
        // Always-true condition: this only drains the requests and their callbacks.
        TestServer.waitFor(() -> true);

        // An already registered number gets no stored code, and the button keeps its label, so no
        // countdown starts.
        assertNull(TestServer.store().find("codes", "phone", "13800000000"));
        assertEquals("获取验证码", ((TextView) activity.findViewById(R.id.faCode)).getText().toString());
    }

    @Test
    public void guardsToastInOrderAndWrongCodeBindsNothing() throws Exception {
        // The empty-phone guard runs even for the code button.
        click(R.id.faCode);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.edit1, "12345");
        click(R.id.okID);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.edit1, "13912345678");
        click(R.id.okID);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Six zeros pass the empty-code guard but are not the stored code.
        type(R.id.edit2, "000000");
        click(R.id.okID);
        assertEquals("请勾选平台协议", ShadowToast.getTextOfLatestToast());

        click(R.id.imageDui);
        click(R.id.okID);
        // With the agreement ticked, the wrong code reaches the server, which creates no user, and
        // the session uid stays empty.
        TestServer.waitFor(() -> true);
        assertNull(TestServer.store().find("users", "phone", "13912345678"));
        assertEquals("", SPTool.getSessionValue("uid"));
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        // Each agreement link starts a page whose title extra names the agreement.
        click(R.id.tvXieYi1);
        assertEquals("用户协议", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        click(R.id.tvXieYi2);
        assertEquals("隐私政策", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
    }
}
