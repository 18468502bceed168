package cn.selritor.notepad.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A printed dot-code book. printingId is "book.startPage.endPage", or several such ranges joined
 * with ",". countSize is the dot grid (12 or 16); ip is the page background URL prefix.
 */
@Entity
public class BookLibrary {
    @PrimaryKey
    @NonNull
    public String sBookId;
    public int countSize;
    public String printingId;
    public String qrCode;
    public int height;
    public int width;
    public String ip;

    public BookLibrary(@NonNull String sBookId, int countSize, String printingId, String qrCode, int height, int width) {
        this.sBookId = sBookId;
        this.countSize = countSize;
        this.printingId = printingId;
        this.qrCode = qrCode;
        this.height = height;
        this.width = width;
    }

    boolean contains(int bookId, int pageId) {
        if (printingId == null) return false;
        for (String range : printingId.split(",")) {
            String[] p = range.trim().split("\\.");
            if (p.length < 3) continue;
            try {
                if (Integer.parseInt(p[0]) == bookId && Integer.parseInt(p[1]) <= pageId && pageId <= Integer.parseInt(p[2])) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return false;
    }
}
