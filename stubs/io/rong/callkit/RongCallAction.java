// Stand-in for the RongCloud call SDK (not served by any registry): only the members this app calls. No calls happen.
package io.rong.callkit;

public enum RongCallAction {
    ACTION_OUTGOING_CALL("ACTION_OUTGOING_CALL"), ACTION_INCOMING_CALL("ACTION_INCOMING_CALL");

    private final String name;

    RongCallAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
