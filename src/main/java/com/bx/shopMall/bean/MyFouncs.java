/*
 * Models a paged feed response that is read only through getters. ListDTO is one entry, and it
 * points to the nested SystemBean, UserBean, TitleBean and PrivatemsgBean types and to
 * MsgDetail.ImgsDetailBean from another package. No field has a setter, so a value is either
 * filled from outside the class, for example by reflection, or keeps its Java default.
 */
package com.bx.shopMall.bean;

import com.lorranor.live.thr.entity.MsgDetail;

import java.util.List;

/** A page of grass (种草) posts: each with its pictures, goods tags, author, topics and @-mentions. */
public class MyFouncs {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        /**
         * Counts and ids are ints, so an absent value reads 0 rather than null, and "no data"
         * looks the same as a real zero.
         */
        private int id;
        private int extend_already_live;
        private int like_num;
        private int comment_num;
        /**
         * render_type and type are plain ints with no constants defined here. Their meaning lives
         * in whatever code branches on them.
         */
        private int render_type;
        /**
         * Images come in three shapes: picture and smallpicture are String lists, and imgs_detail
         * holds richer MsgDetail.ImgsDetailBean entries. Any of the three is null when not filled.
         */
        private List<String> picture;
        private List<MsgDetail.ImgsDetailBean> imgs_detail;
        private String video;
        private String cover_url;
        private List<String> smallpicture;
        private String content;
        private int type;
        private String address;
        /**
         * A list of lists, so goods tags come in groups and reading one tag takes two indexes. For
         * example, getSystemplus().get(0).get(1).getGoodsmsg() is the second tag of the first
         * group.
         */
        private List<List<SystemBean>> systemplus;
        /**
         * usermsg and user share the UserBean type but are separate fields. Either may be null,
         * and nothing here copies one into the other.
         */
        private UserBean usermsg;
        /**
         * uid is a String kept apart from the user_id inside usermsg and user.
         */
        private String uid;
        /**
         * difftime is a ready-made String; nothing in this class computes it.
         */
        private String difftime;
        private String dynamic_title;
        private List<TitleBean> title;
        /**
         * Mentioned users carry user_id as an int, while UserBean keeps user_id as a String, so
         * matching a mention to an author needs a conversion.
         */
        private List<PrivatemsgBean> privatemsg;
        private UserBean user;

        public int getId() {
            return id;
        }

        public int getExtend_already_live() {
            return extend_already_live;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public int getRender_type() {
            return render_type;
        }

        public List<String> getPicture() {
            return picture;
        }

        public List<MsgDetail.ImgsDetailBean> getImgs_detail() {
            return imgs_detail;
        }

        public String getVideo() {
            return video;
        }

        public String getCover_url() {
            return cover_url;
        }

        public List<String> getSmallpicture() {
            return smallpicture;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public String getAddress() {
            return address;
        }

        public List<List<SystemBean>> getSystemplus() {
            return systemplus;
        }

        public UserBean getUsermsg() {
            return usermsg;
        }

        public String getUid() {
            return uid;
        }

        public String getDifftime() {
            return difftime;
        }

        public String getDynamic_title() {
            return dynamic_title;
        }

        public List<TitleBean> getTitle() {
            return title;
        }

        public List<PrivatemsgBean> getPrivatemsg() {
            return privatemsg;
        }

        public UserBean getUser() {
            return user;
        }
    }

    /** A goods tag of a post. */
    public static class SystemBean {
        private GoodsmsgBean goodsmsg;

        public GoodsmsgBean getGoodsmsg() {
            return goodsmsg;
        }

        public static class GoodsmsgBean {
            /**
             * sku_id is an int while price stays a String, so any price arithmetic needs parsing
             * first.
             */
            private int sku_id;
            private String goods_name;
            private String goods_image;
            private String price;
            private String shopname;
            private String shoplogo;

            public int getSku_id() {
                return sku_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getPrice() {
                return price;
            }

            public String getShopname() {
                return shopname;
            }

            public String getShoplogo() {
                return shoplogo;
            }
        }
    }

    /** The author of a post. */
    public static class UserBean {
        private String user_id;
        private String nickname;
        private String avatar;
        private String gender;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }
    }

    /** A topic a post names (#topic#). */
    public static class TitleBean {
        private String topic_id;
        private String topic_name;

        public String getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }
    }

    /** A user a post mentions (@name). */
    public static class PrivatemsgBean {
        private int user_id;
        private String nickname;
        private String avatar;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
