/*
 * Tests the home tab inside MainActivity. `openHome` builds MainActivity, advances 200 ms, takes
 * the Home1Fragment view and waits until the banner adapter and at least one ticker item exist.
 * With a logged-in user, one test checks the unread badge, the banner, entry and information
 * clicks, and the reload on event 8. Others check the ticker, the city choice written to the
 * session, what happens when answers arrive after destruction, and the guest gates. tearDown reads
 * `main` without a null check, so every test must build MainActivity.
 */
package com.lx.gongxuuser.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.activity.LoginActivity;
import com.lx.gongxuuser.activity.NoticeDetailActivity;
import com.lx.gongxuuser.activity.NoticeListActivity;
import com.lx.gongxuuser.activity.SelectCityActivity;
import com.lx.gongxuuser.activity.ZiXunDetailActivity;
import com.lx.gongxuuser.commom.MainActivity;
import com.lx.gongxuuser.event.MessageEvent;
import com.lx.gongxuuser.utils.SPTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1 home data, B2 ticker, B3 city choice, and the home tab's gates. */
@RunWith(RobolectricTestRunner.class)
public class Home1FragmentTest {

    private MainActivity main;
    private View home;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            EventBus.getDefault().unregister(f);
        }
    }

    /**
     * The home tab is pager page 0, so no page change is needed.
     */
    private void openHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ticker is requested 100 ms after the tab becomes visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Home1Fragment) {
                home = f.getView();
            }
        }
        // Both parts are required: the banner clicks need pages and the ticker test needs items.
        TestServer.waitFor(() -> banner().getAdapter() != null && ((ViewGroup) home.findViewById(R.id.viewFlipper)).getChildCount() > 0);
    }

    private ViewPager banner() {
        // The banner view wraps a ViewPager as its first child, and that child holds the pages.
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsBadgeBannerEntriesAndInformationAndReloadsOnEvent8() throws Exception {
        // Logging in before openHome lets the first home load see a user, so the badge can show.
        TestServer.login();
        openHome();
        TextView badge = (TextView) home.findViewById(R.id.messageNumber);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge shows a count of "2" here. Once every stored message is marked read, a reload
        // hides it.
        assertEquals("2", badge.getText().toString());
        assertEquals(3, banner().getAdapter().getCount());

        // Banner type 0 opens the notice page at its url.
        banner().getChildAt(0).performClick();
        // Each `next()` call pops one started activity, so it must be called once per click.
        Intent intent = next();
        assertEquals(NoticeDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/gongxu/notice/spring", intent.getStringExtra("titleUrl"));
        // Banner type 2 opens the information detail.
        banner().setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        banner().getChildAt(banner().getChildCount() - 1).performClick();
        intent = next();
        assertEquals(ZiXunDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("infoid"));

        home.findViewById(R.id.imageTu2).performClick();
        // Entry 2 passes its page address as the titleUrl extra.
        assertEquals("https://example.com/gongxu/entry/2", next().getStringExtra("titleUrl"));
        // The looper is drained again before the next tap, as in the other tests.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.imageTu4).performClick();
        assertEquals(NoticeListActivity.class.getName(), next().getComponent().getClassName());

        RecyclerView infos = (RecyclerView) home.findViewById(R.id.recyclerView1);
        Map<String, Object> first = TestServer.store().table("informations").get(0);
        // The list shows at most five rows: with twelve stored informations the count is 5, and
        // with three it is 3.
        assertEquals(Math.min(5, TestServer.store().table("informations").size()), infos.getAdapter().getItemCount());
        assertEquals(first.get("title"), ((TextView) infos.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        infos.getChildAt(0).performClick();
        intent = next();
        assertEquals(ZiXunDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked row's infoid must match that of the first stored information.
        assertEquals(first.get("infoid"), intent.getStringExtra("infoid"));

        // Messages read elsewhere: event 8 reloads the home data and the badge goes.
        for (Map<String, Object> message : TestServer.store().table("messages")) {
            // The store is edited directly to stand for the messages being read on another screen.
            message.put("isread", "1");
        }
        // Only the type, 8, matters; every other field of the event is null.
        EventBus.getDefault().post(new MessageEvent(8, null, null, null, null, null, null, null, null));
        TestServer.waitFor(() -> badge.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void tickerShowsEveryLampInFlipperAndMarquee() throws Exception {
        // No login here: the ticker loads for guests as well.
        openHome();
        ViewGroup flipper = (ViewGroup) home.findViewById(R.id.viewFlipper);
        // The flipper holds one child per lamp, and there are two lamps.
        assertEquals(2, flipper.getChildCount());
        assertEquals("平台春季维修服务全面八折", ((TextView) flipper.getChildAt(0).findViewById(R.id.myte1)).getText().toString());
        TextView horn = (TextView) home.findViewById(R.id.tv_horn);
        assertTrue(horn.getText().toString().contains("新用户注册即送优惠券"));
        // Selection is what makes a marquee TextView scroll, so the horn must be selected.
        assertTrue(horn.isSelected());
    }

    @Test
    public void choosingACityStoresItAndLabelsTheHomeTab() throws Exception {
        openHome();
        home.findViewById(R.id.selectCity).performClick();
        assertEquals(SelectCityActivity.class.getName(), next().getComponent().getClassName());

        // Robolectric does not launch activities from intents, so the city screen is built
        // directly while `main` stays alive.
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        final ListView list = (ListView) city.findViewById(R.id.listView);
        // Three cities are listed; position 1 is 上海, whose id is "2".
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(1);

        assertEquals("上海", SPTool.getSessionValue("scity"));
        assertEquals("2", SPTool.getSessionValue("CityID"));
        // The home tab's label changes without MainActivity being rebuilt.
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv1)).getText().toString());
        assertTrue(city.isFinishing());
    }

    @Test
    public void answersAfterTheMainScreenIsGoneCrashNoTabAndTheTabsStopListening() throws Exception {
        TestServer.login();
        // The controller is kept so the lifecycle can be driven forward after the events.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestServer.waitFor(() -> true);
        // The fragments are copied before destruction so the check can still reach every tab
        // afterwards.
        List<Fragment> tabs = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        // Home reloads (8) and the personal centre refreshes (1), then the user leaves before the
        // answers come; the ticker's delayed reload also runs after the views are gone.
        EventBus.getDefault().post(new MessageEvent(8, null, null, null, null, null, null, null, null));
        EventBus.getDefault().post(new MessageEvent(1, null, null, null, null, null, null, null, null));
        // Destroying MainActivity before the answers arrive makes them land after the views are
        // gone.
        controller.pause().stop().destroy();
        // 200 ms lets the ticker's delayed reload fire after destruction.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestServer.waitFor(() -> true);
        for (Fragment tab : tabs) {
            // The tabs must have unregistered themselves; any answer that crashed a tab would
            // already have failed the test.
            assertFalse(EventBus.getDefault().isRegistered(tab));
        }
    }

    @Test
    public void guestIsSentToLoginAndSearchBarSwitchesToCategories() throws Exception {
        openHome();
        // A guest tapping the message icon gets the login toast and is sent to LoginActivity.
        home.findViewById(R.id.messageImage).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.relView1).performClick();
        // The search bar does not open a screen; it switches the pager to the categories page at
        // index 1.
        assertEquals(1, main.viewPager.getCurrentItem());
    }
}
