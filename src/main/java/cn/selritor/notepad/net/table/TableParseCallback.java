/*
 * Receives one merged table, or null on any failure.
 */
package cn.selritor.notepad.net.table;

import cn.selritor.notepad.bean.TableParseBean;

public interface TableParseCallback {
    void onResult(TableParseBean.TableInfo tableInfo);
}
