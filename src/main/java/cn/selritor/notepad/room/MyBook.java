package cn.selritor.notepad.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A note book on the user's shelf. exerciseId is the sBookId of the printed BookLibrary it is
 * written on; isSealed 1 means archived.
 */
@Entity
public class MyBook {
    @PrimaryKey
    @NonNull
    public String sBookId;
    public String bookName;
    public String cover;
    public String exerciseId;
    public int height;
    public int width;
    public int isSealed;
    public String printingId;
    public int type;
    public String ip;

    public MyBook(@NonNull String sBookId, String bookName, String exerciseId, int height, int width, int isSealed,
                  String printingId, int type, String ip) {
        this.sBookId = sBookId;
        this.bookName = bookName;
        this.exerciseId = exerciseId;
        this.height = height;
        this.width = width;
        this.isSealed = isSealed;
        this.printingId = printingId;
        this.type = type;
        this.ip = ip;
    }
}
