/*
 * Holds a group's management switches, each an int, on top of BaseBean. getData returns a new,
 * unstored DataBean when data is absent, so every switch then reads 0. Reading the public data
 * field directly skips that fallback.
 */
package cn.selritor.notepad.bean;

public class GroupManagerStatusBean extends BaseBean{
    public DataBean data;

    public DataBean getData() {
        return data==null?new DataBean():data;
    }

    public static class DataBean {
        private int allProhibitionsSpeak;
        private int isExamine;
        private int isMemberSharing;
        private int onlyLeaderOperation;

        public int getIsExamine() {
            return isExamine;
        }

        public int getIsMemberSharing() {
            return isMemberSharing;
        }

        public int getOnlyLeaderOperation() {
            return onlyLeaderOperation;
        }

        public int getAllProhibitionsSpeak() {
            return allProhibitionsSpeak;
        }
    }
}
