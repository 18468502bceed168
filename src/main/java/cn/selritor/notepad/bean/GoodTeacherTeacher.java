/*
 * Holds a reply's teacher list, with an ID and a name per teacher, on top of HttpResponse2's
 * status fields; both getters turn absent values into empty ones.
 */
package cn.selritor.notepad.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoodTeacherTeacher extends HttpResponse2 {

    private DataBean Data;

    public DataBean getData() {
        // While Data is null, each call builds a fresh DataBean that is never stored, so any edits
        // made to it are lost.
        return Data == null ? new DataBean() : Data;
    }

    public static class DataBean {
        /**
         * Gson fills this one field from whichever of "obj", "SchoolUserInfoList" or "UserList"
         * the reply uses, so one type reads several reply shapes.
         */
        @SerializedName(alternate = {"SchoolUserInfoList", "UserList"}, value = "obj")
        private List<Teacher> teacher;

        public List<Teacher> getTeacher() {
            return teacher == null ? new ArrayList<Teacher>() : teacher;
        }
    }

    public static class Teacher {
        private String ID;
        private String TrueName;

        public String getID() {
            return ID;
        }

        public String getTrueName() {
            return TrueName;
        }
    }
}
