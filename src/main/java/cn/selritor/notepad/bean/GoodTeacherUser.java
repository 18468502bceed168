/*
 * Describes one user record from a reply: its IDs, a nested term holder and the grade and subject
 * pairs the user has, on top of HttpResponse2's status fields. getData can return null, while the
 * two nested getters inside DataBean return fresh empty objects instead. A chain such as
 * getData().getAreaSchoolTerm().getID() therefore needs only the first null check.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;

public class GoodTeacherUser extends HttpResponse2 {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String ID;
        private String PID;
        private String UserID;
        private String SchoolID;
        private AreaSchoolTerm AreaSchoolTerm;
        private ArrayList<GradeSubjectInfo> GradeSubjectInfoList;

        public String getID() {
            return ID;
        }

        public String getPID() {
            return PID;
        }

        public String getUserID() {
            return UserID;
        }

        public String getSchoolID() {
            return SchoolID;
        }

        public AreaSchoolTerm getAreaSchoolTerm() {
            // The empty fallback is built on each call and not kept; its getID then returns null.
            return AreaSchoolTerm == null ? new AreaSchoolTerm() : AreaSchoolTerm;
        }

        public ArrayList<GradeSubjectInfo> getGradeSubjectInfoList() {
            return GradeSubjectInfoList == null ? new ArrayList<GradeSubjectInfo>() : GradeSubjectInfoList;
        }
    }

    public static class AreaSchoolTerm {
        private String ID;

        public String getID() {
            return ID;
        }
    }

    /**
     * Each entry pairs a grade code and name with a subject code and name.
     */
    public static class GradeSubjectInfo {
        private String GradeCode;
        private String GradeName;
        private String SubjectCode;
        private String SubjectName;

        public String getGradeCode() {
            return GradeCode;
        }

        public String getGradeName() {
            return GradeName;
        }

        public String getSubjectCode() {
            return SubjectCode;
        }

        public String getSubjectName() {
            return SubjectName;
        }
    }
}
