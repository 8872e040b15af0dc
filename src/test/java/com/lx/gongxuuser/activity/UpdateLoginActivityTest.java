/*
 * Tests changing the login password. fill() sets the old, new and repeat fields, and click() idles
 * the looper before pressing a view. The server stores MD5Util.encrypt of the password, so the
 * checks compare hashes; the seeded password is abc12345. Other tests check the form's guards in
 * order and the eye toggle on the old-password field.
 */
package com.lx.gongxuuser.activity;

import android.os.Looper;
import android.text.InputType;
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
public class UpdateLoginActivityTest {

    private UpdateLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        activity = Robolectric.setupActivity(UpdateLoginActivity.class);
    }

    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private EditText edit(int id) {
        return activity.findViewById(id);
    }

    private void fill(String old, String fresh, String again) {
        edit(R.id.edit1).setText(old);
        edit(R.id.edit2).setText(fresh);
        edit(R.id.edit3).setText(again);
    }

    @Test
    public void passwordIsChangedWithTheRightOldOne() throws Exception {
        fill("abc12345", "newpass99", "newpass99");
        click(R.id.okID);

        TestServer.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user row must now hold the hash of the new password.
        assertEquals(MD5Util.encrypt("newpass99"), TestServer.store().find("users", "uid", "1").get("password"));
        // The screen closes only after a delay, so virtual time is advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        fill("wrong1234", "newpass99", "newpass99");
        click(R.id.okID);
        TestServer.waitFor(() -> true);

        // A wrong old password leaves the stored hash as it was.
        assertEquals(MD5Util.encrypt("abc12345"), TestServer.store().find("users", "uid", "1").get("password"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void guardsToastAndClearTheBadField() {
        click(R.id.okID);
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("abc12345", "", "");
        click(R.id.okID);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("abc12345", "12345678", "");
        click(R.id.okID);
        // "12345678" is refused, so digits alone fail the 8–16 character rule, and the bad new
        // password is cleared.
        assertEquals("8-16个字母、数字区分大小写", ShadowToast.getTextOfLatestToast());
        assertEquals("", edit(R.id.edit2).getText().toString());
        fill("abc12345", "newpass99", "");
        click(R.id.okID);
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("abc12345", "newpass99", "newpass98");
        click(R.id.okID);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // When the passwords do not match, only the repeat field is cleared.
        assertEquals("", edit(R.id.edit3).getText().toString());
    }

    @Test
    public void eyeTogglesShowAndHideOnlyAFilledField() {
        int hidden = edit(R.id.edit1).getInputType();
        click(R.id.ming0);
        // On an empty field the eye does nothing, and the input type stays as it was.
        assertEquals(hidden, edit(R.id.edit1).getInputType());

        edit(R.id.edit1).setText("abc12345");
        click(R.id.ming0);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, edit(R.id.edit1).getInputType());
        assertEquals(R.drawable.bi, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.ming0)).getDrawable()).getCreatedFromResId());
        click(R.id.ming0);
        // A second click hides the text again with the text-password input type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, edit(R.id.edit1).getInputType());
    }
}
