/*
 * Robolectric tests cover MyTuiJian2Activity, built with the "string1" and "string2" extras, which
 * appear in tv1 and tv2. The activity hosts CuiMyMoney1Fragment, CuiMyMoney2Fragment and
 * CuiMyMoney3Fragment, each listing records from the moneyRecords table of TestServer's store.
 * fragment() and rows() find those fragments by type in the fragment manager. rows() returns -1
 * until a fragment has a view, so waitFor conditions keep polling instead of throwing.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.otherfragment.CuiMyMoney1Fragment;
import com.lx.gongxuuser.otherfragment.CuiMyMoney2Fragment;
import com.lx.gongxuuser.otherfragment.CuiMyMoney3Fragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTuiJian2ActivityTest {

    private MyTuiJian2Activity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTuiJian2Activity.class)
                .putExtra("string1", "100.00").putExtra("string2", "50.00");
        activity = Robolectric.buildActivity(MyTuiJian2Activity.class, intent).setup().get();
    }

    /**
     * This returns the first hosted fragment of the type and throws AssertionError when none is
     * hosted; it does not check that the fragment has a view yet.
     */
    private Fragment fragment(Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not hosted");
    }

    /** Rows shown by the hosted fragment of that type; -1 while it is not created yet. */
    private int rows(Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void balancesAndEachTypesRecordsAreShown() throws Exception {
        assertEquals("100.00", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
        assertEquals("50.00", ((TextView) activity.findViewById(R.id.tv2)).getText().toString());
        // tv3 is not fed by an extra and shows 0.00.
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.tv3)).getText().toString());

        // The three fragments list 10, 2 and 1 records; the first holds 12 records, so its first
        // page stops at 10.
        TestServer.waitFor(() -> rows(CuiMyMoney1Fragment.class) == 10
                && rows(CuiMyMoney2Fragment.class) == 2
                && rows(CuiMyMoney3Fragment.class) == 1);
    }

    @Test
    public void pullUpLoadsTheNextPageOnce() throws Exception {
        TestServer.waitFor(() -> rows(CuiMyMoney1Fragment.class) == 10);
        SmartRefreshLayout refresh = fragment(CuiMyMoney1Fragment.class).getView().findViewById(R.id.smartRefreshLayout);
        refresh.autoLoadMore();
        TestServer.waitFor(() -> rows(CuiMyMoney1Fragment.class) == 12);
        // A second pull finds nothing past the 12 records, so the count stays at 12, and the
        // refresh after it goes back to the first page of 10.
        refresh.autoLoadMore();
        TestServer.waitFor(() -> true);
        assertEquals(12, rows(CuiMyMoney1Fragment.class));

        refresh.autoRefresh();
        TestServer.waitFor(() -> rows(CuiMyMoney1Fragment.class) == 10);
    }

    @Test
    public void aFailedPullUpPageComesWithTheNextPullAndAFailedRefreshShowsNoOldRows() throws Exception {
        TestServer.waitFor(() -> rows(CuiMyMoney3Fragment.class) == 1);
        // Eleven copies of the first type "2" record give that type 12 records, which
        // CuiMyMoney3Fragment lists: 10 on page one and 2 on page two.
        Map<String, Object> record = TestServer.store().filter("moneyRecords", "type", "2").get(0);
        for (int i = 0; i < 11; i++) {
            TestServer.store().table("moneyRecords").add(new HashMap<>(record));
        }
        View page = fragment(CuiMyMoney3Fragment.class).getView();
        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        // The refresh picks up the added records before paging starts.
        refresh.autoRefresh();
        TestServer.waitFor(() -> rows(CuiMyMoney3Fragment.class) == 10);
        TestServer.loadMoreAfterAFailedPage(refresh, "membermoneylist");
        TestServer.waitFor(() -> rows(CuiMyMoney3Fragment.class) == 12);

        TestServer.assertFailedRefreshShowsNoRows(refresh, (RecyclerView) page.findViewById(R.id.recyclerView), "membermoneylist");
    }

    @Test
    public void entriesLeadToWithdrawalAndAllRecords() {
        activity.findViewById(R.id.tiXianView).performClick();
        // Each entry starts one activity: tiXianView opens TiXianActivity, and shouYiView opens
        // MyShouYiActivity.
        assertEquals(TiXianActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.shouYiView).performClick();
        assertEquals(MyShouYiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
