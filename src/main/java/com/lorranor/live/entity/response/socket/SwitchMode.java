/*
 * Read-only holder with a code and a msg at the top level beside data, which carries type,
 * type_val and content, all strings. No value is parsed or checked, and each stays null unless
 * filled from outside.
 */
package com.lorranor.live.entity.response.socket;

public class SwitchMode {
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String type;
        private String content;
        private String type_val;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getType_val() {
            return type_val;
        }
    }
}
