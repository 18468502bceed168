/*
 * Contact tests that sign in one or two accounts against the seeded backend and check both sides
 * of each change: friend requests sent by phone and agreed, searching pending requests, a phone
 * with no account, a remark and a deletion from the personal page, and saving the QR code. Each
 * test uses its own phone numbers, so tests need not share seeded accounts. Waiting rests on await
 * and the Steps helpers: row polls until a list row shows the text, while rows checks once and
 * returns null when absent. Screens opened by the app are built from the intent it recorded, via
 * next and start.
 */
package cn.selritor.notepad.contact;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.signIn;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static cn.selritor.notepad.contact.Steps.idled;
import static cn.selritor.notepad.contact.Steps.row;
import static cn.selritor.notepad.contact.Steps.rows;
import static cn.selritor.notepad.contact.Steps.signInAgain;
import static cn.selritor.notepad.contact.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.AddContactSureActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PersonalPageActivity;
import cn.selritor.notepad.activity.QRCodeActivity;
import cn.selritor.notepad.fragment.AddFriendByPhoneFragment;
import cn.selritor.notepad.fragment.NewContactFragment;
import server.Seed;

/** Contacts, personal pages, friend requests, my QR code. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {
    /**
     * Runs once before the tests; reading SERVER's port brings TestBackend's shared server into
     * use before any Seed call.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void requestAgreedPutsEachInTheOthersList() {
        Seed.user("13800000511", "李同学", 3);
        MainActivity a = signIn("13800000510", "王老师");
        click(a, R.id.group_contact);
        a.pushFragment(AddFriendByPhoneFragment.getInstance(), MainActivity.FRAGMENT_GROUP_CONTACT);
        TextView phone = (TextView) find(a, R.id.et_add_friend_by_phone);
        phone.setText("13800000511");
        // Sending the search editor action triggers the lookup the way the keyboard's search key
        // would.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(a, R.id.rv_add_friend_by_phone, "李同学").findViewById(R.id.tv_item_get_user_info_by_phone_add).performClick();
        // The sure screen is built from the intent the main activity recorded when the add button
        // was clicked.
        AddContactSureActivity sure = start(AddContactSureActivity.class, next(a));
        click(sure, R.id.tv_personal_page_add);
        // idled advances the main looper 100 ms on each poll, so a close posted after the answer
        // can run before the wait ends.
        await(() -> idled(sure.isFinishing()));

        // The requested account signs in and agrees from its new-contact list; the requester then
        // appears in its contacts.
        MainActivity b = signIn("13800000511", "李同学");
        click(b, R.id.group_contact);
        b.pushFragment(NewContactFragment.getInstance(), MainActivity.FRAGMENT_GROUP_CONTACT);
        row(b, R.id.rv_new_contact, "王老师").findViewById(R.id.tv_item_new_contact_agree).performClick();
        row(b, R.id.rv_fragment_contact, "王老师");
        // The first phone has signed in before, so signInAgain waits for a fresh verification code
        // rather than reusing the last one.
        a = signInAgain("13800000510");
        click(a, R.id.group_contact);
        row(a, R.id.rv_fragment_contact, "李同学");
    }

    @Test
    public void searchedRequestIsTheOneAgreed() {
        Seed.user("13800000516", "吴同学", 3);
        Seed.user("13800000517", "郑同学", 3);
        Seed.user("13800000518", "冯老师", 1);
        // Two pending requests reach the same teacher, so the search must pick one of them.
        Seed.request("13800000516", "13800000518");
        Seed.request("13800000517", "13800000518");
        MainActivity a = signIn("13800000518", "冯老师");
        click(a, R.id.group_contact);
        a.pushFragment(NewContactFragment.getInstance(), MainActivity.FRAGMENT_GROUP_CONTACT);
        // Waits for the unfiltered list first, so the row found after searching comes from the
        // search and not the initial load.
        row(a, R.id.rv_new_contact, "吴同学");
        TextView search = (TextView) find(a, R.id.search);
        search.setText("郑");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(a, R.id.rv_new_contact, "郑同学").findViewById(R.id.tv_item_new_contact_agree).performClick();
        row(a, R.id.rv_fragment_contact, "郑同学");
        // rows checks once without waiting; null shows that only the searched and agreed requester
        // became a contact.
        assertEquals(null, rows(a, R.id.rv_fragment_contact, "吴同学"));
    }

    @Test
    public void unknownPhoneFindsNoOne() {
        MainActivity a = signIn("13800000514", "孔老师");
        click(a, R.id.group_contact);
        a.pushFragment(AddFriendByPhoneFragment.getInstance(), MainActivity.FRAGMENT_GROUP_CONTACT);
        TextView phone = (TextView) find(a, R.id.et_add_friend_by_phone);
        // This phone is never seeded, so the lookup finds no account.
        phone.setText("13800000599");
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // toast returns an empty string while no toast has shown, so the wait ends only once the
        // message appears.
        await(() -> toast().contains("未找到该用户"));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_add_friend_by_phone)).getAdapter().getItemCount());
    }

    @Test
    public void personalPageRemarksAndDeletes() {
        Seed.user("13800000512", "赵老师", 1);
        Seed.user("13800000513", "钱同学", 3);
        // The friendship is seeded directly, so the contact list shows the student without any
        // request step.
        Seed.friends("13800000512", "13800000513");
        MainActivity a = signIn("13800000512", "赵老师");
        click(a, R.id.group_contact);
        row(a, R.id.rv_fragment_contact, "钱同学").findViewById(R.id.cl_item_contact).performClick();
        PersonalPageActivity page = start(PersonalPageActivity.class, next(a));
        click(page, R.id.iv_personal_page_more);
        click(page, R.id.tv_popup_page_edit_name);
        ((TextView) find(page, R.id.et_popup_edit_name)).setText("小钱");
        // After confirming, the page's name label and the still-open main activity's contact list
        // both show the new remark.
        click(page, R.id.tv_popup_edit_name_sure);
        await(() -> "小钱".equals(((TextView) page.findViewById(R.id.tv_personal_page_name)).getText().toString()));
        row(a, R.id.rv_fragment_contact, "小钱");

        click(page, R.id.iv_personal_page_more);
        // Deleting closes the personal page, and the remark's row then leaves the main activity's
        // contact list.
        click(page, R.id.tv_popup_page_delete);
        await(page::isFinishing);
        await(() -> rows(a, R.id.rv_fragment_contact, "小钱") == null);
    }

    @Test
    public void myQrCodeIsSavedAsAPicture() {
        signIn("13800000515", "周老师");
        // The storage permission is granted before the screen starts, so saving proceeds without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QRCodeActivity qr = start(QRCodeActivity.class, null);
        click(qr, R.id.tv_save_qr_code);
        // The toast is read straight after the click, with no await.
        assertEquals("保存成功，请到相册查看", toast());
    }
}
