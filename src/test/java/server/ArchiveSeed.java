package server;

import static server.BackendServer.map;

import java.util.ArrayList;
import java.util.Collections;

import cn.selritor.notepad.TestBackend;

/** Test set-up on the backend stand-in: the publisher's archive frames on printed pages, and the sealed notebooks. */
public final class ArchiveSeed {
    private ArchiveSeed() {
    }

    /** Prints an archive frame (book px at 150 dpi) on page of the printed book (library id, e.g. "1003"). */
    public static void frame(String printedId, int page, int x, int y, int width, int height) {
        Store s = TestBackend.SERVER.store;
        synchronized (s) {
            s.notes.frames.computeIfAbsent(printedId, k -> new ArrayList<>()).add(map("pageId", page,
                    "frame", Collections.singletonList(map("left_up_x", x, "left_up_y", y, "width", width, "height", height))));
        }
    }

    /** Whether this phone's owner has a sealed notebook of the printed book. */
    public static boolean sealed(String phone, String printedId) {
        Store s = TestBackend.SERVER.store;
        synchronized (s) {
            long owner = s.userByPhone(phone).id;
            return s.notes.books.values().stream().anyMatch(b -> b.owner == owner && b.printed.id.equals(printedId) && b.sealed);
        }
    }
}
