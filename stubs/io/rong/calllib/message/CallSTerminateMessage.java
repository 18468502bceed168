// Stand-in for the RongCloud call SDK (not served by any registry): only the members this app calls. No calls happen.
package io.rong.calllib.message;

import android.os.Parcel;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** The record a finished call leaves in a conversation; no calls happen, so none is made here. */
@MessageTag(value = "RC:VSTMsg", flag = MessageTag.ISPERSISTED)
public class CallSTerminateMessage extends MessageContent {
    @Override
    public byte[] encode() {
        return "{}".getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
