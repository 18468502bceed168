package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class BaseStringListBean extends BaseBean {
    private List<String> data;

    /** Never null: a missing list reads as empty. */
    public List<String> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
