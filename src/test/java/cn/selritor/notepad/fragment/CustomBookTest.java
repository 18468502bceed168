/*
 * Tests the custom-notebook shelf for a teacher: making a notebook from a PDF through the table
 * screens, renaming, deleting and mailing its print file, the long-press menu, and DownloadManager
 * keeping only whole files. customShelf signs a user in, makes them a teacher on the server and
 * opens the shelf fragment. fragment() searches nested fragment managers, and list() and name()
 * read the shelf's RecyclerView, where the first notebook is child 2. Mail goes to an in-process
 * SMTP server whose messages collect in the static MAIL list shared across tests, so mailTo
 * filters by recipient. tablePdf draws the test PDF with PDFBox.
 */
package cn.selritor.notepad.fragment;

import static cn.selritor.notepad.TestApp.click;
import static cn.selritor.notepad.TestApp.find;
import static cn.selritor.notepad.TestApp.next;
import static cn.selritor.notepad.TestApp.start;
import static cn.selritor.notepad.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.tqltech.tqlpencomm.PenCommAgent;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.greenrobot.eventbus.EventBus;
import org.subethamail.smtp.server.SMTPServer;
import com.sun.net.httpserver.HttpServer;

import server.CustomBooks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import cn.selritor.notepad.R;
import cn.selritor.notepad.TestApp;
import cn.selritor.notepad.TestBackend;
import cn.selritor.notepad.contact.Steps;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.activity.ShareNoteTest;
import cn.selritor.notepad.activity.TableCreateActivity;
import cn.selritor.notepad.activity.TableOperateActivity;
import cn.selritor.notepad.activity.TableSelectActivity;
import cn.selritor.notepad.activity.TableSwipeActivity;
import cn.selritor.notepad.activity.PenActivity;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.model.TableModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.util.DownloadManager;
import cn.selritor.notepad.vip.ModuleActivationTest;

/** A teacher with a connected pen turns a PDF lesson plan into a custom notebook on the shelf. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomBookTest {
    @BeforeClass
    public static void backend() {
        TestBackend.SERVER.port();
    }

    /** Signs in as a teacher (the school sets the role) and opens the custom notebooks from the Cloud-notes title. */
    static CustomBookFragment customShelf(String phone) throws Exception {
        // The first sign-in creates the account; the role is then set on the server and the user
        // signs in again so the app starts with the changed user.
        TestApp.signIn(phone, "赵老师");
        ShareNoteTest.setUser(phone, "type", 1);
        MainActivity main = ShareNoteTest.signIn(phone, "赵老师");
        click(main, R.id.group_note);
        // Fragment transactions run later on the main thread, so each fragment is awaited before
        // it is used.
        await(() -> fragment(main.getSupportFragmentManager(), NoteFragment.class) != null);
        fragment(main.getSupportFragmentManager(), NoteFragment.class).getView().findViewById(R.id.iv_icon_scan).performClick();
        await(() -> fragment(main.getSupportFragmentManager(), CustomBookFragment.class) != null);
        return fragment(main.getSupportFragmentManager(), CustomBookFragment.class);
    }

    /**
     * Depth-first over each manager's fragments and their child managers; returns the first
     * instance of the type, or null when none is found.
     */
    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentManager m, Class<T> type) {
        for (Fragment f : m.getFragments()) {
            T t = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (t != null) return t;
        }
        return null;
    }

    static RecyclerView list(CustomBookFragment custom) {
        RecyclerView rv = custom.getView().findViewById(R.id.rv_note);
        // Waits for more than one row, so callers can index past the first child.
        await(() -> rv.getChildCount() > 1);
        return rv;
    }

    /** A pen in reach, paired from the pen screen of the main menu. */
    static void connectPen(MainActivity main) {
        // The permissions the pen screen needs before it scans.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Clears earlier simulated pens, so only this one is found; the shadow device gets the
        // same name, so the scan lists it under that name.
        PenCommAgent.resetSimulation();
        PenCommAgent.simulatePen("TQL-T", "00:11:22:33:03:11");
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:03:11")).setName("TQL-T");
        click(main, R.id.ll_pen);
        PenActivity pen = start(PenActivity.class, next(main));
        ViewGroup others = pen.findViewById(R.id.layout_other_device);
        // Waits for the scan to list a device, connects the first one, and waits until the app
        // reports it connected.
        await(() -> others.getChildCount() > 0);
        others.getChildAt(0).findViewById(R.id.tv_paint_connect).performClick();
        await(() -> MyApplication.getInstance().isDeviceConnected());
    }

    @Test
    public void withoutPenTeacherIsAskedToConnectIt() throws Exception {
        CustomBookFragment custom = customShelf("13800000312");
        // Child 1 is the add card; its cover opens the menu that holds the custom entry.
        list(custom).getChildAt(1).findViewById(R.id.iv_item_note_cover).performClick();
        click(custom.requireActivity(), R.id.custom);
        // Runs what the tap posted; with no pen connected nothing is started, so the teacher is
        // asked to connect instead.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(custom.requireActivity()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void pdfBecomesCustomNotebook() throws Exception {
        CustomBookFragment custom = customShelf("13800001211");
        MainActivity main = (MainActivity) custom.requireActivity();
        connectPen(main);
        list(custom).getChildAt(1).findViewById(R.id.iv_item_note_cover).performClick();
        click(main, R.id.custom);
        TableSelectActivity select = start(TableSelectActivity.class, next(main));

        File pdf = tablePdf(new File(select.getCacheDir(), "教案.pdf"));
        // The select screen asks for a file; the test answers the picker with a file URI to the
        // PDF.
        click(select, R.id.select);
        Intent pick = next(select);
        assertEquals("application/pdf", pick.getType());
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        TableOperateActivity operate = start(TableOperateActivity.class, next(select));
        // The pages render only once the window has focus.
        operate.onWindowFocusChanged(true); // its window gets focus, as on a device: the pages render then
        RecyclerView pages = operate.findViewById(R.id.recyclerView);
        // Two pages: the blank cover and the table page.
        await(() -> pages.getChildCount() == 2);
        pages.getChildAt(1).performClick();

        // The table page: the OCR stand-in finds its 2 x 3 cells from the ruled lines; the teacher tags one.
        Intent swipeIntent = next(operate);
        TableSwipeActivity swipe = start(TableSwipeActivity.class, swipeIntent);
        ViewGroup cells = swipe.findViewById(R.id.container);
        await(() -> cells.getChildCount() > 0);
        // The table's 4 horizontal and 3 vertical lines make 3 rows of 2 cells, so 6 cells.
        assertEquals(6, cells.getChildCount());
        // Picks the attribute by its text first; tapping a cell then tags it with that attribute.
        assertTrue(clickText(swipe.findViewById(R.id.attribute), "教师姓名"));
        tap(cells.getChildAt(0));
        assertEquals("教师姓名", ((TextView) cells.getChildAt(0).findViewById(R.id.text)).getText().toString());
        click(swipe, R.id.iv_layout_title_back);
        // The result of the cell screen is handed back to the page screen by hand.
        shadowOf(operate).receiveResult(swipeIntent, Activity.RESULT_OK, shadowOf(swipe).getResultIntent());
        click(operate, R.id.tv_save);
        TableCreateActivity create = start(TableCreateActivity.class, next(operate));
        TestApp.type(create, R.id.name, "三年级语文教案");
        TestApp.type(create, R.id.school, "实验小学");
        click(create, R.id.pointType16);
        click(create, R.id.create);
        // Creating the notebook returns to the main screen.
        assertEquals(MainActivity.class.getName(), next(create).getComponent().getClassName());
        await(() -> "三年级语文教案".equals(name(custom)));
        // The server stored the attribute tagged on the cell.
        assertTrue(CustomBooks.attributes("13800001211", "三年级语文教案").contains("教师姓名"));

        // A long press on the new notebook, child 2, opens its menu.
        list(custom).getChildAt(2).findViewById(R.id.iv_item_note_cover).performLongClick();
        click(main, R.id.tv_popup_rename_book_rename);
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.type(main, R.id.et_popup_edit_name, "语文教案二");
        click(main, R.id.tv_popup_edit_name_sure);
        await(() -> "语文教案二".equals(name(custom)));

        list(custom).getChildAt(2).findViewById(R.id.iv_item_note_cover).performLongClick();
        click(main, R.id.tv_popup_rename_book_delete);
        shadowOf(Looper.getMainLooper()).idle();
        // The delete is confirmed in a dialog found by its button text.
        clickText(main.getWindow().getDecorView(), "确定");
        // null means only the header and the add card remain.
        await(() -> name(custom) == null);
    }

    @Test
    public void printFileIsMailed() throws Exception {
        // Starts the mail server and sets its properties before the app is used.
        mailServer();
        CustomBookFragment custom = customShelf("13800002001");
        MainActivity main = (MainActivity) custom.requireActivity();
        // A notebook made earlier: uploaded as TableCreateActivity does, which then tells the shelf (event 49).
        File pdf = tablePdf(new File(main.getCacheDir(), "教案.pdf")), cover = new File(main.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        boolean[] made = new boolean[1];
        new TableModel().create(cover, pdf, "打印教案", "实验小学", 595, 842, 12, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                made[0] = true;
            }
        });
        // Waits for the upload to succeed before telling the shelf.
        await(() -> made[0]);
        // The refresh event makes the shelf load the new notebook.
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CUSTOM_BOOK_LIST));
        await(() -> "打印教案".equals(name(custom)));

        list(custom).getChildAt(2).findViewById(R.id.iv_item_note_cover).performLongClick();
        click(main, R.id.tv_popup_rename_book_download);
        shadowOf(Looper.getMainLooper()).idle();
        // An address without "@" only shows the hint and sends nothing.
        TestApp.type(main, R.id.email, "zhao2001.example.com");
        click(main, R.id.sure);
        assertEquals(View.VISIBLE, find(main, R.id.hint).getVisibility());
        TestApp.type(main, R.id.email, "zhao2001@example.com");
        click(main, R.id.sure);
        await(() -> ModuleActivationTest.toasted(main.getString(R.string.wrong_question_email_send_success)));
        // Exactly one mail reaches the valid address, its attachment is the uploaded PDF, and none
        // went to the invalid one.
        await(() -> mailTo("zhao2001@example.com").size() == 1);
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), attachment(mailTo("zhao2001@example.com").get(0)));
        assertTrue(mailTo("zhao2001.example.com").isEmpty());
    }

    /** Holding a notebook opens its menu only: lifting the finger after the long press starts no download of the editor's PDF. */
    @Test
    public void holdOpensMenuOnly() throws Exception {
        CustomBookFragment custom = customShelf("13800002002");
        MainActivity main = (MainActivity) custom.requireActivity();
        File pdf = tablePdf(new File(main.getCacheDir(), "教案.pdf")), cover = new File(main.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new TableModel().create(cover, pdf, "长按教案", "实验小学", 595, 842, 12, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                EventBus.getDefault().post(new EventBean(49));
            }
        });
        await(() -> "长按教案".equals(name(custom)));
        while (shadowOf(main).getNextStartedActivity() != null) ;

        View book = list(custom).getChildAt(2).findViewById(R.id.iv_item_note_cover);
        // Press and release one second apart, with the clock moved a second between them, so the
        // press counts as a long press.
        long t = SystemClock.uptimeMillis();
        book.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        book.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        // The menu opened.
        find(main, R.id.tv_popup_rename_book_rename);
        // Gives any download the release might start two seconds to show up before checking that
        // none did.
        Steps.idleFor(2000);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Only a whole file is kept as the book's PDF: not a server's error page, nor a file cut off (tried again, it comes whole); and a file sent without a declared length still arrives. */
    @Test
    public void downloadKeepsOnlyWholeFiles() throws Exception {
        // A bare activity is enough as the context DownloadManager needs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // A missing file ends in error and leaves no file under its name.
        assertEquals("error", download(activity, TestBackend.SERVER.baseUrl() + "/missing/none.pdf", "404.pdf"));
        assertFalse(new File(folder, "404.pdf").exists());

        byte[] pdf = Files.readAllBytes(tablePdf(new File(activity.getCacheDir(), "chunked.pdf")).toPath());
        // A loopback HTTP server on a free port serves the test PDF two ways.
        HttpServer chunked = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context answers every path not under the cut path, so book.pdf below is sent
        // chunked.
        chunked.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0); // 0: sent in chunks, with no length
            try (java.io.OutputStream out = ex.getResponseBody()) {
                out.write(pdf);
            }
        });
        int[] asked = {0};
        chunked.createContext("/cut.pdf", ex -> {
            ex.sendResponseHeaders(200, pdf.length);
            // The first request gets half the bytes despite the full declared length; asked counts
            // requests, so every later request gets the whole file.
            ex.getResponseBody().write(pdf, 0, ++asked[0] == 1 ? pdf.length / 2 : pdf.length);
            ex.close(); // the first answer stops half way
        });
        chunked.start();
        String files = "http://" + chunked.getAddress().getHostString() + ":" + chunked.getAddress().getPort();
        try {
            String cut = files + "/cut.pdf";
            // The cut file fails the first time; the retry succeeds and the saved file equals the
            // PDF.
            assertEquals("error", download(activity, cut, "cut.pdf"));
            assertEquals("success", download(activity, cut, "cut.pdf"));
            assertArrayEquals(pdf, Files.readAllBytes(new File(folder, "cut.pdf").toPath()));
            // With no declared length the whole file still arrives and is kept.
            assertEquals("success", download(activity, files + "/book.pdf", "chunked.pdf"));
            assertArrayEquals(pdf, Files.readAllBytes(new File(folder, "chunked.pdf").toPath()));
        } finally {
            chunked.stop(0);
        }
    }

    /** How the app's download of this address into this name ends: "success" or "error". */
    private static String download(Activity activity, String url, String name) throws InterruptedException {
        // The listener may be called on another thread; the queue hands the first outcome back.
        // poll returns null after 10 seconds, which fails the caller's assertion.
        BlockingQueue<String> ends = new LinkedBlockingQueue<>();
        new DownloadManager(activity).setDownloadListener(new DownloadManager.OnDownloadListener() {
            public void start() {
            }

            public void success(String path) {
                ends.add("success");
            }

            public void progress(String progress) {
            }

            public void error(String msg) {
                ends.add("error");
            }
        }).download(url, name);
        return ends.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Shared by all tests; the SMTP handler adds to it on its own thread while tests read it,
     * hence a copy-on-write list.
     */
    private static final List<MimeMessage> MAIL = new CopyOnWriteArrayList<>();
    private static SMTPServer smtp;

    /** An SMTP server on this machine; MailSender is pointed at it through its system properties. */
    public static void mailServer() {
        // The server is started only once; port 0 lets it pick a free port, and the properties are
        // set again on every call.
        if (smtp == null) {
            smtp = SMTPServer.port(0).bindAddress(InetAddress.getLoopbackAddress()).messageHandler((context, from, to, data) -> {
                try {
                    MAIL.add(new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(data)));
                } catch (javax.mail.MessagingException e) {
                    throw new IllegalStateException(e);
                }
            }).build();
            smtp.start();
        }
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(smtp.getPortAllocated()));
        System.setProperty("mail.from", "notepad@localhost");
    }

    /** The mail that arrived addressed to this address. */
    public static List<MimeMessage> mailTo(String address) {
        return MAIL.stream().filter(m -> {
            try {
                // A mail matches when one of its TO recipients equals the address exactly.
                return Arrays.stream(m.getRecipients(Message.RecipientType.TO)).anyMatch(a -> a.toString().equals(address));
            } catch (javax.mail.MessagingException e) {
                throw new IllegalStateException(e);
            }
        }).collect(Collectors.toList());
    }

    /** The bytes of the mail's attached PDF. */
    public static byte[] attachment(MimeMessage mail) throws Exception {
        // The attachment is the second body part; it must be marked as an attachment with a .pdf
        // name.
        BodyPart part = ((Multipart) mail.getContent()).getBodyPart(1);
        assertEquals(Part.ATTACHMENT, part.getDisposition());
        assertTrue(part.getFileName().endsWith(".pdf"));
        return part.getInputStream().readAllBytes();
    }

    /** A lesson plan: a blank cover page, then a page with a ruled table of 3 rows and 2 columns. */
    static File tablePdf(File file) throws IOException {
        // Page one is a blank A4; page two carries the table.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(PDRectangle.A4));
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                s.setLineWidth(2);
                // Horizontal lines at heights 700, 550, 400 and 250, from x 100 to 500: four lines
                // bound three rows.
                for (int i = 0; i < 4; i++) {
                    s.moveTo(100, 700 - 150 * i);
                    s.lineTo(500, 700 - 150 * i);
                }
                // Vertical lines at x 100, 300 and 500, from 700 down to 250: three lines bound
                // two columns.
                for (int i = 0; i < 3; i++) {
                    s.moveTo(100 + 200 * i, 700);
                    s.lineTo(100 + 200 * i, 250);
                }
                s.stroke();
            }
            doc.save(file);
        }
        return file;
    }

    /** A single tap, confirmed once the double-tap time has passed. */
    static void tap(View v) {
        // Releases 50 ms after the press, then moves the clock a second so the tap is not held
        // back waiting for a second tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The name on the first custom notebook after the header and the "add" card, or null. */
    static String name(CustomBookFragment custom) {
        RecyclerView rv = list(custom);
        // Child 2 exists only when the shelf holds at least one notebook.
        return rv.getChildCount() > 2 ? ((TextView) rv.getChildAt(2).findViewById(R.id.iv_item_note_name)).getText().toString() : null;
    }

    static boolean clickText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
