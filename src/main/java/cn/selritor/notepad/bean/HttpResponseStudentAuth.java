/*
 * Extends HttpResponse with student, teacher and school ids under data; getData returns null when
 * data is missing, so check it before reading the ids.
 */
package cn.selritor.notepad.bean;

public class HttpResponseStudentAuth extends HttpResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String studentId;
        private String teacherId;
        private String schoolId;

        public String getStudentId() {
            return studentId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getSchoolId() {
            return schoolId;
        }
    }
}
