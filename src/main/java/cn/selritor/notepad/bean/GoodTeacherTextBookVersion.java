/*
 * Holds a reply's textbook versions as code and name pairs beside HttpResponse2's status fields;
 * getData yields a new, unstored empty list when Data is absent.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;

public class GoodTeacherTextBookVersion extends HttpResponse2 {

    private ArrayList<DataBean> Data;

    public ArrayList<DataBean> getData() {
        return Data == null ? new ArrayList<DataBean>() : Data;
    }

    public static class DataBean {
        private int ID;
        private String Code;
        private String Name;
        private int Sort;
        private int IsDefault;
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
