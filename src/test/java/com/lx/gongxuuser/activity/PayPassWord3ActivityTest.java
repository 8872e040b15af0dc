/*
 * Checks resetting a forgotten pay password. A code is sent through faCode, then typed in with the
 * new password. The server stores the new password's MD5 without asking for the old one.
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayPassWord3ActivityTest {

    private PayPassWord3Activity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        activity = Robolectric.setupActivity(PayPassWord3Activity.class);
    }

    /**
     * Idles the main looper before clicking so that earlier posted work has run.
     */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void forgottenPayPasswordIsResetWithTheSentCode() throws Exception {
        click(R.id.faCode);
        // The code has to be issued before it can be read from the store by the account's phone
        // number.
        TestServer.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.edit1)).setText((String) TestServer.store().find("codes", "phone", "13800000000").get("code"));
        ((EditText) activity.findViewById(R.id.edit2)).setText("246810");
        click(R.id.okID);

        TestServer.waitFor(() -> "支付密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MD5Util.encrypt("246810"), TestServer.store().find("users", "uid", "1").get("paypassword"));
    }
}
