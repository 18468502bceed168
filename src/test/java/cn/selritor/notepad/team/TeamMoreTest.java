/*
 * Drives the app under Robolectric against the test server to check group and team flows end to
 * end. Each test seeds users, groups, teams or invitations on the server, signs in as each party
 * in turn, taps through real screens and waits for the server's effects to show in lists. Rows in
 * grids and lists are reached through list, cell, textAt and has: the list is laid out at a fixed
 * size so its rows exist, then rows are found by the text they show. The address-book test
 * installs AddressBook as the contacts provider, so the app reads its rows from a fixed cursor.
 */
package cn.selritor.notepad.team;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.signIn;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static cn.selritor.notepad.contact.Steps.idled;
import static cn.selritor.notepad.contact.Steps.row;
import static cn.selritor.notepad.contact.Steps.signInAgain;
import static cn.selritor.notepad.contact.Steps.tap;
import static cn.selritor.notepad.contact.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.activity.AddContactSureActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.PersonalPageActivity;
import cn.selritor.notepad.activity.QRCodeActivity;
import cn.selritor.notepad.activity.ScanActivity;
import cn.selritor.notepad.fragment.AddContactFragment;
import cn.selritor.notepad.fragment.ConversationSettingGroupFragment;
import cn.selritor.notepad.fragment.MyTeamFragment;
import cn.selritor.notepad.fragment.NewContactFragment;
import server.Seed;

/** Admins and transfer, drawer invitations, joined teams, QR codes, the address book. */
@RunWith(RobolectricTestRunner.class)
public class TeamMoreTest {
    /**
     * Calls the shared test server's port before any test in the class runs; the value is
     * discarded, only the call matters.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    @Test
    public void ownerSetsAdminThenTransfersOwnership() {
        Seed.user("13800001500", "秦老师", 1);
        Seed.user("13800001501", "许同学", 3);
        Seed.user("13800001502", "吕同学", 3);
        // The group holds all three users; the first phone listed is the one that later reaches
        // the transfer entry.
        long group = Seed.group("秦老师的群", "13800001500", "13800001501", "13800001502");
        MainActivity owner = signIn("13800001500", "秦老师");
        settings(owner, group);
        View managers = find(owner, R.id.rv_layout_group_recycler_manager);
        // Tapping the first cell of the managers grid brings up the member list read on the next
        // line.
        cell(managers, 0).findViewById(R.id.cl_item_layout_group).performClick();
        View pick = find(owner, R.id.rv_group_member_list);
        // textAt finds the member's adapter position by its shown name, and cell binds and returns
        // that row.
        cell(pick, textAt(pick, "许同学")).findViewById(R.id.cl_item_member).performClick();
        // Saving from the picker's title bar ends the choice; the wait passes once the managers
        // grid redraws showing that member.
        find(owner, R.id.layout_title_group_manager_list).findViewById(R.id.tv_save).performClick();
        await(() -> idled(textAt(managers, "许同学") >= 0));

        click(owner, R.id.item_conversation_group_management);
        click(owner, R.id.item_setting_transfer_owner);
        View members = find(owner, R.id.rv_group_member);
        // The members load from the server, so the row is awaited before it is tapped.
        await(() -> textAt(members, "许同学") >= 0);
        cell(members, textAt(members, "许同学")).findViewById(R.id.cl_item_member).performClick();
        click(owner, R.id.tv_popup_tip_sure);
        // The transfer entry leaves the old owner's settings screen once the change has gone
        // through.
        await(() -> idled(owner.findViewById(R.id.item_setting_transfer_owner) == null));

        // As the new owner, the heir sees the management entry and has no exit button.
        MainActivity heir = signIn("13800001501", "许同学");
        settings(heir, group);
        assertEquals(View.VISIBLE, heir.findViewById(R.id.item_conversation_group_management).getVisibility());
        assertEquals(View.GONE, heir.findViewById(R.id.tv_conversation_group_exit).getVisibility());
    }

    @Test
    public void invitationAcceptedFromDrawerListsTeamAsJoined() {
        Seed.user("13800001510", "施老师", 1);
        Seed.user("13800001511", "张同学", 3);
        long team = Seed.team("施老师的团队", "13800001510");
        Seed.invite(team, "13800001511");
        MainActivity user = signIn("13800001511", "张同学");
        ((DrawerLayout) find(user, R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        tap(user, "施老师的团队（邀请）");
        click(user, R.id.agree);
        // Waits on the server's own membership record rather than on anything shown.
        await(() -> Seed.isMember(team, "13800001511"));

        click(user, R.id.group_contact);
        // The team list fragment is pushed by hand over the contacts tab, then its joined tab is
        // chosen.
        user.pushFragment(MyTeamFragment.getInstance(), MainActivity.FRAGMENT_GROUP_CONTACT);
        tap(user, "我加入的");
        View joined = find(user, R.id.ll_my_join);
        await(() -> idled(textAt(joined, "施老师的团队") >= 0));
    }

    @Test
    public void scannedPersonalCodeSendsFriendRequest() throws Exception {
        Seed.user("13800001521", "曹同学", 3);
        signIn("13800001520", "严老师");
        QRCodeActivity mine = start(QRCodeActivity.class, null);
        // The bitmap that the QR screen drew for the signed-in account.
        Bitmap code = ((BitmapDrawable) ((ImageView) find(mine, R.id.iv_qr_code)).getDrawable()).getBitmap();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored and the bytes keep the exact pixels
        // for the scanner.
        code.compress(Bitmap.CompressFormat.PNG, 100, png);

        MainActivity other = signIn("13800001521", "曹同学");
        click(other, R.id.group_contact);
        other.pushFragment(AddContactFragment.getInstance(), MainActivity.FRAGMENT_GROUP_CONTACT);
        click(other, R.id.item_add_contact_scan);
        // next returns the intent the main screen started; the test starts the scan screen from it
        // itself.
        Intent scanIntent = next(other);
        ScanActivity scan = start(ScanActivity.class, scanIntent);
        tap(scan, "相册");
        // The album button starts an image pick, answered below with a content URI.
        Intent pick = next(scan);
        Uri picture = Uri.parse("content://media/external/images/media/1");
        // Reads of this URI through the scan screen's resolver return the PNG bytes taken above.
        shadowOf(scan.getContentResolver()).registerInputStreamSupplier(picture,
                () -> new ByteArrayInputStream(png.toByteArray()));
        // Returning the picked image makes the scan screen decode it and finish.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(scan.isFinishing());
        // The scan screen's result is handed to the main screen as the answer to its scan launch,
        // which then starts the personal page.
        shadowOf(other).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());

        PersonalPageActivity page = start(PersonalPageActivity.class, next(other));
        TextView name = (TextView) find(page, R.id.tv_personal_page_name);
        // The page fills in the scanned account's name from the server.
        await(() -> idled("严老师".contentEquals(name.getText())));
        click(page, R.id.tv_personal_page_start_chat);
        // Starting a chat from this page leads to the add-contact confirmation screen.
        AddContactSureActivity sure = start(AddContactSureActivity.class, next(page));
        click(sure, R.id.tv_personal_page_add);
        await(() -> idled(sure.isFinishing()));

        // Back as the scanned account, the new-contacts list is searched by name for the
        // requester.
        MainActivity a = signInAgain("13800001520");
        click(a, R.id.group_contact);
        a.pushFragment(NewContactFragment.getInstance(), MainActivity.FRAGMENT_GROUP_CONTACT);
        row(a, R.id.rv_new_contact, "曹同学");
    }

    @Test
    public void addressBookContactIsAskedAsFriend() {
        Seed.user("13800001531", "卫同学", 3);
        // One address-book row with a display name and a number.
        MatrixCursor book = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
        // The number carries dashes while the seeded phone has none, and the row is still expected
        // to reach that account.
        book.addRow(new Object[]{"卫同学", "138-0000-1531"});
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new AddressBook(book));
        // Without this grant the contact list would not be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity a = signIn("13800001530", "蒋老师");
        click(a, R.id.group_contact);
        a.pushFragment(AddContactFragment.getInstance(), MainActivity.FRAGMENT_GROUP_CONTACT);
        click(a, R.id.item_add_contact_from_contact_list);
        // The contact's row is tapped, then the confirmation popup is accepted.
        row(a, R.id.rv_contact_list, "卫同学").findViewById(R.id.cl_item_contact).performClick();
        click(a, R.id.tv_popup_tip_sure);
        await(() -> "添加成功".equals(toast()));

        MainActivity b = signIn("13800001531", "卫同学");
        click(b, R.id.group_contact);
        b.pushFragment(NewContactFragment.getInstance(), MainActivity.FRAGMENT_GROUP_CONTACT);
        // The other side finds the request in its new-contacts list.
        row(b, R.id.rv_new_contact, "蒋老师");
    }

    /** The device's address book: Android's contacts provider holding these rows. */
    private static final class AddressBook extends ContentProvider {
        /**
         * One cursor is shared by every query; the URI, projection, selection and order are not
         * looked at.
         */
        private final Cursor rows;

        AddressBook(Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rewinds before each return so a later query starts at the first row again rather
            // than past the end.
            rows.moveToPosition(-1);
            return rows;
        }

        /**
         * The test only reads, so type lookups and writes return null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the group settings as the chat title does, and waits for the group's info. */
    private static void settings(MainActivity main, long group) {
        Bundle args = new Bundle();
        args.putString("id", String.valueOf(group));
        // Opens the settings fragment with the group's id passed as a string under "id".
        main.pushFragment(ConversationSettingGroupFragment.getInstance(args), MainActivity.FRAGMENT_GROUP_MSG);
        TextView name = (TextView) find(main, R.id.tv_conversation_group_name);
        // length counts the characters shown, so the wait ends once the group's name appears.
        await(() -> idled(name.length() > 0));
    }

    /** The list (or the list inside this view), laid out as on screen. */
    private static RecyclerView list(View v) {
        // v is either the list itself or holds one under rv_layout_group_recycler; any other view
        // makes findViewById return null and the measure throw.
        RecyclerView rv = v instanceof RecyclerView ? (RecyclerView) v : v.findViewById(R.id.rv_layout_group_recycler);
        // Measures and lays out at a fixed 1200 by 2400 so the adapter binds the rows that fit;
        // without a layout pass there are no view holders to find.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1200, 2400);
        return rv;
    }

    /**
     * Returns the bound row at this adapter position; a position outside the laid-out area, or -1
     * from textAt, has no holder and ends in a NullPointerException.
     */
    private static View cell(View v, int position) {
        return list(v).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the first row or cell showing this text, or -1. */
    private static int textAt(View v, String text) {
        // Lists are laid out first; any other view is searched through its direct children, and
        // the index of the child found is the result.
        ViewGroup g = v instanceof RecyclerView || v.findViewById(R.id.rv_layout_group_recycler) != null ? list(v) : (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (has(g.getChildAt(i), text)) {
                // In a list the child index is mapped to the adapter position, because the order
                // of children need not match the order of positions.
                return g instanceof RecyclerView ? ((RecyclerView) g).getChildAdapterPosition(g.getChildAt(i)) : i;
            }
        }
        return -1;
    }

    /**
     * Depth-first: a text view matches on exactly equal text, and a group matches if any of its
     * descendants does.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
