package cn.selritor.notepad.bean;

import java.util.List;

import cn.selritor.notepad.room.DrawDot;

/** Stored pen strokes of a page: per point code (codeIdStr) its dots. */
public class BookPointDrawDotBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String codeIdStr;
        private List<DrawDot> text;

        public String getCodeIdStr() { return codeIdStr; }
        public List<DrawDot> getText() { return text; }
    }
}
