/*
 * Read-only wrapper whose DataBean pairs a pk id and type with ActiveInfo and TargetInfo objects.
 * These are shared classes, not nested beans as in AskPk. With no setters, each field stays null
 * unless it is filled from outside.
 */
package com.lorranor.live.entity.response.socket;

public class BeginPk {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pk_id;
        private String pk_type;
        private ActiveInfo active_info;
        private TargetInfo target_info;

        public String getPk_id() {
            return pk_id;
        }

        public String getPk_type() {
            return pk_type;
        }

        public ActiveInfo getActive_info() {
            return active_info;
        }

        public TargetInfo getTarget_info() {
            return target_info;
        }
    }
}
