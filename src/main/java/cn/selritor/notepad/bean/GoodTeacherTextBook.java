/*
 * Holds a list of textbooks, each read only by code and name, on top of HttpResponse2's status
 * fields.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;

public class GoodTeacherTextBook extends HttpResponse2 {

    private ArrayList<DataBean> Data;

    public ArrayList<DataBean> getData() {
        // Falls back to a new empty list that is not stored, so callers can loop over a missing
        // Data without a null check.
        return Data == null ? new ArrayList<DataBean>() : Data;
    }

    public static class DataBean {
        private int ID;
        private String Code;
        private String Name;
        private String BookVersionCode;
        private String GradeCode;
        private String GradeRangeCode;
        private String SubjectCode;
        private int CreateBy;
        private int Status;
        private String CreateTime;

        public String getCode() {
            return Code;
        }

        public String getName() {
            return Name;
        }
    }
}
