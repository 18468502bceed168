package cn.selritor.notepad.bean;

/** A smart pen: its Bluetooth address (id), display name and connection state. */
public class PenBean {
    private String id;
    private String name;
    private boolean connect;

    public PenBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isConnect() { return connect; }
    public void setConnect(boolean connect) { this.connect = connect; }
}
