/*
 * Robolectric tests cover MyShouCangActivity, the user's favourites list, against the collections
 * table of TestServer's store. setUp builds the activity and waits for user 1's 3 favourites. The
 * tests then tick and delete rows in edit mode, delete single rows with their icon, and page
 * through added copies. Results are checked on screen and through collids(), which reads what the
 * store keeps for user 1.
 */
package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyShouCangActivityTest {

    private MyShouCangActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        activity = Robolectric.buildActivity(MyShouCangActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    private View row(int position, int id) {
        // The shared helper binds the row through tvName; the id passed here only chooses which
        // child view is returned.
        MyOrderList02ActivityTest.row(list, position, R.id.tvName);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void click(View view) {
        // Idling the main looper runs the work the click posted, so checks right after a click see
        // its effect.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SmartRefreshLayout refreshLayout() {
        return activity.findViewById(R.id.smartRefreshLayout);
    }

    /** The user's first favourite again, under a new collection id. */
    private static Map<String, Object> copy(String collid) {
        Map<String, Object> row = new HashMap<>();
        row.put("collid", collid);
        row.put("uid", "1");
        row.put("servicesid", "1");
        return row;
    }

    private List<Object> collids() {
        List<Object> ids = new ArrayList<>();
        // The ids come in the store's order for uid "1", so the string form also checks which
        // favourites survived.
        for (Map<String, Object> coll : TestServer.store().filter("collections", "uid", "1")) {
            ids.add(coll.get("collid"));
        }
        return ids;
    }

    @Test
    public void editModeRemovesTheTickedFavourites() throws Exception {
        assertEquals("设备上门检修", ((TextView) row(0, R.id.tvName)).getText().toString());
        TextView edit = activity.findViewById(R.id.rightText);
        click(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quanXuanDiBuView).getVisibility());
        // Ticking rows 0 and 2 leaves only collid 22, the middle favourite.
        click(row(0, R.id.selectImage));
        click(row(2, R.id.selectImage));
        click(activity.findViewById(R.id.delTv));
        MyOrderList02ActivityTest.confirmDialog();

        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[22]", collids().toString());
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.quanXuanDiBuView).getVisibility());
        // A delete ends edit mode and reloads the list, so row 0 now shows the service of collid
        // 22.
        assertEquals("数控系统调试", ((TextView) row(0, R.id.tvName)).getText().toString());
        // Edit mode can be entered again after the delete.
        click(edit);
        assertEquals("完成", edit.getText().toString());
    }

    @Test
    public void deletingWithNothingTickedOnlyWarns() throws Exception {
        click(activity.findViewById(R.id.rightText));
        click(activity.findViewById(R.id.delTv));
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        // With nothing ticked, the delete only shows the toast, and all 3 favourites stay in the
        // store.
        assertEquals(3, collids().size());
    }

    @Test
    public void selectAllThenDeleteEmptiesTheList() throws Exception {
        click(activity.findViewById(R.id.rightText));
        click(activity.findViewById(R.id.quanXuanLLView));
        click(activity.findViewById(R.id.delTv));
        MyOrderList02ActivityTest.confirmDialog();

        TestServer.waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(0, collids().size());
        assertEquals(View.GONE, activity.findViewById(R.id.rightText).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataLinView).getVisibility());
        // The one favourite of user 2 is left alone, so select-all covers only the listed user's
        // rows.
        assertEquals(1, TestServer.store().filter("collections", "uid", "2").size());

        // One favourite added back and a refresh bring the list, the edit button and the hidden
        // no-data view back.
        TestServer.store().table("collections").add(copy("31"));
        refreshLayout().autoRefresh();
        TestServer.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightText).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noDataLinView).getVisibility());
    }

    @Test
    public void pagedFavouritesSurviveAFailedRefreshABatchDeleteAndAnEmptyLastPage() throws Exception {
        // Nine copies with collids 31 to 39 give user 1 twelve favourites: 10 on page one and 2 on
        // page two.
        for (int i = 31; i < 40; i++) {
            TestServer.store().table("collections").add(copy(String.valueOf(i)));
        }
        TestServer.assertFailedRefreshShowsNoRows(refreshLayout(), list, "myservicestocolllist");
        refreshLayout().autoRefresh();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        refreshLayout().autoLoadMore();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);

        click(activity.findViewById(R.id.rightText));
        click(row(0, R.id.selectImage));
        click(activity.findViewById(R.id.delTv));
        MyOrderList02ActivityTest.confirmDialog();
        TestServer.waitFor(() -> collids().size() == 11);
        // The store drops to 11, and the list reloads to page one, 10 rows, with collid 22's
        // service first.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("数控系统调试", ((TextView) row(0, R.id.tvName)).getText().toString());

        click(row(0, R.id.delImage));
        MyOrderList02ActivityTest.confirmDialog();
        // The row icon removes one more: the store holds 10, which page one covers fully.
        TestServer.waitFor(() -> collids().size() == 10);
        refreshLayout().autoLoadMore();
        TestServer.waitFor(() -> true);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightText).getVisibility());
        // The list now shows 9 rows, and a load-more whose page two is empty neither hides the
        // list nor changes that count.
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void rowIconRemovesOneFavouriteAndRowBodyOpensTheService() throws Exception {
        click(row(1, R.id.delImage));
        MyOrderList02ActivityTest.confirmDialog();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The icon on row 1 removes collid 22, leaving 21 and 23.
        assertEquals("[21, 23]", collids().toString());
        assertNull(TestServer.store().find("collections", "collid", "22"));

        click(row(1, R.id.llView));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FuWuDetailActivity.class.getName(), open.getComponent().getClassName());
        // Row 1 is now collid 23, and its body opens FuWuDetailActivity with that favourite's
        // service id, "3".
        assertEquals("3", open.getStringExtra("id"));
    }
}
