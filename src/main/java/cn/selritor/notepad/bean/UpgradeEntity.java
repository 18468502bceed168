/*
 * Reply holder for app upgrade details: versionName, versionCode, a checkUpdate flag, apkUrl, an
 * isConstraint value, upgradeAt, notes, size and md5.
 */
package cn.selritor.notepad.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UpgradeEntity extends BaseBean {

    /**
     * Returns a new empty DataBean when data is missing, so its fields read as null, 0 or false.
     * Nothing given this way is kept in the reply.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    private DataBean data;

    public static class DataBean implements Serializable {

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public boolean isCheckUpdate() {
            return checkUpdate;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public int getIsConstraint() {
            return isConstraint;
        }

        public String getUpgradeAt() {
            return upgradeAt;
        }

        /**
         * Only this getter maps null or empty to ""; the other string getters can return null.
         */
        public String getUpgradeInfo() {
            return TextUtils.isEmpty(upgradeInfo) ? "" : upgradeInfo;
        }

        public String getSize() {
            return size;
        }

        /**
         * Returned as stored; no hashing or checking happens in this class.
         */
        public String getMd5() {
            return md5;
        }

        private String versionName;
        private int versionCode;
        private boolean checkUpdate;
        private String apkUrl;
        private int isConstraint;
        private String upgradeAt;
        private String upgradeInfo;
        private String size;
        private String md5;
    }

}
