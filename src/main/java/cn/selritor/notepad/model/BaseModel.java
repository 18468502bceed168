package cn.selritor.notepad.model;

/**
 * Base of all models. Requests are built with RequestParams in the subclasses.
 */
public class BaseModel {
}
