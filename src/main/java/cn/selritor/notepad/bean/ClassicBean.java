package cn.selritor.notepad.bean;

/** A trade a team can be classified under. */
public class ClassicBean {
    private String name;

    public String getName() { return name; }
}
