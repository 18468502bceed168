/*
 * Extends HttpResponse2 with a data part that holds a list of lessons, each carrying teacher,
 * grade, subject, title, counts and date, plus a selection flag. Gson @SerializedName alternates
 * let the same Lesson type read both prepared-lesson and online-course replies: the list comes
 * from either key, and the title comes from Title or CourseName.
 */
package cn.selritor.notepad.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoodTeacherLesson extends HttpResponse2 {

    /**
     * Data : {"PrepareLessonList":{"ClassNum":2,"GradeCode":"001","Title":"测试","TeacherID":83,"SubjectCode":"004"}}
     */

    private DataBean Data;

    public DataBean getData() {
        return Data == null ? new DataBean() : Data;
    }

    public static class DataBean {
        /**
         * PrepareLessonList : {"ClassNum":2,"GradeCode":"001","Title":"测试","TeacherID":83,"SubjectCode":"004"}
         */

        @SerializedName(value = "obj",alternate = {"PrepareLessonList","OnLineCourseList"})
        private List<Lesson> lesson;


        public List<Lesson> getLesson() {
            // A null list becomes a new empty list on each call.
            return lesson == null ?  new ArrayList<>():lesson;
        }
    }


    public static class Lesson{

        private String ID;
        /**
         * Accepts either spelling of the key; serialization writes "teacherID".
         */
        @SerializedName(value = "teacherID", alternate = {"TeacherID"})
        private String teacherID;
        private int ClassNum;
        private String GradeCode;
        private String SubjectCode;
        /**
         * Filled from Title or CourseName when reading and written as "obj" when serialized, so
         * the output keys differ from the input ones.
         */
        @SerializedName(value = "obj",alternate = {"Title","CourseName"})
        private String Title;
        private int UserID;
        private int CreateBy;
        private int CNum;
        /**
         * Not part of the sample reply; starts false and is toggled through setChecked.
         */
        private boolean isChecked;
        private String CourseDate;

        public String getID() {
            return ID;
        }

        public String getTeacherID() {
            return teacherID;
        }

        public void setTeacherID(String teacherID) {
            this.teacherID = teacherID;
        }

        public int getClassNum() {
            return ClassNum;
        }

        public void setClassNum(int classNum) {
            ClassNum = classNum;
        }

        public String getGradeCode() {
            return GradeCode;
        }

        public String getSubjectCode() {
            return SubjectCode;
        }

        public String getTitle() {
            return Title;
        }

        public String getCourseDate() {
            return CourseDate;
        }

        public void setCourseDate(String courseDate) {
            CourseDate = courseDate;
        }

        public int getUserID() {
            return UserID;
        }

        public int getCreateBy() {
            return CreateBy;
        }

        public int getCNum() {
            return CNum;
        }

        public void setCNum(int CNum) {
            this.CNum = CNum;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
