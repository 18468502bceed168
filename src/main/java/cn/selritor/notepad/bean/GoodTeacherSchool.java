/*
 * Extends HttpResponse2 with a list of schools, each with an id, a name and a code, returned
 * without null checks.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodTeacherSchool extends HttpResponse2 {

    /**
     * ID : 28
     * SchoolCode :
     */
    
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data==null?new ArrayList<>():Data;
    }

    public static class DataBean {
        private String ID;
        private String SchoolName;

        public String getID() {
            return ID;
        }

        public String getSchoolName() {
            return SchoolName;
        }

        public String getSchoolCode() {
            return SchoolCode;
        }

        /**
         * Empty in the sample and returned unchanged.
         */
        private String SchoolCode;
    }
}
