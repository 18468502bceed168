package cn.selritor.notepad.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A pen dot written on school paper, kept until it is uploaded to the school platform.
 */
@Entity
public class PaperDot {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int bookId, pageId, x, y, fx, fy, force, type;
    public long timelong;
    public String color;
}
