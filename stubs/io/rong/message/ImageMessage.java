// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** An image: the sender's local file is uploaded before sending and its URL (the remote Uri) travels as the image's address. */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private volatile Uri mediaUrl;
    private boolean isFull;

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String url = o.optString("imageUri", null);
            mediaUrl = url == null ? null : Uri.parse(url);
            isFull = o.optBoolean("isFull");
            extra = o.optString("extra", null);
        } catch (Exception ignored) {
        }
    }

    public static ImageMessage obtain(Uri localUri) {
        return obtain(localUri, localUri, false);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return obtain(thumUri, localUri, false);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        m.isFull = isFull;
        return m;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return mediaUrl;
    }

    public void setRemoteUri(Uri remoteUri) {
        mediaUrl = remoteUri;
    }

    public Uri getMediaUrl() {
        return mediaUrl != null ? mediaUrl : localUri;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    /**
     * This stub encodes only the image address, isFull and extra. The SDK's RC:ImgMsg also carries
     * a base64 thumbnail, so thumUri is never sent here and a decoded message has none.
     */
    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            Uri u = getMediaUrl();
            o.putOpt("imageUri", u == null ? null : u.toString());
            o.put("isFull", isFull);
            o.putOpt("extra", extra);
        } catch (Exception ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, new String(encode(), StandardCharsets.UTF_8));
        ParcelUtils.writeToParcel(dest, localUri == null ? null : localUri.toString());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            ImageMessage m = new ImageMessage(ParcelUtils.readFromParcel(in).getBytes(StandardCharsets.UTF_8));
            String local = ParcelUtils.readFromParcel(in);
            m.localUri = local == null ? null : Uri.parse(local);
            return m;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
