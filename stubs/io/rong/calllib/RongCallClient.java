// Stand-in for the RongCloud call SDK (not served by any registry): only the members this app calls. A plain call without media.
package io.rong.calllib;

/** Holds the one call in progress, from its call screen's start until it is hung up. */
public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private RongCallSession session;
    private Runnable onHangUp;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    /** The call in progress, or null. */
    public synchronized RongCallSession getCallSession() {
        return session;
    }

    /** Starts a call (the call screen does); onHangUp runs when it ends. */
    public synchronized void startCall(RongCallCommon.CallMediaType type, Runnable onHangUp) {
        session = new RongCallSession(type);
        this.onHangUp = onHangUp;
    }

    public void hangUpCall() {
        Runnable end;
        synchronized (this) {
            end = onHangUp;
            session = null;
            onHangUp = null;
        }
        if (end != null) end.run();
    }
}
