// Stand-in for the RongCloud call SDK (not served by any registry): only the members this app calls. No calls happen.
package io.rong.callkit.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import io.rong.callkit.util.permission.PermissionType;

public class RongCallPermissionUtil {
    public static PermissionType[] getAudioCallPermissions() {
        return new PermissionType[]{PermissionType.AUDIO};
    }

    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void showRequestPermissionFailedAlter(Context context, String[] permissions, int[] grantResults) {
        Toast.makeText(context, "未获得通话所需权限", Toast.LENGTH_SHORT).show();
    }
}
