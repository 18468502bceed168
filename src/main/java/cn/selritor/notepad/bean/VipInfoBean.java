/*
 * Parses a list of VIP records, one read-only VipInfoTemp per entry with id, name, level and
 * expireDate as a long. The list stays null when the reply has no data.
 */
package cn.selritor.notepad.bean;

import java.util.List;

public class VipInfoBean extends BaseBean {
    private List<VipInfoTemp> data;

    public List<VipInfoTemp> getData() {
        return data;
    }

    public static class VipInfoTemp {
        private String id;
        private String name;
        /** 会员等级，0 为普通用户 */
        private int type;
        private long expireDate;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public long getExpireDate() {
            return expireDate;
        }
    }
}
