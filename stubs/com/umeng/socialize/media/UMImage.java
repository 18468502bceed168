// Stand-in for Umeng share (com.umeng.socialize, not served by any registry): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
