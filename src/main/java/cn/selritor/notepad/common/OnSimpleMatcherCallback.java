/*
 * Reports whether matching succeeded, together with the list of TableParseBean cells.
 */
package cn.selritor.notepad.common;

import cn.selritor.notepad.bean.TableParseBean;

import java.util.ArrayList;

public interface OnSimpleMatcherCallback {
    void onResult(boolean success, ArrayList<TableParseBean.CellInfo> cellInfos);
}
