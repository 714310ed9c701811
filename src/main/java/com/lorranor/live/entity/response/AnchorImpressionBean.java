package com.lorranor.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

/**
 * Answer whose payload is a list of impressions: name, colour, id and two int selection fields.
 */
public class AnchorImpressionBean extends BaseResponse<List<AnchorImpressionBean.AnchorImpression>> {
    public static class AnchorImpression {
        private String name;
        private int anchor_select;
        private int user_select;
        private String color;
        private String id;

        public String getName() {
            return name;
        }

        public int getAnchor_select() {
            return anchor_select;
        }

        public int getUser_select() {
            return user_select;
        }

        public String getColor() {
            return color;
        }

        public String getId() {
            return id;
        }

        /**
         * The only setter, so user_select is the one field a screen can change after parsing.
         */
        public void setUser_select(int user_select) {
            this.user_select = user_select;
        }
    }
}
