/*
 * Drives notebook sharing inside a team: team() signs in a member and then an owner, raises the
 * owner's VIP level in the backend's in-memory store, creates a team, adds the member and makes a
 * notebook, and returns their ids. One test shares the notebook with a member picked from a list
 * and then checks the owner's list of members already shared with. The other test shares it with
 * the whole team, signs in as the member, opens the notebook from the owner's page and adds it to
 * the shelf. signIn, setUser and team are public, so other tests reuse them. Reflection reaches
 * private server fields, and the store's lock is held while they are touched.
 */
package cn.selritor.notepad.activity;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.model.CreateTeamNewModel;
import cn.selritor.notepad.model.NoteModel;
import cn.selritor.notepad.model.SelectContactModel;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

/** A notebook shared with a chosen team member, who opens it and adds it to the shelf. */
@RunWith(RobolectricTestRunner.class)
public class ShareNoteTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass is not found and throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Test-only: sets a field of the stand-in server's user: the VIP level a team needs (the pay stand-in never sells one), a role. */
    public static void setUser(String phone, String name, int value) throws Exception {
        // The user store is reached by reflection and locked while one user's field changes.
        Object store = field(TestBackend.SERVER, "store");
        Method m = store.getClass().getDeclaredMethod("userByPhone", String.class);
        m.setAccessible(true);
        synchronized (store) {
            Object user = m.invoke(store, phone);
            Field f = user.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // setInt needs an int field with this name; a field of another type throws
            // IllegalArgumentException.
            f.setInt(user, value);
        }
    }

    /**
     * Signs in again or after another user: starts left over from earlier screens and the phone's
     * earlier SMS code are dropped first, so TestApp waits for this login's own.
     */
    public static MainActivity signIn(String phone, String name) throws Exception {
        Object store = field(TestBackend.SERVER, "store");
        synchronized (store) {
            ((java.util.Map<?, ?>) field(store, "lastCode")).remove(phone);
        }
        // Drains the queue of started screens, the same way SessionTest.drain does.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return TestApp.signIn(phone, name);
    }

    /** Owner (signed in last) with a notebook, in a new team with the member: {teamId, bookId, memberId, ownerId}. */
    public static String[] team(String owner, String member) throws Exception {
        // The member signs in first only so that it exists and its id can be read; the owner signs
        // in last, so the session left open is the owner's.
        signIn(member, "李同学");
        String memberId = UserManager.getUserId();
        signIn(owner, "王老师");
        setUser(owner, "vipLevel", 2);
        // Each callback sets one reference, and the waits below read them on the test thread.
        AtomicReference<String> team = new AtomicReference<>(), book = new AtomicReference<>(), added = new AtomicReference<>();
        new CreateTeamNewModel().createTeam("三年级组", "教育", "10", new IResponseView<ServerUserGroupBean>() {
            @Override
            public void onSuccess(ServerUserGroupBean bean) {
                team.set(String.valueOf(bean.getData().getId()));
            }
        });
        // The team id goes into the next request's body, so this wait has to come before that
        // request.
        await(() -> team.get() != null);
        // Every one of the three outcomes sets added, so the wait below also ends when the add
        // fails; the notebook request is sent before that wait, alongside this one.
        new SelectContactModel().addGroupPeople("{\"groupId\":\"" + team.get() + "\",\"ids\":[\"" + memberId + "\"]}", new IRequestCallback() {
            public void onSuccess(String s) {
                added.set(s);
            }

            public void onError(String error, String msg) {
                added.set(msg);
            }

            public void onFailure(Throwable t) {
                added.set(t.toString());
            }
        }, RuntimeEnvironment.getApplication());
        new NoteModel().toCodeCreatBook(new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                book.set(bean.getData());
            }
        }, "1001", "语文笔记", "");
        // Returns only after both the member add and the new notebook have answered.
        await(() -> added.get() != null && book.get() != null);
        // The user id is read after the owner's sign-in, so ids[3] is the owner's id.
        return new String[]{team.get(), book.get(), memberId, UserManager.getUserId()};
    }

    private static ShareNote2MembersActivity pickMember(ShareNoteActivity share, int option) {
        // The option click records the picker's start intent, which is then launched by hand.
        click(share, option);
        Intent intent = next(share);
        ShareNote2MembersActivity pick = start(ShareNote2MembersActivity.class, intent);
        RecyclerView list = (RecyclerView) find(pick, R.id.rv_share_note_2_member_userlist);
        // Waits until the member list has loaded at least one row.
        await(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying the list out at 1000 x 1000 pixels makes it create its row views,
        // so getChildAt can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return pick;
    }

    @Test
    public void ownerSharesNotebookWithChosenMember() throws Exception {
        String[] ids = team("13800000301", "13800000302");
        Intent in = new Intent().putExtra("groupId", ids[0]).putExtra("bookId", ids[1]);
        ShareNoteActivity share = start(ShareNoteActivity.class, in);
        ShareNote2MembersActivity pick = pickMember(share, R.id.ll_share_note_share_partner);
        RecyclerView list = (RecyclerView) find(pick, R.id.rv_share_note_2_member_userlist);
        assertEquals("李同学", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_member_name)).getText().toString());
        // Tapping the first row selects that member before submitting.
        list.getChildAt(0).performClick();
        click(pick, R.id.tv_share_note_2_member_submit);
        await(pick::isFinishing);
        // Hands the picker's result back to the share screen by hand, which is what makes the
        // share screen finish.
        shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivityForResult().intent,
                shadowOf(pick).getResultCode(), null);
        assertTrue(share.isFinishing());

        // The owner's picker of members already shared with now lists the member, selected.
        ShareNote2MembersActivity shared = pickMember(start(ShareNoteActivity.class, in), R.id.ll_share_note_share_members);
        RecyclerView rows = (RecyclerView) find(shared, R.id.rv_share_note_2_member_userlist);
        // Only the one member shared with appears in this list.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(((android.widget.CheckBox) rows.getChildAt(0).findViewById(R.id.cb_item_member_select)).isChecked());
    }

    @Test
    public void memberOpensSharedNotebookAndAddsItToShelf() throws Exception {
        String[] ids = team("13800000303", "13800000304");
        ShareNoteActivity share = start(ShareNoteActivity.class,
                new Intent().putExtra("groupId", ids[0]).putExtra("bookId", ids[1]));
        // Sharing with the whole team needs no picker; the share screen finishes right away.
        click(share, R.id.ll_share_note_share_group);
        await(share::isFinishing);

        // signIn clears the phone's old SMS code and any pending starts before the member signs in
        // again.
        signIn("13800000304", "李同学");
        // Opens the owner's personal page by the owner's id, with an empty type.
        PersonalPageActivity page = start(PersonalPageActivity.class,
                new Intent().putExtra("id", ids[3]).putExtra("type", ""));
        ViewGroup strip = (ViewGroup) find(page, R.id.ll_friend_shared_books);
        // Waits until the strip of books shared by the owner has at least one entry.
        await(() -> strip.getChildCount() > 0);
        assertEquals("语文笔记", ((TextView) find(page, R.id.iv_item_note_name_1)).getText().toString());
        find(page, R.id.cl_item_1).performClick();
        // The opened book's title joins the owner's name and the notebook's name with a dash.
        assertEquals("王老师-语文笔记", ((LayoutTitleActivity) find(page, R.id.layout_title_book_name)).getTitle());

        // A long press asks whether to add the book to the shelf; confirming it shows the app's
        // custom toast.
        find(page, R.id.cl_item_1).performLongClick();
        click(page, R.id.tv_popup_tip_sure);
        await(() -> ShadowToast.getLatestToast() != null && "已添加到书架".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString()));
    }
}
