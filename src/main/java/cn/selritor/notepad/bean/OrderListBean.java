/*
 * Read-only list of the user's orders. Each DataBean row keeps type, name, logistics, creation
 * date, order number and price as received. Rows are Serializable and can also be built by hand
 * through the six-argument constructor. A missing data list stays null.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;
import java.util.List;

/** The user's orders; type 1 is a virtual good, others are shipped. */
public class OrderListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private int type;
        private String name;
        private String logistics;
        private String createDate;
        private String orderNo;
        private String orderPrice;

        /**
         * Arguments follow field order, and price and date stay strings, so no formatting or
         * parsing happens here.
         */
        public DataBean(int type, String name, String logistics, String createDate, String orderNo, String orderPrice) {
            this.type = type;
            this.name = name;
            this.logistics = logistics;
            this.createDate = createDate;
            this.orderNo = orderNo;
            this.orderPrice = orderPrice;
        }

        public int getType() { return type; }
        public String getName() { return name; }
        public String getCreateDate() { return createDate; }
        public String getOrderNo() { return orderNo; }
        public String getOrderPrice() { return orderPrice; }
    }
}
