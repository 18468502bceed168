package server;

import java.time.LocalDate;

import cn.selritor.notepad.TestBackend;

/** Test set-up on the backend stand-in as the school's teaching system would do it: videos it holds, given to users; its question bank; live classes. */
public final class LessonSeed {
    private LessonSeed() {
    }

    /** Stores a video file on the server; returns its URL. */
    private static String video(Store s, String owner) {
        Extras.Blob b = new Extras.Blob();
        b.owner = s.userByPhone(owner).id;
        b.type = "video/mp4";
        b.data = new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        String name = s.randomToken() + ".mp4";
        s.extras.files.put(name, b);
        return TestBackend.SERVER.baseUrl() + "/files/" + name;
    }

    /** A textbook with one teaching video, given to the user; returns the video's URL. */
    public static String textbook(String phone, String book, String videoName) {
        Store s = TestBackend.SERVER.store;
        synchronized (s) {
            NoteApi.Textbook t = new NoteApi.Textbook();
            t.id = String.valueOf(s.newId());
            t.name = book;
            t.videos.add(new String[]{videoName, video(s, phone)});
            s.notes.textbooks.computeIfAbsent(s.userByPhone(phone).id, k -> new java.util.ArrayList<>()).add(t);
            return t.videos.get(0)[1];
        }
    }

    /** A micro-lesson the teacher gives the student for today; returns the video's URL. */
    public static String microLesson(String teacher, String student, String title) {
        Store s = TestBackend.SERVER.store;
        synchronized (s) {
            ScheduleApi.Schedule c = new ScheduleApi.Schedule();
            c.id = s.newId();
            c.owner = s.userByPhone(teacher).id;
            c.created = System.currentTimeMillis();
            c.type = "0";
            c.title = c.content = title;
            c.details = c.remind = c.position = "";
            c.start = ScheduleApi.day(LocalDate.now()) + " 08:00";
            c.end = ScheduleApi.day(LocalDate.now()) + " 09:00";
            c.video = video(s, teacher);
            c.participants.add(s.userByPhone(student).id);
            s.notes.schedules.put(c.id, c);
            return c.video;
        }
    }

    /** A picture question the publisher puts in the question bank, with its answer; returns the picture's URL. */
    public static String question(String id, String subject, String answer, byte[] png) {
        Store s = TestBackend.SERVER.store;
        synchronized (s) {
            Extras.Blob b = new Extras.Blob();
            b.type = "image/png";
            b.data = png;
            String name = s.randomToken() + ".png";
            s.extras.files.put(name, b);
            Extras.Topic t = new Extras.Topic();
            t.questId = id;
            t.questTitle = "<img src=\"" + TestBackend.SERVER.baseUrl() + "/files/" + name + "\" style=\"max-width:100%\">";
            t.subject = subject;
            t.answer = answer;
            s.extras.bank.add(t);
            return TestBackend.SERVER.baseUrl() + "/files/" + name;
        }
    }

    /** A live class the school's administrator publishes for the team; the server sends its members the live message. Returns its id. */
    public static String live(long team, String title, String lecturer, long start, long end) {
        Store s = TestBackend.SERVER.store;
        synchronized (s) {
            Extras.Live l = new Extras.Live();
            l.title = title;
            l.intro = l.lecturerIntro = "";
            l.lecturer = lecturer;
            l.start = start;
            l.end = end;
            return TopicApi.live(TestBackend.SERVER, team, l);
        }
    }
}
