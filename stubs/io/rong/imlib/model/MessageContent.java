// Stand-in for the RongCloud IM SDK (not served by any registry): only the members this app calls.
package io.rong.imlib.model;

import android.os.Parcelable;

/** A message body: encode() gives the JSON bytes sent; subclasses decode in a (byte[]) constructor. */
public abstract class MessageContent implements Parcelable {
    protected String extra;
    private boolean destruct;

    public abstract byte[] encode();

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
