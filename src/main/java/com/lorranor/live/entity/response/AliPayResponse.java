/*
 * Holds a payment response made of a raw third_data string and a TradeDataBean with the trade's
 * identifiers, method and fee, all kept as strings.
 */
package com.lorranor.live.entity.response;

public class AliPayResponse {

    /**
     * Passed through as one opaque string; nothing in this class parses or checks it.
     */
    private String third_data;
    private TradeDataBean trade_data;

    public String getThird_data() {
        return third_data;
    }

    public void setThird_data(String third_data) {
        this.third_data = third_data;
    }

    public TradeDataBean getTrade_data() {
        return trade_data;
    }

    public void setTrade_data(TradeDataBean trade_data) {
        this.trade_data = trade_data;
    }

    /**
     * Every field here is a String, including total_fee, so amounts arrive as text and any
     * comparison or sum needs parsing by the caller; unset fields read as null.
     */
    public static class TradeDataBean {

        private String trade_no;
        private String rel_no;
        private String rel_type;
        private String pay_method;
        private String total_fee;

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getRel_no() {
            return rel_no;
        }

        public void setRel_no(String rel_no) {
            this.rel_no = rel_no;
        }

        public String getRel_type() {
            return rel_type;
        }

        public void setRel_type(String rel_type) {
            this.rel_type = rel_type;
        }

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }
    }
}
