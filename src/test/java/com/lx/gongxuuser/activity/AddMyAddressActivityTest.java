/*
 * Tests the address form as it is opened on top of the address list. Before each test the server
 * is reset, the seed account is logged in, and the test waits until the list shows its single
 * seeded row. The form is then opened with an addID extra: empty for a new address, an existing id
 * for editing. Each test checks the toasts, the store and whether the list reloaded. The list's
 * controller is destroyed after every test.
 */
package com.lx.gongxuuser.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddMyAddressActivityTest {

    /**
     * The list activity is kept so its adapter can be read after the form has changed the store.
     */
    private ActivityController<MyAddressActivity> listController;
    private MyAddressActivity listScreen;
    private AddMyAddressActivity activity;

    /** The list screen stays open underneath, as when the form is opened from it. */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
        listController = Robolectric.buildActivity(MyAddressActivity.class).setup();
        listScreen = listController.get();
        // Waiting here means a form test never races the list's first load.
        TestServer.waitFor(() -> rows() == 1);
    }

    @After
    public void tearDown() {
        listController.destroy();
    }

    /**
     * Counts adapter items rather than laid-out children, so it still works when the list view is
     * hidden.
     */
    private int rows() {
        return ((RecyclerView) listScreen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private void open(String addID) {
        // An empty addID opens the form for a new address; any other value loads that address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMyAddressActivity.class).putExtra("addID", addID);
        activity = Robolectric.buildActivity(AddMyAddressActivity.class, intent).setup().get();
    }

    private EditText edit(int id) {
        return activity.findViewById(id);
    }

    /**
     * Fields past the given values are cleared, so fill("李四") leaves edit2 to edit6 empty.
     */
    private void fill(String... values) {
        int[] ids = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6};
        for (int i = 0; i < ids.length; i++) {
            edit(ids[i]).setText(i < values.length ? values[i] : "");
        }
    }

    private void click(int id) {
        // Pending posted tasks run before each click, so a second click is not swallowed by click
        // debouncing still switched off from the first.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void newAddressIsSavedAndTheListReloads() throws Exception {
        open("");
        // A new address has nothing to delete, so the delete button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.deleteID).getVisibility());
        fill("李四", "13912345678", "北京市", "北京市", "朝阳区", "建国路8号");
        click(R.id.okID);

        // Two rows proves the list reloaded after the save: the seeded row plus the new one.
        TestServer.waitFor(() -> rows() == 2);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> mine = TestServer.store().filter("addresses", "uid", "1");
        // Index 1 is the new address, stored after the seeded one.
        assertEquals("建国路8号", mine.get(1).get("addressdetail"));
        assertEquals("13912345678", mine.get(1).get("phone"));
        // Advancing 500 ms lets the screen's delayed finish run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void existingAddressIsPrefilledAndEdited() throws Exception {
        open("11");
        TestServer.waitFor(() -> "张三".equals(edit(R.id.edit1).getText().toString()));
        assertEquals("科技园科苑路1号", edit(R.id.edit6).getText().toString());
        edit(R.id.edit1).setText("张三丰");
        click(R.id.okID);

        TestServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
        assertEquals("张三丰", TestServer.store().find("addresses", "addressid", "11").get("name"));
        // Editing replaces the row in place, so the list still has one.
        assertEquals(1, rows());
    }

    @Test
    public void confirmedDeleteRemovesTheAddressAndEmptiesTheList() throws Exception {
        open("11");
        TestServer.waitFor(() -> "张三".equals(edit(R.id.edit1).getText().toString()));
        click(R.id.deleteID);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Deleting the only address leaves the list empty, and the list then hides its
        // RecyclerView.
        TestServer.waitFor(() -> listScreen.findViewById(R.id.recyclerView).getVisibility() == View.GONE);
        assertNull(TestServer.store().find("addresses", "addressid", "11"));
    }

    @Test
    public void guardsToastInOrder() {
        open("");
        // Each form is one step further along than the last, so each guard fires in turn. For
        // example, form 2 has the three-digit phone "123", and form 3 has a province but no city
        // or district.
        String[] notes = {"收货人不能为空", "手机号码不能为空", "手机号码不正确", "请填写省市区", "详细地址不能为空"};
        String[][] forms = {{}, {"李四"}, {"李四", "123"}, {"李四", "13912345678", "北京市"}, {"李四", "13912345678", "北京市", "北京市", "朝阳区"}};
        for (int i = 0; i < notes.length; i++) {
            fill(forms[i]);
            click(R.id.okID);
            assertEquals(notes[i], ShadowToast.getTextOfLatestToast());
        }
        // No guard let a request through, so the store still holds only the seeded address.
        assertEquals(1, TestServer.store().filter("addresses", "uid", "1").size());
    }
}
