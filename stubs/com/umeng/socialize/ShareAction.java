// Stand-in for Umeng share (com.umeng.socialize, not served by any registry): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * open() shows the display list in a chooser dialog and hands the pick to the board callback;
 * share() passes the text or image to the system share sheet, titled with the platform.
 */
public class ShareAction {
    /**
     * The text and image travel through the Android system share sheet here. Umeng's own share()
     * sends them directly to the chosen platform's app instead.
     */
    private final Context context;
    private SHARE_MEDIA[] displayList = {};
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMImage image;
    private String text;

    public ShareAction(Context context) {
        this.context = context;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) names[i] = displayList[i].getShowWord();
        // A plain list dialog takes the place of Umeng's share board panel here.
        new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> {
                    if (boardListener != null) boardListener.onclick(new SnsPlatform(displayList[which]), displayList[which]);
                })
                .show();
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        if (image != null && image.asBitmap() != null) {
            try {
                File dir = new File(context.getCacheDir(), "share");
                dir.mkdirs();
                File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    image.asBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                Uri uri = FileProvider.getUriForFile(context, PlatformConfig.fileProvider, file);
                send.setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IOException | RuntimeException e) {
                Log.w("ShareAction", "image not shared", e);
                return;
            }
        } else {
            send.setType("text/plain");
        }
        if (text != null) send.putExtra(Intent.EXTRA_TEXT, text);
        // The platform only sets the chooser's title in this stub. In Umeng, it decides which app
        // gets the content.
        Intent chooser = Intent.createChooser(send, platform == null ? null : platform.getShowWord());
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
