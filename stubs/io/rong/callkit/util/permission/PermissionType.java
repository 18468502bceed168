// Stand-in for the RongCloud call SDK (not served by any registry): only the members this app calls. No calls happen.
package io.rong.callkit.util.permission;

import android.Manifest;

public enum PermissionType {
    AUDIO(Manifest.permission.RECORD_AUDIO), CAMERA(Manifest.permission.CAMERA);

    private final String permission;

    PermissionType(String permission) {
        this.permission = permission;
    }

    public String getPermissionName() {
        return permission;
    }
}
