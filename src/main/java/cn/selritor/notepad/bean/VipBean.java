/*
 * A VIP record filled through setters. Only type can be read back, so id, name and expireDate are
 * written here but never read through this class.
 */
package cn.selritor.notepad.bean;

public class VipBean {
    private String id;
    private String name;
    /** VIP等级，0 为未开通 */
    private int type;
    private long expireDate;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }
}
