/*
 * Robolectric tests of group chat settings against a seeded backend. An owner renames the group,
 * posts and opens an announcement, and disbands it; a member finds the owner's rows hidden and can
 * leave. Seed creates the users and the group on the server and later reports what changed, so
 * each action is checked through Seed rather than only on screen. Activities started by a click
 * are launched by hand with the intent returned by next.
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
import static cn.selritor.notepad.contact.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.AddTeamAnnouncementActivity;
import cn.selritor.notepad.activity.EditDataActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.TeamAnnouncementActivity;
import cn.selritor.notepad.fragment.ConversationSettingGroupFragment;
import server.Seed;

/** An owner manages a group chat; a member is offered none of the owner's actions. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest {
    /**
     * Runs once before the class's tests and asks the shared backend for its port, discarding the
     * result.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void ownerRenamesAnnouncesAndDisbands() {
        Seed.user("13800000540", "林老师", 1);
        Seed.user("13800000541", "何同学", 3);
        // Seed.group returns the new group's id, which both the settings screen and the Seed
        // checks use.
        long group = Seed.group("林老师的群", "13800000540", "13800000541");
        MainActivity owner = signIn("13800000540", "林老师");
        settings(owner, group);

        click(owner, R.id.item_team_name);
        // The name row starts EditDataActivity; it is started here from the recorded intent, typed
        // into and finished.
        EditDataActivity edit = start(EditDataActivity.class, next(owner));
        type(edit, R.id.et_edit_data, "数学兴趣群");
        click(edit, R.id.tv_edit_data_finish);
        // Waits for the name stored on the server, so the edit must have been saved, not just
        // shown.
        await(() -> "数学兴趣群".equals(Seed.teamName(group)));

        click(owner, R.id.tv_group_announcement);
        AddTeamAnnouncementActivity notice = start(AddTeamAnnouncementActivity.class, next(owner));
        type(notice, R.id.et_team_announcement, "周五交作业");
        click(notice, R.id.tv_save);
        // Exactly one announcement must be stored. The flag row then opens the list, where the new
        // text is tapped.
        await(() -> Seed.announcements(group) == 1);
        click(owner, R.id.tv_group_announcement_flag);
        TeamAnnouncementActivity list = start(TeamAnnouncementActivity.class, next(owner));
        tap(list, "周五交作业");

        click(owner, R.id.item_conversation_group_management);
        click(owner, R.id.tv_disband_group);
        click(owner, R.id.tv_popup_tip_sure);
        // Disbanding removes the group, so Seed.teamName returns null.
        await(() -> Seed.teamName(group) == null);
    }

    @Test
    public void memberIsOfferedNoOwnerActionAndMayQuit() {
        Seed.user("13800000542", "高老师", 1);
        Seed.user("13800000543", "罗同学", 3);
        long group = Seed.group("高老师的群", "13800000542", "13800000543");
        MainActivity member = signIn("13800000543", "罗同学");
        settings(member, group);
        // Owner-only rows must be GONE for a member.
        assertEquals(View.GONE, member.findViewById(R.id.item_conversation_group_management).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.item_team_name).getVisibility());
        click(member, R.id.tv_conversation_group_exit);
        click(member, R.id.tv_popup_tip_sure);
        await(() -> !Seed.isMember(group, "13800000543"));
        // After the member quits, the group must still exist: a non-null name shows that leaving
        // did not disband it.
        assertFalse(Seed.teamName(group) == null);
    }

    /** Opens the group settings as the chat title does, and waits for the group's info. */
    private static void settings(MainActivity main, long group) {
        Bundle args = new Bundle();
        // The fragment reads the group id as a decimal string under "id".
        args.putString("id", String.valueOf(group));
        main.pushFragment(ConversationSettingGroupFragment.getInstance(args), MainActivity.FRAGMENT_GROUP_MSG);
        TextView name = (TextView) find(main, R.id.tv_conversation_group_name);
        // Waits until the group name view has text, which shows the group's info has loaded.
        await(() -> idled(name.length() > 0));
    }
}
