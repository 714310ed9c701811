/*
 * Start-up configuration response. It gathers top-level strings such as access_token, water_marker
 * and weapp_appid with many nested groups: alert texts, base names and units, activity switches,
 * start-screen media, live navigation tabs, default phone code, user switches, shop, teenager mode
 * and customer service. Every member is read-only through getters. Flag values are a mix of String
 * and int across the groups, so each must be compared with the matching type. Most nested groups
 * are flat, apart from AppStartBean, which nests contents and then an image.
 */
package com.lorranor.live.entity.response;

import com.star.baselibrary.bean.H5UrlBean;

import java.util.List;

public class InitAppResponse {
    private Alert_detailBean alert_detail;
    /**
     * The token is a plain String; nothing here stores, refreshes or checks it.
     */
    private String access_token;
    private DistributeBean distribute;
    private FirstinvestBean firstinvest;
    private AppBaseInfoBean app_base_info;
    private String open_anchor_type;
    private RegisterBean register;
    private ActivityBean activity;
    /**
     * Typed as Object, so the shape is not fixed here; callers must test and cast what
     * getLast_package returns, which may be null.
     */
    private Object last_package;
    /**
     * Two plain string lists, each null when absent; the getters return the references themselves.
     */
    private List<String> hot_keywords;
    private List<String> refresh_text;
    /**
     * Navigation tabs, each a name with an int id; the id reads 0 when missing.
     */
    private List<LiveNavBean> live_nav;
    private AppStartBean app_start;
    private PhoneCodeBean phone_code;
    private UserBean user;
    private String water_marker;
    private String charge_rec_duration;
    /**
     * Type comes from the base library rather than being nested here.
     */
    private H5UrlBean h5_urls;
    private ShopBean shop;
    /**
     * Read-only groups whose int flags read 0 when absent, so a missing flag looks the same as an
     * explicit 0.
     */
    private TeenagerBean teenager;
    private CustomerServiceBean customer_service;
    private String weapp_appid;

    public Alert_detailBean getAlert_detail() {
        return alert_detail;
    }

    public String getAccess_token() {
        return access_token;
    }

    public DistributeBean getDistribute() {
        return distribute;
    }

    public FirstinvestBean getFirstinvest() {
        return firstinvest;
    }

    public AppBaseInfoBean getApp_base_info() {
        return app_base_info;
    }

    public String getOpen_anchor_type() {
        return open_anchor_type;
    }

    public RegisterBean getRegister() {
        return register;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public Object getLast_package() {
        return last_package;
    }

    public List<String> getHot_keywords() {
        return hot_keywords;
    }

    public List<String> getRefresh_text() {
        return refresh_text;
    }

    public List<LiveNavBean> getLive_nav() {
        return live_nav;
    }

    public AppStartBean getApp_start() {
        return app_start;
    }

    public PhoneCodeBean getPhone_code() {
        return phone_code;
    }

    public UserBean getUser() {
        return user;
    }

    public String getWater_marker() {
        return water_marker;
    }

    public String getCharge_rec_duration() {
        return charge_rec_duration;
    }

    public H5UrlBean getH5_urls() {
        return h5_urls;
    }

    public ShopBean getShop() {
        return shop;
    }

    public TeenagerBean getTeenager() {
        return teenager;
    }

    public CustomerServiceBean getCustomer_service() {
        return customer_service;
    }

    public String getWeapp_appid() {
        return weapp_appid;
    }

    /**
     * Mixed types: lottery and red packet status are Strings, while the other five flags are ints.
     * A check like "1".equals(...) fits the first two, and == 1 fits the rest.
     */
    public static class ActivityBean {
        private String lottery_status;
        private String red_packet_status;
        private int is_dynamic_open;
        private int is_user_task_open;
        private int agent_front_status;
        private int team_status;
        private int private_letter_status;

        public String getLottery_status() {
            return lottery_status;
        }

        public String getRed_packet_status() {
            return red_packet_status;
        }

        public int getIs_dynamic_open() {
            return is_dynamic_open;
        }

        public int getIs_user_task_open() {
            return is_user_task_open;
        }

        public int getAgent_front_status() {
            return agent_front_status;
        }

        public int getTeam_status() {
            return team_status;
        }

        public int getPrivate_letter_status() {
            return private_letter_status;
        }
    }

    /**
     * Text for a start-up alert plus titles and urls for two login links; all plain strings.
     */
    public static class Alert_detailBean {
        private String login_service_title;
        private String login_service_url;
        private String login_private_title;
        private String login_private_url;
        private String alert_title;
        private String alert_content;

        public String getLogin_service_title() {
            return login_service_title;
        }

        public String getLogin_service_url() {
            return login_service_url;
        }

        public String getLogin_private_title() {
            return login_private_title;
        }

        public String getLogin_private_url() {
            return login_private_url;
        }

        public String getAlert_title() {
            return alert_title;
        }

        public String getAlert_content() {
            return alert_content;
        }
    }

    /**
     * Unit and name strings used for display text; nothing here formats or combines them.
     */
    public static class AppBaseInfoBean {
        private String app_recharge_unit;
        private String app_balance_unit;
        private String app_millet_unit;
        private String live_room_name;
        private String agent_name;
        private String app_prefix_name;
        private String app_name;
        private String contact_tel;
        private String app_account_name;

        public String getApp_recharge_unit() {
            return app_recharge_unit;
        }

        public String getApp_balance_unit() {
            return app_balance_unit;
        }

        public String getApp_millet_unit() {
            return app_millet_unit;
        }

        public String getLive_room_name() {
            return live_room_name;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getApp_prefix_name() {
            return app_prefix_name;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public String getApp_account_name() {
            return app_account_name;
        }
    }

    public static class AppStartBean {
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        /**
         * Each start entry may carry a url, a video and an image; any of them can be null.
         */
        public static class ContentsBean {
            private String url;
            private String video;
            private ImageBean image;

            public String getUrl() {
                return url;
            }

            public String getVideo() {
                return video;
            }

            public ImageBean getImage() {
                return image;
            }

            /**
             * Nested ImageBean that shadows the package-level ImageBean inside InitAppResponse; it
             * holds only a common string.
             */
            public static class ImageBean {
                private String common;

                public String getCommon() {
                    return common;
                }
            }
        }
    }

    /**
     * Status and name are both strings; the status is not an int flag like those in ActivityBean.
     */
    public static class DistributeBean {
        private String distribute_status;
        private String distribute_name;

        public String getDistribute_status() {
            return distribute_status;
        }

        public String getDistribute_name() {
            return distribute_name;
        }
    }

    /**
     * Wraps a single string field that shares its outer class's name, so reading it takes
     * getFirstinvest().getFirstinvest().
     */
    public static class FirstinvestBean {
        private String firstinvest;

        public String getFirstinvest() {
            return firstinvest;
        }
    }

    public static class LiveNavBean {
        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Default area and dialing code as strings, in the same shape as a CountryListResponse entry
     * but without pinyin.
     */
    public static class PhoneCodeBean {
        private String area;
        private String code;

        public String getArea() {
            return area;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Both values are strings, including the one-key-login switch.
     */
    public static class RegisterBean {
        private String one_key_login;
        private String invite_code;

        public String getOne_key_login() {
            return one_key_login;
        }

        public String getInvite_code() {
            return invite_code;
        }
    }

    /**
     * Download and autoplay switches kept as strings, not booleans.
     */
    public static class UserBean {
        private String download_switch;
        private String autoplay_switch;

        public String getDownload_switch() {
            return download_switch;
        }

        public String getAutoplay_switch() {
            return autoplay_switch;
        }
    }

    /**
     * Two int flags; both read 0 when absent.
     */
    public static class ShopBean {
        private int user_shop;
        private int is_shop_open;

        public int getUser_shop() {
            return user_shop;
        }

        public int getIs_shop_open() {
            return is_shop_open;
        }
    }

    public static class TeenagerBean {
        private int teenager_model_switch;

        public int getTeenager_model_switch() {
            return teenager_model_switch;
        }
    }

    /**
     * Pairs a link with an int type; nothing here decides how the link is used for each type.
     */
    public static class CustomerServiceBean {
        private String link;
        private int type;

        public String getLink() {
            return link;
        }

        public int getType() {
            return type;
        }
    }
}
