/*
 * Parses the VIP store reply into data, which holds an expiry string, the open flag and a list of
 * VipType goods. Each good carries an id, name, level, two BigDecimal prices and the text of its
 * rights. Prices and lists have no null defaults, unlike OrderBean's refund.
 */
package cn.selritor.notepad.bean;

import java.math.BigDecimal;
import java.util.List;

/** VIP goods on sale, the user's expiry date and whether buying is open. */
public class VipGoodsServerBean extends BaseBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String expireDate;
        private boolean open;
        private List<VipType> vipTypes;

        public String getExpireDate() { return expireDate; }
        public boolean isOpen() { return open; }
        public List<VipType> getVipTypes() { return vipTypes; }
    }

    public static class VipType {
        private String id;
        private String name;
        private int type;
        private BigDecimal originalPrice;
        private BigDecimal discountedPrice;
        private List<String> rights;
        /**
         * Gson skips transient fields by default, so canBuy is never taken from the reply. It
         * starts false and changes only through setCanBuy.
         */
        private transient boolean canBuy;

        public String getId() { return id; }
        public String getName() { return name; }
        public int getType() { return type; }
        public BigDecimal getOriginalPrice() { return originalPrice; }
        public BigDecimal getDiscountedPrice() { return discountedPrice; }
        public List<String> getRights() { return rights; }
        public boolean isCanBuy() { return canBuy; }
        public void setCanBuy(boolean canBuy) { this.canBuy = canBuy; }
    }
}
