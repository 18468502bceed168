/*
 * Empty interface with no methods, extended directly or through ContactListView by the callback
 * interfaces shown here as their common type.
 */
package cn.selritor.notepad.view;

public interface IBaseView {
}
