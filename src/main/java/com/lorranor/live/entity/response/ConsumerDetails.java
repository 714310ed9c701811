/*
 * Consumption detail list: BaseResponse carries a list of DataBean rows. Each row holds a creation
 * time, a type and trade type, each paired with a remark string, and three amount-like fields:
 * total, bean and frog. Every field is a String, so any arithmetic needs parsing by the caller.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class ConsumerDetails extends BaseResponse<List<ConsumerDetails.DataBean>> {
    /**
     * Each row is read-only; a remark field sits beside its code field, for example type next to
     * type_remark.
     */
    public static class DataBean {
        private String create_time;
        private String type;
        private String type_remark;
        private String trade_type;
        /**
         * The amount fields total, bean and frog are text; parsing something like "1.50" to a
         * number is left to the caller, who must also handle null.
         */
        private String total;
        private String bean;
        private String trade_type_remark;
        private String frog;

        public String getCreate_time() {
            return create_time;
        }

        public String getType() {
            return type;
        }

        public String getType_remark() {
            return type_remark;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public String getTotal() {
            return total;
        }

        public String getBean() {
            return bean;
        }

        public String getTrade_type_remark() {
            return trade_type_remark;
        }

        public String getFrog() {
            return frog;
        }
    }
}
