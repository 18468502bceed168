package server;

import com.google.gson.JsonObject;

import cn.selritor.notepad.TestBackend;

/** Test set-up on the backend stand-in: a student's written page handed in to a team (the writing jobs' outcome). */
public final class TaskSeed {
    private TaskSeed() {
    }

    /** Page 100.3 of the student's A5 notebook with one stroke, handed in to the team today; returns the task id. */
    public static long handIn(String phone, long team) {
        Store s = TestBackend.SERVER.store;
        synchronized (s) {
            NoteApi.Book b = new NoteApi.Book();
            b.id = s.newId();
            b.owner = s.userByPhone(phone).id;
            b.created = System.currentTimeMillis();
            b.printed = NoteApi.printed("1001");
            b.name = b.printed.name;
            NoteApi.Page p = new NoteApi.Page();
            p.pageId = "100.3";
            p.dataId = s.newId();
            NoteApi.Batch batch = new NoteApi.Batch();
            batch.id = s.newId();
            for (int i = 0; i < 3; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("x", 10 + 10 * i);
                d.addProperty("y", 10 + 5 * i);
                d.addProperty("type", i);
                batch.dots.add(d);
            }
            p.batches.add(batch);
            b.pages.put(p.pageId, p);
            s.notes.books.put(b.id, b);
            TaskApi.Task t = new TaskApi.Task();
            t.id = s.newId();
            t.from = b.owner;
            t.bookId = b.id;
            t.pageId = p.pageId;
            t.groupId = team;
            t.index = t.total = 1;
            t.time = System.currentTimeMillis();
            s.notes.tasks.put(t.id, t);
            return t.id;
        }
    }
}
