// Stand-in for the RongCloud call SDK (not served by any registry): only the members this app calls. No calls happen.
package io.rong.calllib;

public class RongCallSession {
    public long getStartTime() {
        return 0;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return RongCallCommon.CallMediaType.AUDIO;
    }
}
