/*
 * Menu response whose BaseResponse payload is a list of DataBean entries, each a name and a menu
 * id.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class CommandMenuBean extends BaseResponse<List<CommandMenuBean.DataBean>> {
    public static class DataBean {
        private String name;
        /**
         * The menu id is kept as a String, so ids such as "07" and "7" count as different values.
         */
        private String menu_id;

        public String getName() {
            return name;
        }

        public String getMenu_id() {
            return menu_id;
        }
    }
}
