// Stand-in for the RongCloud call SDK (not served by any registry): only the members this app calls. A plain call without media.
package io.rong.calllib;

public class RongCallSession {
    private final RongCallCommon.CallMediaType mediaType;
    private final long startTime = System.currentTimeMillis();

    RongCallSession(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public long getStartTime() {
        return startTime;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }
}
