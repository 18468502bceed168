/*
 * Wraps the runtime-permission flow so subclasses handle one listener instead of checking grants
 * themselves. requestPermission reduces the given permissions to those not yet granted. If none
 * remain, it calls onAllow at once; otherwise it asks the system, whose answer arrives in
 * onRequestPermissionsResult and is sorted into one of the three listener callbacks. The listener
 * must be set before requestPermission, or the outcome reaches no one. The requestCode is passed
 * through unchanged so one listener can tell requests apart.
 */
package cn.selritor.notepad.activity;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: requestPermission asks only for what is not granted yet and reports to the
 * listener set with setPermissionList.
 */
public abstract class BasePermissionActivity extends AppCompatActivity {

    public interface PermissionListener {
        /** 全部权限已授予 */
        void onAllow(int requestCode);

        /** 有权限被拒绝 */
        void onRefuse(int requestCode);

        /** 有权限被拒绝且勾选了不再询问 */
        void onRefuseAndDoNotAsk(int requestCode);
    }

    /**
     * Only one listener is held; a later setPermissionList replaces it, also for a request still
     * waiting on the system dialog.
     */
    private PermissionListener mPermissionListener;

    public void setPermissionList(PermissionListener listener) {
        mPermissionListener = listener;
    }

    /**
     * Example: asking for camera and storage with camera already granted sends only storage to the
     * system dialog. An empty array leaves the denied list empty and goes straight to onAllow.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (mPermissionListener != null) mPermissionListener.onAllow(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionListener == null) return;
        boolean refused = false;
        boolean doNotAsk = false;
        // permissions and grantResults are parallel arrays, so index i pairs each result with its
        // permission. A denied permission with no rationale to show is taken as "do not ask
        // again". One such permission is enough to report onRefuseAndDoNotAsk, even if the others
        // were only refused.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused = true;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    doNotAsk = true;
                }
            }
        }
        // An interrupted request comes back with no results and counts as refused.
        if (grantResults.length == 0) refused = true;
        // Priority: onAllow only when nothing was refused, then the do-not-ask case, then a plain
        // refusal.
        if (!refused) {
            mPermissionListener.onAllow(requestCode);
        } else if (doNotAsk) {
            mPermissionListener.onRefuseAndDoNotAsk(requestCode);
        } else {
            mPermissionListener.onRefuse(requestCode);
        }
    }
}
