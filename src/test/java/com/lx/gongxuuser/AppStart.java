/*
 * Drives the app end to end under Robolectric. The server store is reset, the launcher activity is
 * built, and the main looper is advanced so the splash screen can start its next screen. The
 * started intent is then used to build MainActivity. After the home fragment's banner, notice
 * flipper and info list are filled, their contents are printed to standard output.
 */
package com.lx.gongxuuser;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.gongxuuser.commom.MainActivity;
import com.lx.gongxuuser.commom.SplashActivity;
import com.lx.gongxuuser.fragment.Home1Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): starts the stand-in server, launches the
 * app from its launcher screen as a guest and prints what the home tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second of looper time lets work the splash screen posted with a delay run before its
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View home = null;
        // Takes the view of the last Home1Fragment found; if none is attached, home stays null and
        // the lookups below throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home1Fragment) {
                home = f.getView();
            }
        }
        // The banner widget's first child is taken to be the ViewPager that holds the slides.
        final ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        final ViewGroup flipper = (ViewGroup) home.findViewById(R.id.viewFlipper);
        final RecyclerView infos = (RecyclerView) home.findViewById(R.id.recyclerView1);
        // waitFor also requires that no request is in flight, so all three home loads have
        // finished, not just begun.
        TestServer.waitFor(() -> banner.getAdapter() != null && flipper.getChildCount() > 0 && infos.getAdapter() != null);

        TextView badge = (TextView) home.findViewById(R.id.messageNumber);
        System.out.println("== " + main.getClass().getSimpleName() + ": 首页 ==");
        CharSequence city = ((TextView) home.findViewById(R.id.tv1)).getText();
        // An empty city prints a placeholder rather than a blank.
        System.out.println("城市: " + (city.length() == 0 ? "(未选择)" : city));
        // The badge text is printed only while the badge is visible.
        System.out.println("消息角标: " + (badge.getVisibility() == View.VISIBLE ? badge.getText() : "(无)"));
        System.out.println("轮播图: " + banner.getAdapter().getCount() + " 张");
        for (int i = 0; i < flipper.getChildCount(); i++) {
            System.out.println("公告: " + ((TextView) flipper.getChildAt(i).findViewById(R.id.myte1)).getText());
        }
        // getChildCount counts only the rows laid out, not every item in the adapter.
        for (int i = 0; i < infos.getChildCount(); i++) {
            System.out.println("资讯: " + ((TextView) infos.getChildAt(i).findViewById(R.id.tv1)).getText());
        }
    }
}
