package server;

import java.util.LinkedHashSet;

import cn.selritor.notepad.TestBackend;

/** Test set-up on the backend stand-in: the school's exam papers (which printed books a team answers as papers). */
public final class ExamSeed {
    private ExamSeed() {
    }

    /** Makes the printed book (library id, e.g. "1002") an exam paper for the team's members. */
    public static void paper(long team, String printedId) {
        Store s = TestBackend.SERVER.store;
        synchronized (s) {
            s.notes.exams.computeIfAbsent(team, k -> new LinkedHashSet<>()).add(printedId);
        }
    }

    /** The latest page this phone's owner handed in, as the push to its teacher names it; 0 when none. */
    public static long handedIn(String phone) {
        Store s = TestBackend.SERVER.store;
        synchronized (s) {
            long from = s.userByPhone(phone).id;
            return s.notes.tasks.values().stream().filter(t -> t.from == from).mapToLong(t -> t.id).max().orElse(0);
        }
    }
}
