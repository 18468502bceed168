package cn.selritor.notepad.bean.request;

/** Request body for the data id of a point code; sent whole as the JSON body. */
public class PointCodeDataIdReqBean {
}
