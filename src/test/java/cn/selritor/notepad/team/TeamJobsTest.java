/*
 * Robolectric tests of team flows against a seeded backend: creating a team without VIP, the
 * student's limited choice screen, joining by a six-character code, refused codes, inviting by
 * phone, saving a team QR code, and starting a group chat without VIP. Users and teams come from
 * Seed. Actions go through TestApp's click, type and start, with activities started by hand from
 * the intent returned by next. Outcomes are checked on screen through dialogs, toasts and
 * visibility, and on the server through Seed's queries.
 */
package cn.selritor.notepad.team;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.signIn;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestApp.type;
import static cn.selritor.notepad.TestBackend.await;
import static cn.selritor.notepad.contact.Steps.idled;
import static cn.selritor.notepad.contact.Steps.row;
import static cn.selritor.notepad.contact.Steps.tap;
import static cn.selritor.notepad.contact.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.AddTeamMemberActivity;
import cn.selritor.notepad.activity.CreateOrJoinTeamActivity;
import cn.selritor.notepad.activity.CreateTeamNewActivity;
import cn.selritor.notepad.activity.JoinNewTeamActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.SelectTeamActivity;
import cn.selritor.notepad.activity.TeamCodeActivity;
import cn.selritor.notepad.activity.TeamGroupQRCodeActivity;
import cn.selritor.notepad.fragment.MyTeamFragment;
import cn.selritor.notepad.fragment.NewContactFragment;
import cn.selritor.notepad.fragment.SelectContactFragment;
import cn.selritor.notepad.widget.BuyVipDialog;
import server.Seed;

/** Create, join, invite, group chats and my teams. Teams come from Seed (no VIP is sold). */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    /**
     * Runs once before the class's tests and asks the shared backend for its port, discarding the
     * result.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void unpaidUserIsStoppedCreatingTeam() {
        signIn("13800000520", "孙老师");
        CreateOrJoinTeamActivity choose = start(CreateOrJoinTeamActivity.class, null);
        click(choose, R.id.item_create_new_team);
        CreateTeamNewActivity create = start(CreateTeamNewActivity.class, next(choose));
        type(create, R.id.et_create_team_name, "孙老师的团队");
        // Trade and size are each picked from a popup, and the test waits for the chosen text to
        // show before the next step.
        click(create, R.id.tv_create_team_trade);
        tap(create, "教育");
        await(() -> idled("教育".contentEquals(((TextView) create.findViewById(R.id.tv_create_team_trade)).getText())));
        sleep(600); // the app ignores a second tap within 500 ms
        click(create, R.id.tv_create_team_num);
        tap(create, "1-50人");
        await(() -> idled("1-50人".contentEquals(((TextView) create.findViewById(R.id.tv_create_team_num)).getText())));
        click(create, R.id.tv_create_team_finish);
        // Finishing without VIP must show the buy-VIP dialog, keep the screen open and leave the
        // user owning no team on the server.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyVipDialog);
        assertFalse(create.isFinishing());
        assertEquals(0, Seed.owned("13800000520"));
    }

    @Test
    public void studentSeesNoCreateEntry() {
        // Seeded with 2 as the third value; this user's choice screen must hide create and show
        // join.
        Seed.user("13800000527", "冯同学", 2);
        signIn("13800000527", "冯同学");
        CreateOrJoinTeamActivity choose = start(CreateOrJoinTeamActivity.class, null);
        assertEquals(View.GONE, choose.findViewById(R.id.item_create_new_team).getVisibility());
        assertEquals(View.VISIBLE, choose.findViewById(R.id.item_join_new_team).getVisibility());
    }

    @Test
    public void joinByTeamCode() {
        Seed.user("13800000521", "周老师", 1);
        long team = Seed.team("周老师的班级", "13800000521");
        signIn("13800000521", "周老师");
        TeamCodeActivity codePage = start(TeamCodeActivity.class, new Intent()
                .putExtra("groupId", String.valueOf(team)).putExtra("groupName", "周老师的班级"));
        TextView shown = (TextView) find(codePage, R.id.tv_team_code);
        // Waits until the code screen shows six characters; a second user then joins with that
        // code.
        await(() -> shown.length() == 6);
        String code = shown.getText().toString();

        signIn("13800000522", "吴同学");
        CreateOrJoinTeamActivity choose = start(CreateOrJoinTeamActivity.class, null);
        click(choose, R.id.item_join_new_team);
        JoinNewTeamActivity join = start(JoinNewTeamActivity.class, next(choose));
        type(join, R.id.et_join_new_team_code, code);
        click(join, R.id.tv_join_new_team_next);
        click(join, R.id.tv_popup_join_team_sure);
        // Confirming the join popup must finish the screen and make the second user a member on
        // the server.
        await(() -> idled(join.isFinishing()));
        assertTrue(Seed.isMember(team, "13800000522"));
    }

    @Test
    public void wrongTeamCodeIsRefused() {
        signIn("13800000528", "褚同学");
        JoinNewTeamActivity join = start(JoinNewTeamActivity.class, null);
        type(join, R.id.et_join_new_team_code, "");
        click(join, R.id.tv_join_new_team_next);
        // An empty code is refused with a toast that is checked at once, without waiting.
        assertEquals("团队码不能为空", toast());
        type(join, R.id.et_join_new_team_code, "0000001");
        click(join, R.id.tv_join_new_team_next);
        // An unknown code is refused with an invalid-invite toast after a wait, and the screen
        // stays open.
        await(() -> toast().contains("邀请码无效"));
        assertFalse(join.isFinishing());
    }

    @Test
    public void inviteByPhoneAndAccept() {
        Seed.user("13800000523", "郑老师", 1);
        Seed.user("13800000524", "王同学", 3);
        long team = Seed.team("郑老师的团队", "13800000523");
        signIn("13800000523", "郑老师");
        SelectTeamActivity select = start(SelectTeamActivity.class, null);
        tap(select, "郑老师的团队");
        AddTeamMemberActivity add = start(AddTeamMemberActivity.class, next(select));
        click(add, R.id.item_add_team_member_phone);
        TextView phone = (TextView) find(add, R.id.et_add_friend_by_phone);
        phone.setText("13800000524");
        // The search is started through the keyboard's search action, not a button.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(add, R.id.rv_add_friend_by_phone, "王同学").findViewById(R.id.tv_item_get_user_info_by_phone_add).performClick();
        // Waits for the invite-success string from the app's resources to show as a toast.
        await(() -> add.getString(R.string.invite_member_join_success).equals(toast()));

        // The invited user accepts from the new-contacts list, which must make them a team member
        // on the server.
        MainActivity member = signIn("13800000524", "王同学");
        click(member, R.id.group_contact);
        member.pushFragment(NewContactFragment.getInstance(), MainActivity.FRAGMENT_GROUP_CONTACT);
        row(member, R.id.rv_new_contact, "郑老师").findViewById(R.id.tv_item_new_contact_agree).performClick();
        await(() -> Seed.isMember(team, "13800000524"));
    }

    @Test
    public void teamQrCodeIsSavedAsAPicture() {
        Seed.user("13800000530", "韩老师", 1);
        Seed.team("韩老师的团队", "13800000530");
        signIn("13800000530", "韩老师");
        SelectTeamActivity select = start(SelectTeamActivity.class, null);
        tap(select, "韩老师的团队");
        AddTeamMemberActivity add = start(AddTeamMemberActivity.class, next(select));
        click(add, R.id.item_add_team_member_team_qr_code);
        TeamGroupQRCodeActivity qr = start(TeamGroupQRCodeActivity.class, next(add));
        ImageView code = (ImageView) find(qr, R.id.iv_team_qr_code);
        await(() -> idled(code.getDrawable() != null));
        // Write permission is granted before the save tap, so saving doesn't depend on a
        // permission prompt; the success toast is checked right after.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(qr, R.id.tv_save_team_qr_code);
        assertEquals("保存群二维码成功。", toast());
    }

    @Test
    public void myTeamsAndUnpaidGroupChat() {
        Seed.user("13800000525", "陈老师", 1);
        Seed.user("13800000526", "韩同学", 3);
        Seed.user("13800000529", "杨同学", 3);
        Seed.team("陈老师的团队", "13800000525", "13800000526", "13800000529");
        MainActivity owner = signIn("13800000525", "陈老师");
        click(owner, R.id.group_contact);
        owner.pushFragment(MyTeamFragment.getInstance(), MainActivity.FRAGMENT_GROUP_CONTACT);
        tap(owner, "陈老师的团队");

        click(owner, R.id.group_message);
        // Two members are picked and confirmed. Without VIP the buy-VIP dialog must appear, and
        // the owner still owns exactly the one seeded team.
        owner.pushFragment(SelectContactFragment.getInstance(11, "", ""), MainActivity.FRAGMENT_GROUP_MSG);
        row(owner, R.id.rv_select_contact, "韩同学").findViewById(R.id.cl_item_select_contact).performClick();
        row(owner, R.id.rv_select_contact, "杨同学").findViewById(R.id.cl_item_select_contact).performClick();
        click(owner, R.id.tv_select_contact_sure);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BuyVipDialog);
        assertEquals(1, Seed.owned("13800000525"));
    }

    /**
     * Wraps Thread.sleep so callers need no throws clause; an interrupt is rethrown as
     * IllegalStateException.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}

