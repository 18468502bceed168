// Stand-in for the RongCloud call SDK (not served by any registry): only the members this app calls. No calls happen.
package io.rong.calllib;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    /** There is never a call in progress. */
    public RongCallSession getCallSession() {
        return null;
    }

    public void hangUpCall() {
    }
}
