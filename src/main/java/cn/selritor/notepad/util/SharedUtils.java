/*
 * Keeps app settings in one private SharedPreferences file: privacy consent, the audio-call notice
 * and whether a newer version is known. Every getter returns false or an empty string until its
 * key is set. Every setter uses apply, which updates memory at once and writes to disk in the
 * background. The version flag and name are both set by setUpgradeInfo, but setVersionStatus
 * changes only the flag.
 */
package cn.selritor.notepad.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.selritor.notepad.bean.UpgradeEntity;

public class SharedUtils {

    /** App-wide settings that are kept across logins. */
    public static class SharedPreferenceUtils {
        private static final String TABLE_NAME = "app_setting";
        private static final String AGREE_PRIVACY = "agreePrivacy";
        private static final String AUDIO_CALL_LIMIT = "audioCallLimit";
        private static final String VERSION_STATUS = "versionStatus";
        private static final String VERSION_NAME = "versionName";

        private static SharedPreferences sp(Context context) {
            // Going through the application context means any Context, including an Activity, can
            // be passed without being held.
            return context.getApplicationContext().getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
        }

        public static boolean isAgreePrivacy(Context context) {
            return sp(context).getBoolean(AGREE_PRIVACY, false);
        }

        public static void setAgreePrivacy(Context context, boolean agree) {
            sp(context).edit().putBoolean(AGREE_PRIVACY, agree).apply();
        }

        /** Whether the audio call notice has been confirmed. */
        public static boolean audioCallLimit(Context context) {
            return sp(context).getBoolean(AUDIO_CALL_LIMIT, false);
        }

        public static void setAudioCallLimit(Context context, boolean confirmed) {
            sp(context).edit().putBoolean(AUDIO_CALL_LIMIT, confirmed).apply();
        }

        /** True while a newer version is known. */
        public static boolean getVersionStatus(Context context) {
            return sp(context).getBoolean(VERSION_STATUS, false);
        }

        public static void setVersionStatus(Context context, boolean hasNew) {
            // Only the flag changes here, and the stored version name stays as it was.
            sp(context).edit().putBoolean(VERSION_STATUS, hasNew).apply();
        }

        public static String getVersionName(Context context) {
            // Empty until setUpgradeInfo has stored a name.
            return sp(context).getString(VERSION_NAME, "");
        }

        /** Remembers the newer version reported by the server. */
        public static void setUpgradeInfo(Context context, UpgradeEntity.DataBean data) {
            // Both keys go into one edit, so the flag and the name are applied together.
            sp(context).edit().putBoolean(VERSION_STATUS, true)
                    .putString(VERSION_NAME, data.getVersionName()).apply();
        }
    }
}
