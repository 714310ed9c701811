// Plain stand-in for the Umeng push SDK (com.umeng.message.common.inter).
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String status;
        public String msg;
    }
}
