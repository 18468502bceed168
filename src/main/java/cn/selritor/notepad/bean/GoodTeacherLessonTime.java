/*
 * Extends HttpResponse2 with a list of grade entries, each with an id, name, code, class and
 * lesson counts, a teach time and a selection flag.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodTeacherLessonTime extends HttpResponse2 {

    /**
     * ID : 1
     * GradeName : 七巧板
     * GradeCode : 013
     * ClassNum : 1
     * LessonNum : 0
     * Sort : 113
     * Status : 0
     * HasRight : 1
     */

    private List<DataBean> Data;

    public List<DataBean> getData() {
        // A null list is replaced by a new empty one on each call, so additions to it are not
        // kept.
        return Data==null?new ArrayList<>():Data;
    }

    public static class DataBean {
        private int ID;
        private String GradeName;
        private String GradeCode;
        private int ClassNum;
        private int LessonNum;

        /**
         * Starts false and changes only through setChecked; the sample reply has no such key.
         */
        private boolean isChecked;

        public String getGradeName() {
            return GradeName;
        }

        /**
         * Kept as a string and returned as given; it does not appear in the sample above.
         */
        private String TeachTime;

        public int getID() {
            return ID;
        }

        public String getGradeCode() {
            return GradeCode;
        }

        public int getClassNum() {
            return ClassNum;
        }

        public String getTeachTime() {
            return TeachTime;
        }

        public int getLessonNum() {
            return LessonNum;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
