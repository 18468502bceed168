package cn.selritor.notepad.bean;

/** EventBus event: the smart pen connected (true) or disconnected (false). */
public class EventPentBean {
    private final boolean connect;

    public EventPentBean(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnect() { return connect; }
}
