/*
 * Follows a guest launch from the splash screen. After 1 s of simulated time the splash must have
 * started MainActivity and be finishing. MainActivity is then built from the very intent the
 * splash sent. The test waits until every one of the four tabs shows server data, checks that
 * there is no badge and four pages, and switches pages with the tab buttons. tearDown unregisters
 * the tab fragments from EventBus because they stay subscribed otherwise.
 */
package com.lx.gongxuuser.commom;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.fragment.Home1Fragment;
import com.lx.gongxuuser.fragment.Home2Fragment;
import com.lx.gongxuuser.fragment.Home3Fragment;
import com.lx.gongxuuser.fragment.Home4Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1: the launcher reaches the four tabs, and each tab shows its data. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // The tabs never unregister from EventBus; later tests must not reach these screens.
        if (main != null) {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                EventBus.getDefault().unregister(f);
            }
        }
    }

    @Test
    public void splashOpensMainWhoseFourTabsShowTheirData() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's delay to MainActivity must fit within one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 200 ms lets delayed work on the main looper run, such as the ticker request that is
        // posted 100 ms after the home tab shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        final View home1 = fragment(Home1Fragment.class).getView();
        final View home2 = fragment(Home2Fragment.class).getView();
        final View home3 = fragment(Home3Fragment.class).getView();
        final View home4 = fragment(Home4Fragment.class).getView();
        // The tabs load independently, so a single combined condition keeps waiting until all five
        // parts hold at once.
        TestServer.waitFor(() -> items(home1, R.id.recyclerView1) > 0
                && ((ViewGroup) home1.findViewById(R.id.viewFlipper)).getChildCount() == 2
                && items(home2, R.id.recyclerView1) > 0
                && ((TabLayout) home3.findViewById(R.id.tabLayout)).getTabCount() > 1
                && "4008001234".equals(((TextView) home4.findViewById(R.id.tv4)).getText().toString()));
        // A guest has no badge.
        assertEquals(View.INVISIBLE, home1.findViewById(R.id.messageNumber).getVisibility());
        // `viewPager` is read directly from MainActivity; its adapter must hold exactly four
        // pages.
        assertEquals(4, main.viewPager.getAdapter().getCount());

        main.findViewById(R.id.tab4).performClick();
        // tab4 selects pager index 3 and tab1 selects index 0.
        assertEquals(3, main.viewPager.getCurrentItem());
        main.findViewById(R.id.tab1).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    /**
     * Returns the first fragment of the given class. If none exists, it fails the test with an
     * AssertionError naming that class.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not created");
    }

    /**
     * Returns 0 while the adapter is still unset, so a wait condition stays false instead of
     * throwing.
     */
    private static int items(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
