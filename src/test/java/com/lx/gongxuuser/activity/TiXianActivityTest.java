/*
 * Tests the withdrawal form against TestServer's users and withdrawals tables. open() waits for
 * both startup loads: the last bank details, which fill edit1–edit3, and userinfo behind a loading
 * dialog. okID checks the fields, then either opens a password popup or sends the user to set a
 * pay password. Success lowers the balance, appends a withdrawal row and closes the screen after a
 * delay. Other tests cover refusals, a frozen account and a failed userinfo.
 */
package com.lx.gongxuuser.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lx.gongxuuser.R;
import com.lx.gongxuuser.TestServer;
import com.lx.gongxuuser.commom.SplashActivity;
import com.lx.gongxuuser.utils.SPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TiXianActivityTest {

    /**
     * Set by open() or inline in a test, before any helper is used.
     */
    private TiXianActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login();
    }

    /** Opens the screen and waits for its two loads: last bank details and (loading dialog) userinfo. */
    private void open() throws Exception {
        activity = Robolectric.setupActivity(TiXianActivity.class);
        // A filled edit1 shows that the bank details arrived, and a dismissed dialog shows that
        // userinfo answered.
        TestServer.waitFor(() -> "工商银行".equals(edit(R.id.edit1).getText().toString()) && !ShadowDialog.getLatestDialog().isShowing());
    }

    private EditText edit(int id) {
        return activity.findViewById(id);
    }

    /**
     * Idles first so back-to-back bound clicks on okID each count.
     */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private PopupWindow passwordPop() throws Exception {
        // Waits for a popup that is actually showing, since an older, dismissed popup may still be
        // the latest one.
        TestServer.waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void withdrawalWithThePayPasswordLowersTheBalance() throws Exception {
        open();
        assertEquals("张三", edit(R.id.edit2).getText().toString());
        // The account holder's name comes from the stored details and cannot be edited.
        assertFalse(edit(R.id.edit2).isEnabled());
        edit(R.id.edit4).setText("50");
        edit(R.id.edit5).setText("月底提现");
        click(R.id.okID);
        ((EditText) passwordPop().getContentView().findViewById(R.id.popPassword)).setText("123456");

        TestServer.waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // 1000.00 - 50 = 950.00; the stored amount is formatted with two decimals.
        assertEquals("950.00", TestServer.store().find("users", "uid", "1").get("balance"));
        List<Map<String, Object>> withdrawals = TestServer.store().table("withdrawals");
        // The new withdrawal is appended, so it is the last row.
        Map<String, Object> added = withdrawals.get(withdrawals.size() - 1);
        assertEquals("50.00", added.get("money"));
        // The card number comes from the prefilled edit3; the test never types it.
        assertEquals("6222020000000000000", added.get("banknum"));
        assertEquals("月底提现", added.get("remarks"));
        // The screen closes only after a delay, so virtual time is advanced by 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPayPasswordOrTooMuchMoneyIsRefused() throws Exception {
        open();
        edit(R.id.edit4).setText("50");
        click(R.id.okID);
        ((EditText) passwordPop().getContentView().findViewById(R.id.popPassword)).setText("000000");
        // 5000 is more than the 1000.00 balance, so this is refused even with the right password.
        edit(R.id.edit4).setText("5000");
        click(R.id.okID);
        ((EditText) passwordPop().getContentView().findViewById(R.id.popPassword)).setText("123456");
        TestServer.waitFor(() -> true);

        assertEquals("1000.00", TestServer.store().find("users", "uid", "1").get("balance"));
        // Only the one seeded withdrawal remains; neither attempt added a row.
        assertEquals(1, TestServer.store().table("withdrawals").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void frozenAccountIsLoggedOut() throws Exception {
        // The user state this test treats as a frozen account.
        TestServer.store().find("users", "uid", "1").put("state", "1");
        open();
        edit(R.id.edit4).setText("50");
        click(R.id.okID);
        TestServer.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Waits for an alert that has a negative button; pressing it logs the user out.
            return dialog instanceof AlertDialog && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE) != null && dialog.isShowing();
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPTool.getSessionValue("uid"));
        // The session uid is cleared, and no money leaves the account.
        assertEquals("1000.00", TestServer.store().find("users", "uid", "1").get("balance"));
    }

    @Test
    public void guardsToastAndNoPayPasswordLeadsToSettingOne() throws Exception {
        TestServer.store().find("users", "uid", "1").put("paypassword", "");
        // With no earlier withdrawal, the form starts empty, so the wait below checks only the
        // loading dialog.
        TestServer.store().table("withdrawals").clear();
        activity = Robolectric.setupActivity(TiXianActivity.class);
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        String[] ids = {"开户行不能为空", "开户行人姓名不能为空", "银行卡号不能为空", "提现金额不能为空"};
        int[] fields = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4};
        // Each pass clicks okID, expects the toast for the first empty field, then fills that
        // field: "50" for the amount, "x" for the rest.
        for (int i = 0; i < fields.length; i++) {
            click(R.id.okID);
            assertEquals(ids[i], ShadowToast.getTextOfLatestToast());
            edit(fields[i]).setText(i == 3 ? "50" : "x");
        }
        // With every field filled and no pay password, okID starts PayPassWord1Activity.
        click(R.id.okID);
        assertEquals(PayPassWord1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmBeforeTheProfileIsKnownLeadsToThePayPasswordScreen() throws Exception {
        // If userinfo fails, confirming behaves as if no pay password is set, and nothing is
        // written.
        TestServer.failNext("userinfo");
        open();
        edit(R.id.edit4).setText("50");
        click(R.id.okID);
        assertEquals(PayPassWord1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, TestServer.store().table("withdrawals").size());
    }

    @Test
    public void recordsEntryOpensTheWithdrawalList() throws Exception {
        open();
        // The rightText entry opens the list and finishes this screen.
        activity.findViewById(R.id.rightText).performClick();
        assertEquals(TiXianListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }
}
