package cn.selritor.notepad.bean;

/** A sign-in place: its name, the sign-in time and [longitude, latitude]. */
public class LocationInfoBean {
    private final String name;
    private final String time;
    private final double[] location;

    public LocationInfoBean(String name, String time, double[] location) {
        this.name = name;
        this.time = time;
        this.location = location;
    }
}
