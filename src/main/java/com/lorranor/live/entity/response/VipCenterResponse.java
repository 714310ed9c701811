/*
 * Groups three read-only parts: a list of VipsBean, one UserBean and a list of MenusBean, each
 * reached through its getter. The nested static classes hold only string fields with getters, so
 * every value is null until assigned, and a list may be null rather than empty.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class VipCenterResponse {
    private List<VipsBean> vips;
    private UserBean user;
    private List<MenusBean> menus;

    public List<VipsBean> getVips() {
        return vips;
    }

    public UserBean getUser() {
        return user;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public static class MenusBean {
        private String name;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * vip_expire_str is kept as ready text, and vip_status is a string rather than a number or
     * flag.
     */
    public static class UserBean {
        private String vip_status;
        private String vip_expire_str;
        private String avatar;
        private String nickname;

        public String getVip_status() {
            return vip_status;
        }

        public String getVip_expire_str() {
            return vip_expire_str;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * price is held as a string, so any arithmetic on it needs parsing by the caller.
     */
    public static class VipsBean {
        private String id;
        private String name;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
