package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

/** Reply of the paper-cut service: one entry per image sent. */
public class AssistSearchQuestionArrayBean {
    private List<AssistSearchQuestionBean> list;

    public List<AssistSearchQuestionBean> geList() { return list == null ? new ArrayList<>() : list; }
}
