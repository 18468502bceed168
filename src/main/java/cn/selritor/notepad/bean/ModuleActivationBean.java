/*
 * Models one activation card. The type, background resource and code are fixed by the constructor;
 * active and activating are the state that can change.
 */
package cn.selritor.notepad.bean;

public class ModuleActivationBean {
    /** CT、CO、CE */
    private final String type;
    /** 卡片背景 */
    private final int resource;
    private boolean active;
    /** 已点开激活码输入框 */
    private boolean activating;
    /**
     * code is stored but has no getter, so nothing can read it through this class.
     */
    private final String code;

    /**
     * activating is not a parameter and starts false.
     */
    public ModuleActivationBean(String type, int resource, boolean active, String code) {
        this.type = type;
        this.resource = resource;
        this.active = active;
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public int getResource() {
        return resource;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActivating() {
        return activating;
    }

    public void setActivating(boolean activating) {
        this.activating = activating;
    }
}
