package cn.selritor.notepad.bean;

import android.graphics.drawable.Drawable;

/** A picture for the viewer: a path/URL, or a drawable already on screen. */
public class LookPictureBean {
    private String path;
    private Drawable drawable;

    public String getPath() { return path; }

    public LookPictureBean setPath(String path) {
        this.path = path;
        return this;
    }

    public Drawable getDrawable() { return drawable; }
    public void setDrawable(Drawable drawable) { this.drawable = drawable; }
}
