/*
 * Wraps one live lesson's details: the title, introduction, start time, lecturer and lecturer
 * introduction as text, plus an int state.
 */
package cn.selritor.notepad.bean;

/** A live lesson; state 0: not started, 1: live, 2: ended. */
public class LiveInfoBean extends BaseBean {

    private DataBean data;

    /**
     * May return null; there is no fallback.
     */
    public DataBean getData() { return data; }

    public static class DataBean {
        private String liveTitle;
        private String liveIntroduct;
        /**
         * The start time is kept as raw text; nothing here parses it.
         */
        private String liveStartTime;
        private String liveLecturer;
        private String liveLecturerIntroduct;
        /**
         * As an int, a missing state reads as 0, the same value as not started.
         */
        private int state;

        public String getLiveTitle() { return liveTitle; }
        public String getLiveIntroduct() { return liveIntroduct; }
        public String getLiveStartTime() { return liveStartTime; }
        public String getLiveLecturer() { return liveLecturer; }
        public String getLiveLecturerIntroduct() { return liveLecturerIntroduct; }
        public int getState() { return state; }
    }
}
