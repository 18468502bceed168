/*
 * Reply holder that reuses NoteCloudBookBean.DataBean as its payload; getData returns null when
 * unset.
 */
package cn.selritor.notepad.bean;

public class ShareDataBean extends BaseBean {
    public NoteCloudBookBean.DataBean getData() {
        return data;
    }

    public void setData(NoteCloudBookBean.DataBean data) {
        this.data = data;
    }

    private NoteCloudBookBean.DataBean data;
}
