/*
 * Extends HttpResponse2 with a Data object whose SchoolInfoList reuses GoodTeacherSchool.DataBean,
 * so both replies yield the same school type.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodTeacherSchool2 extends HttpResponse2 {

    private DataBean Data;

    public DataBean getData() {
        // A missing Data becomes an empty object, and getSchoolInfoList turns a missing list into
        // an empty one.
        return Data==null?new DataBean():Data;
    }

    public static class DataBean {

        private List<GoodTeacherSchool.DataBean> SchoolInfoList;

        public List<GoodTeacherSchool.DataBean> getSchoolInfoList() {
            return SchoolInfoList == null?new ArrayList<>():SchoolInfoList;
        }

    }
}
