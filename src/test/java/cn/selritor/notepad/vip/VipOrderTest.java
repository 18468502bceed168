/*
 * Checks buying a VIP plan against the test server when no payment client is installed. The first
 * test confirms an order is created and listed while the account stays below VIP type 2. The
 * second settles that order on the server, signs in again so the login answer carries the new
 * level, and checks that team creation, which showed a dialog before paying, then finishes without
 * one. Screens are started by hand from the intents next reads, in the order the app launches
 * them.
 */
package cn.selritor.notepad.vip;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.selritor.notepad.TestApp.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.CreateTeamNewActivity;
import cn.selritor.notepad.activity.DialogActivity;
import cn.selritor.notepad.activity.LoginActivity;
import cn.selritor.notepad.activity.OrderActivity;
import cn.selritor.notepad.activity.VipAndPenActivity;
import cn.selritor.notepad.adapter.OrderListAdapter;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.web.PortalTest;

import server.TestHooks;

/** Buying the note VIP plan creates an order; with no WeChat client to pay it, the user stays below VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipOrderTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void boughtPlanStaysUnpaid() {
        // The first sign-in opens the popup; its VIP button leads to the plan screen.
        DialogActivity terms = start(DialogActivity.class, next(PortalTest.signIn("13800000711", "买家")));
        click(terms, R.id.vip);
        Intent vip = next(terms);
        assertEquals(VipAndPenActivity.class.getName(), vip.getComponent().getClassName());
        click(start(VipAndPenActivity.class, vip), R.id.bt_vip_buy);
        // Payment cannot start without the client; the order itself is checked on the order screen
        // next.
        await(() -> ModuleActivationTest.toasted("未安装微信客户端"));

        OrderActivity orders = start(OrderActivity.class, null);
        OrderListAdapter list = (OrderListAdapter) ((RecyclerView) find(orders, R.id.recyclerView)).getAdapter();
        // The adapter fills after the server answers; exactly one order is expected.
        await(() -> !list.getData().isEmpty());
        assertEquals(1, list.getData().size());
        assertEquals("笔记VIP会员（一年）", list.getData().get(0).getName());
        // Nothing was paid, so there is no VIP record or its type is below 2.
        assertTrue(UserManager.getUserVip() == null || UserManager.getUserVip().getType() < 2);
    }

    /** The rule: team creation needs VIP level 2; below it the buy-VIP dialog shows, and once paid the server's level unlocks it. */
    @Test
    public void paidPlanUnlocksTeamCreation() {
        String phone = "13800000712";
        DialogActivity terms = start(DialogActivity.class, next(PortalTest.signIn(phone, "付款人")));
        // Before paying, creating a team leaves a dialog showing.
        assertTrue(createTeam().isShowing());
        click(terms, R.id.vip);
        click(start(VipAndPenActivity.class, next(terms)), R.id.bt_vip_buy);
        await(() -> ModuleActivationTest.toasted("未安装微信客户端"));

        // Marks this account's order as paid on the server.
        TestHooks.settle(TestBackend.SERVER, phone);
        // Signs in again, as the app asks after a payment: the login answer carries the VIP level.
        String old = TestBackend.SERVER.lastCode(phone);
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone_number, phone);
        click(login, R.id.tv_get_verification_code);
        // The wait ends only when a code different from the earlier one has been sent.
        await(() -> !old.equals(TestBackend.SERVER.lastCode(phone)));
        type(login, R.id.et_verification_code, TestBackend.SERVER.lastCode(phone));
        click(login, R.id.tv_login);
        // Takes the screen the login starts, so later next calls don't see it.
        next(login);
        assertEquals(2, UserManager.getUserVip().getType());
        // The latest dialog so far; if creating the team showed a new one, the check at the end
        // would fail.
        Dialog before = ShadowDialog.getLatestDialog();
        CreateTeamNewActivity create = start(CreateTeamNewActivity.class, null);
        fill(create);
        await(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode()); // which closes the chooser behind it
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Fills in the new team and taps finish; returns the dialog shown last. */
    private static Dialog createTeam() {
        // Runs the whole form and returns whichever dialog was shown last, the one checked before
        // paying.
        fill(start(CreateTeamNewActivity.class, null));
        return ShadowDialog.getLatestDialog();
    }

    private static void fill(CreateTeamNewActivity create) {
        type(create, R.id.et_create_team_name, "付款人的团队");
        type(create, R.id.tv_create_team_trade, "教育");
        type(create, R.id.tv_create_team_num, "50人以下");
        // All three fields are filled before finish is tapped.
        click(create, R.id.tv_create_team_finish);
    }
}
