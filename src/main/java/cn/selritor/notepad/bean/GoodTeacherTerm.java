/*
 * Carries one term record under Data alongside HttpResponse2's status fields; unlike several
 * sibling replies, getData returns null when the reply has no Data, so callers must check it
 * first.
 */
package cn.selritor.notepad.bean;

public class GoodTeacherTerm extends HttpResponse2 {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String ID;
        private int SchoollD;
        private int TermType;
        private int Status;
        private int CreateBy;

        public String getID() {
            return ID;
        }

        public int getSchoollD() {
            return SchoollD;
        }

        public int getTermType() {
            return TermType;
        }

        public int getStatus() {
            return Status;
        }

        public int getCreateBy() {
            return CreateBy;
        }
    }
}
