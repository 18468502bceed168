/*
 * Callback that passes the int position of a clicked item to its receiver.
 */
package cn.selritor.notepad.popup;

public interface PopupListener {
    void click(int pos);
}
