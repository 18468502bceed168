/*
 * Extends HttpResponse2 with a list of subjects, each an int id, a name and a code.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodTeacherSubject extends HttpResponse2 {

    /**
     * ID : 8
     * SubjectName : 科学
     * SubjectCode : 002
     */

    private List<DataBean> Data;

    public List<DataBean> getData() {
        // A null list gives a new empty list; inside each entry, SubjectCode is a string, so
        // leading zeros as in "002" are kept.
        return Data==null?new ArrayList<>():Data;
    }

    public static class DataBean {
        private int ID;
        private String SubjectName;
        private String SubjectCode;

        public int getID() {
            return ID;
        }

        public String getSubjectCode() {
            return SubjectCode;
        }

        public String getSubjectName() {
            return SubjectName;
        }
    }
}
