/*
 * Read-only reply to creating an order. No field has a setter, so the object is only read: data
 * holds the trade number, an optional refund amount and a WxOrderInfo of six string parameters. A
 * missing data or wxOrderInfo stays null, so callers check it before reading deeper.
 */
package cn.selritor.notepad.bean;

import java.math.BigDecimal;

/** A created order: its trade number, the WeChat pay parameters and any refund due. */
public class OrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String out_trade_no;
        private BigDecimal return_fee;
        private WxOrderInfo wxOrderInfo;

        public String getOut_trade_no() { return out_trade_no; }
        /**
         * An absent return_fee reads as BigDecimal.ZERO, so callers can compare it or add it
         * without a null check.
         */
        public BigDecimal getReturn_fee() { return return_fee == null ? BigDecimal.ZERO : return_fee; }
        public WxOrderInfo getWxOrderInfo() { return wxOrderInfo; }
    }

    public static class WxOrderInfo {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        public String getSign() { return sign; }
    }
}
