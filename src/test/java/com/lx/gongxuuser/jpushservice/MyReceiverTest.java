/*
 * Robolectric test that a broadcast with the JPush notification-opened action starts
 * MessageActivity as a new task that carries the alert text. It also checks that the manifest
 * declares PushService as a service of the app.
 */
package com.lx.gongxuuser.jpushservice;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lx.gongxuuser.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A10: an opened push notification shows the messages; the push service is declared. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Test
    public void openedNotificationStartsMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        opened.putExtra("cn.jpush.android.ALERT", "您有新的订单消息");
        app.sendBroadcast(opened);
        // Receivers run on the main looper, so it is idled first, which lets the receiver handle
        // the broadcast before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        // A receiver has no activity context, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK; the test checks that this bit is set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("您有新的订单消息", started.getStringExtra("cn.jpush.android.ALERT"));
        // getServiceInfo throws NameNotFoundException when the manifest declares no such service,
        // so a missing declaration fails the test here.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, PushService.class), 0));
    }
}
