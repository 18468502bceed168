package cn.selritor.notepad.bean.request;

import cn.selritor.notepad.bean.BaseBean;

/** data is the data id that selects the point data. */
public class PointCodeDataIdRespBean extends BaseBean {

    private String data;

    public String getData() { return data; }
}
