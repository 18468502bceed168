/*
 * Extends HttpResponse2 with a listing of public lessons: Data holds a total count and a list of
 * activities, and each activity holds a named list of courses. Callers walk getData, then
 * getEvaActivityList, then getCourseList; each of these turns a missing level into an empty object
 * or list, so the walk meets no null until a Course field is read.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodTeacherPublicLesson extends HttpResponse2 {

    /**
     * Data : {"EvaActivityList":[{"ActivityName":"ll","CourseList":[{"ACID":"1704","SubjectName":"数学","CourseName":"为什么要数学","CourseDate":"2018-06-28","IsFree":"1","data":"20180628--2天yyy已上传","ID":"","TrueName":"yyy","PID":"28b2d170d0d72fd6e5ee7dd68de45a4b","SchoolID":"245255","TermID":"42","IsSendFee":"1","OType":"","UserID":"21","Img":"","TotalPage":"1"}]}],"TotalCount":1}
     */

    private DataBean Data;

    public DataBean getData() {
        return Data==null?new DataBean():Data;
    }

    public static class DataBean implements Serializable {
        /**
         * Taken from the reply, not counted from the lists; in the sample it is 1, with one
         * activity.
         */
        private int TotalCount;

        private List<EvaActivity> EvaActivityList;

        public List<EvaActivity> getEvaActivityList() {
            return EvaActivityList == null?new ArrayList<>():EvaActivityList;
        }

        public int getTotalCount() {
            return TotalCount;
        }

    }

    /**
     * One activity, with its name and the courses under it.
     */
    public static class EvaActivity implements Serializable{
        private String ActivityName;
        private List<Course> CourseList;

        public String getActivityName() {
            return ActivityName;
        }

        public List<Course> getCourseList() {
            return CourseList == null? new ArrayList<>():CourseList;
        }

    }

    /**
     * One course; its getters return raw fields, so any may be null when the key is absent, and
     * several sample keys, such as IsFree, have no field here.
     */
    public static class Course implements Serializable{

        private String ACID;
        private String SubjectName;
        private String CourseName;
        private String CourseDate;
        private String GradeName;
        private String TrueName;
        private String PID;
        private String SchoolID;
        private String TermID;
        private String OType;
        private String UserID;
        /**
         * Selection state; absent from the sample and false until setChecked is called.
         */
        private boolean checked;

        public String getACID() {
            return ACID;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public String getCourseName() {
            return CourseName;
        }

        public String getCourseDate() {
            return CourseDate;
        }

        public String getGradeName() {
            return GradeName;
        }

        public String getTrueName() {
            return TrueName;
        }

        public String getSchoolID() {
            return SchoolID;
        }

        public String getTermID() {
            return TermID;
        }

        public String getPID() {
            return PID;
        }

        public String getUserID() {
            return UserID;
        }

        public String getOType() {
            return OType;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
