/*
 * Extends HttpResponse2 with a list of provinces, each an id and a name; a missing list reads as
 * empty.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodTeacherProvince extends HttpResponse2 {

    /**
     * ID : 6
     * ProvinceName : 安徽
     */

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data==null?new ArrayList<>():Data;
    }

    public static class DataBean {
        /**
         * A string here, although the sample value is numeric (6), and returned as is.
         */
        private String ID;
        private String ProvinceName;

        public String getID() {
            return ID;
        }

        public String getProvinceName() {
            return ProvinceName;
        }
    }
}
