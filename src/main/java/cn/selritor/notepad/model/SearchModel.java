package cn.selritor.notepad.model;

/**
 * Description: 搜索界面
 */
public class SearchModel extends BaseModel {
}
