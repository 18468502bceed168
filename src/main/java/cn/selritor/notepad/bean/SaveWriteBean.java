/*
 * Reply holder for a nested writeIcon string.
 */
package cn.selritor.notepad.bean;

public class SaveWriteBean extends BaseBean {


    /**
     * Never returns null: a missing data yields a new empty DataBean whose getter gives "".
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    private DataBean data;

    public static class DataBean {
        public String getWriteIcon() {
            return writeIcon == null ? "" : writeIcon;
        }

        private String writeIcon;
    }
}
