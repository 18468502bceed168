package cn.selritor.notepad.room;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One pen dot of a note page. type is the Dot.DotType ordinal (0 down, 1 move, 2 up); alpha 0
 * marks an erased dot; color is "#RRGGBB". Rows are dots not yet uploaded; the same shape is
 * sent to and read back from the server.
 */
@Entity(indices = {@Index({"bookId", "pageId"})})
public class DrawDot {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int counter, sectionID, ownerID, bookId, pageId;
    public long timelong;
    public int x, y, fx, fy, force, type, alpha;
    public String color;
    public int angle;
    public boolean upload;

    public DrawDot(int counter, int sectionID, int ownerID, int bookId, int pageId, long timelong, int x, int y,
                   int fx, int fy, int force, int type, int alpha, String color, int angle, boolean upload) {
        this.counter = counter;
        this.sectionID = sectionID;
        this.ownerID = ownerID;
        this.bookId = bookId;
        this.pageId = pageId;
        this.timelong = timelong;
        this.x = x;
        this.y = y;
        this.fx = fx;
        this.fy = fy;
        this.force = force;
        this.type = type;
        this.alpha = alpha;
        this.color = color;
        this.angle = angle;
        this.upload = upload;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
