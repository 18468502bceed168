/*
 * Holds one process-wide Room database named notepad.db, created lazily in getInstance, and
 * exposes one DAO accessor per entity family. The instance field is volatile and is checked twice
 * around a class lock, so concurrent first calls build only one database. clear empties every
 * table but keeps the same instance usable.
 */
package cn.selritor.notepad.room;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.selritor.notepad.application.MyApplication;

/**
 * Local store of the shelf, the printed-book library and the pen dots not yet uploaded. Callers
 * query it on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {MyBook.class, BookLibrary.class, BookArchiveArea.class, MyBookInfo.class,
        MyBookPageInfo.class, DrawDot.class, PaperDot.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance() {
        // The first check skips locking once the database exists. The second check, inside the
        // lock, stops a thread that waited on the lock from building a second instance.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // allowMainThreadQueries lets DAO calls run on the main thread, and
                    // fallbackToDestructiveMigration drops and recreates the tables when the
                    // version changes without a migration, losing local rows.
                    instance = Room.databaseBuilder(MyApplication.getInstance(), AppDatabase.class, "notepad.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * 退出登录时清空本地数据
     */
    public void clear() {
        // Room's clearAllTables deletes the rows of every entity table but leaves the schema and
        // this instance in place.
        clearAllTables();
    }

    public abstract MyBookDao myBookDao();

    public abstract BookLibraryDao bookLibraryDao();

    public abstract BookArchiveAreaDao bookArchiveAreaDao();

    public abstract MyBookInfoDao myBookInfoDao();

    public abstract MyBookPageInfoDao myBookPageInfoDao();

    public abstract DrawDotDao drawDotDao();

    public abstract PaperDotDao paperDotDao();
}
