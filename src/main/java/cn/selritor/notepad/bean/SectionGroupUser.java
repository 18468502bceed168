/*
 * Wraps a PublishTeacherBean.GroupUserBean as a row for the library's sectioned list adapter.
 */
package cn.selritor.notepad.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class SectionGroupUser extends SectionEntity<PublishTeacherBean.GroupUserBean> implements Serializable {

    /**
     * Builds a header row when isHeader is true, carrying header text and no user.
     */
    public SectionGroupUser(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionGroupUser(PublishTeacherBean.GroupUserBean groupUserBean) {
        super(groupUserBean);
    }
}
