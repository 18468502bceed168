/*
 * Holds one contact's name and number plus the sort letters used to group it; the number and
 * sort-letter getters give "" for a null field.
 */
package cn.selritor.notepad.bean;

import cn.selritor.notepad.util.StringUtil;

public class ContactListBean {

    private String name;           //成员nickName
    private String number;         //成员uid
    /**
     * The constructor does not set this, so it stays null until setSortLetters is called, and
     * getSortLetters reports "" meanwhile.
     */
    private String sortLetters;    //显示拼音的首字母

    public ContactListBean(String name, String number) {
        super();
        this.name = name;
        this.number = number;
    }

    public String getName() {
        // Returns the stored name after it passes through StringUtil.replaceBlank, so callers get
        // the processed value rather than the raw field.
        return StringUtil.replaceBlank(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number == null ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSortLetters() {
        return sortLetters == null ? "" : sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

}
