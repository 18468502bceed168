/*
 * Extends HttpResponse2 with a list of grades, each with an id, name, range and code plus class
 * count, sort, status and right fields.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodTeacherGrade extends HttpResponse2 {

    /**
     * ID : 8
     * GradeName : 二年级
     * GradeRange : 二年级,三年级
     * GradeCode : 002
     * ClassNum : 3
     * Sort : 103
     * Status : 0
     * HasRight : 1
     */

    private List<DataBean> Data;

    public List<DataBean> getData() {
        // A null list becomes a new empty list; the grade fields inside are returned raw and may
        // be null.
        return Data==null?new ArrayList<>():Data;
    }

    public static class DataBean {
        private int ID;
        private String GradeName;
        private String GradeRange;
        private String GradeCode;

        public int getID() {
            return ID;
        }

        public String getGradeRange() {
            // In the sample, this is a comma-separated list of grade names.
            return GradeRange;
        }

        public String getGradeCode() {
            return GradeCode;
        }

        public String getGradeName() {
            return GradeName;
        }

        /**
         * These four ints have no getters, so no caller can read them through this type.
         */
        private int ClassNum;
        private int Sort;
        private int Status;
        private int HasRight;
    }
}
