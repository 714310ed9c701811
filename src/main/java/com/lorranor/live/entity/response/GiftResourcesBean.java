/*
 * Gift resource list: the BaseResponse payload is a list of entries, each a file, id and size as
 * strings.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class GiftResourcesBean extends BaseResponse<List<GiftResourcesBean.DataBean>> {
    public static class DataBean {
        private String file;
        private String id;
        private String size;

        public String getFile() {
            return file;
        }

        public String getId() {
            return id;
        }

        /**
         * Size is text; callers need to parse it before doing any arithmetic or comparison.
         */
        public String getSize() {
            return size;
        }
    }
}
