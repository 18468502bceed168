package cn.selritor.notepad.bean;

import java.util.List;

/** Reply of the all-books request: the printed-form metadata of every supported book. */
public class NoteBookBean extends BaseBean {
    private List<NoteFormMetaBean> data;

    public List<NoteFormMetaBean> getData() {
        return data;
    }

    public void setData(List<NoteFormMetaBean> data) {
        this.data = data;
    }
}
