package cn.selritor.notepad.bean;

/** Reply of the page point-code request: the same stroke batches as BookPointDrawDotBean. */
public class BookPointCodeBean extends BookPointDrawDotBean {
}
