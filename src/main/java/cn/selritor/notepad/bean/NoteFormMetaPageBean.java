package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.List;

/** One page of a form with the archive frames on it. */
public class NoteFormMetaPageBean implements Serializable {
    private int pageId;
    private List<NoteFormMetaPageFrameBean> frame;

    public int getPageId() { return pageId; }
    public List<NoteFormMetaPageFrameBean> getFrame() { return frame; }
}
