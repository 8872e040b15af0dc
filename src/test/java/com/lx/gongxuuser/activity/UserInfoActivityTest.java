/*
 * Exercises the user-info screen against the local TestServer for a logged-in user whose stored
 * nickname is 张三. Setup starts the server, logs in and registers the test on EventBus before
 * creating the activity, so events the screen posts land in `reload`. It then waits until the
 * loaded profile is shown. One test picks an image, saves a new nickname, and checks the stored
 * user, the stored file bytes, the posted event and that the screen finishes. The other checks
 * that a blank nickname is refused and the store is left unchanged.
 */
package com.lx.gongxuuser.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private UserInfoActivity activity;
    private MessageEvent reload;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        EventBus.getDefault().register(this);
        activity = Robolectric.setupActivity(UserInfoActivity.class);
        // Waiting for the stored nickname to appear means each test starts only after the profile
        // request has been answered.
        TestServer.waitFor(() -> "张三".equals(nickname().getText().toString()));
    }

    @After
    public void tearDown() {
        // Without this, the default EventBus would keep this test instance subscribed into later
        // tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only the most recent event is kept; the first test reads its type after saving.
        reload = event;
    }

    private EditText nickname() {
        return activity.findViewById(R.id.edit1);
    }

    private void click(int id) {
        // Draining the main looper first lets work posted by earlier steps run before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void pickedAvatarIsUploadedAndSavedWithTheNickname() throws Exception {
        // A small byte array is written to a temp file; the upload is later checked to have stored
        // exactly these bytes.
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5};
        File picked = File.createTempFile("avatar", ".jpg");
        Files.write(picked.toPath(), image);

        click(R.id.iconView);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Returns the temp file's file: uri as if the picker had answered. The screen then uploads
        // behind a dialog, so the wait until that dialog is closed marks the end of the upload.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        nickname().setText("李四");
        click(R.id.okID);
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // uid "1" is the user that the login in setup signs in as.
        Map<String, Object> user = TestServer.store().find("users", "uid", "1");
        assertEquals("李四", user.get("nickname"));
        String icon = (String) user.get("icon");
        assertTrue(icon.startsWith("http://127.0.0.1:"));
        // The icon URL points at the local server, and its path is used to read back the stored
        // bytes.
        assertArrayEquals(image, TestServer.store().file(URI.create(icon).getPath()));
        // After a successful save the screen posts a MessageEvent of type 1.
        assertEquals(1, reload.getMessageType());
        // The screen finishes only after a delay, so the clock is advanced 500 ms before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyNicknameToastsAndSavesNothing() throws Exception {
        // A single space must count as empty, so the nickname is checked after trimming.
        nickname().setText(" ");
        click(R.id.okID);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The stored nickname is still the original one, so nothing reached the server.
        assertEquals("张三", TestServer.store().find("users", "uid", "1").get("nickname"));
    }
}
