/*
 * Response wrapper for a paged flow log. DataBean holds a page count and a list of monthly groups;
 * each ListBeanX holds a month, its millet and rmb totals as strings, and the FlowLogInfo entries
 * for that month. Nothing here computes or checks the totals.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

public class MilletFlowLogInfo extends BaseResponse<MilletFlowLogInfo.DataBean> {

    public static class DataBean {

        /**
         * As an int field it defaults to 0 when unset.
         */
        private int pages;
        private List<ListBeanX> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public static class ListBeanX {

            private String month;
            private String total_millet;
            private String total_rmb;
            /**
             * Entries for this group's month. Both levels use the name list, so getList on
             * DataBean returns groups while getList on ListBeanX returns entries.
             */
            private List<FlowLogInfo> list;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getTotal_millet() {
                return total_millet;
            }

            public void setTotal_millet(String total_millet) {
                this.total_millet = total_millet;
            }

            public String getTotal_rmb() {
                return total_rmb;
            }

            public void setTotal_rmb(String total_rmb) {
                this.total_rmb = total_rmb;
            }

            public List<FlowLogInfo> getList() {
                return list;
            }

            public void setList(List<FlowLogInfo> list) {
                this.list = list;
            }
        }
    }
}
