/*
 * Command list response: BaseResponse is parameterized with a list of DataBean items, each
 * wrapping one command string.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class CommandListBean extends BaseResponse<List<CommandListBean.DataBean>> implements Serializable {
    /**
     * DataBean is Serializable too; Java serialization of any object graph that contains these
     * items would otherwise fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String command;

        public String getCommand() {
            return command;
        }
    }
}
