package com.lx.gongxuuser.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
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
        MyOrderList02ActivityTest.row(list, position, R.id.tvName);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Object> collids() {
        List<Object> ids = new ArrayList<>();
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
        click(row(0, R.id.selectImage));
        click(row(2, R.id.selectImage));
        click(activity.findViewById(R.id.delTv));
        MyOrderList02ActivityTest.confirmDialog();

        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[22]", collids().toString());
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.quanXuanDiBuView).getVisibility());
        assertEquals("数控系统调试", ((TextView) row(0, R.id.tvName)).getText().toString());
        click(edit);
        assertEquals("完成", edit.getText().toString());
    }

    @Test
    public void deletingWithNothingTickedOnlyWarns() throws Exception {
        click(activity.findViewById(R.id.rightText));
        click(activity.findViewById(R.id.delTv));
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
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
        assertEquals(1, TestServer.store().filter("collections", "uid", "2").size());
    }

    @Test
    public void rowIconRemovesOneFavouriteAndRowBodyOpensTheService() throws Exception {
        click(row(1, R.id.delImage));
        MyOrderList02ActivityTest.confirmDialog();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("[21, 23]", collids().toString());
        assertNull(TestServer.store().find("collections", "collid", "22"));

        click(row(1, R.id.llView));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FuWuDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("id"));
    }
}
