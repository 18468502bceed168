package cn.selritor.notepad.bean;

/** Reply of the translate request; no field of it is read. */
public class Translation {
}
