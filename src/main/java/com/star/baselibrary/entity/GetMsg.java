/*
 * Holds one list of feed entries. Each ListBean carries text, images, cover, video, the author,
 * counts, an address, an optional live room and nested system, private and title entries, reusing
 * bean types from MsgDetail and MyFouncs. Nothing here branches on render_type, so readers decide
 * which fields apply.
 */
package com.star.baselibrary.entity;

import com.bx.shopMall.bean.MyFouncs;
import com.lorranor.live.thr.entity.MsgDetail;

import java.util.List;

public class GetMsg {
    private List<ListBean> list;

    /**
     * Null if the list was never filled.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int render_type;
        private List<MsgDetail.ImgsDetailBean> imgs_detail;
        private String cover_url;
        private String content;
        private MyFouncs.UserBean user;
        /**
         * Counts such as like_num and comment_num are strings, while id and is_follow are ints.
         */
        private String like_num;
        private int mylive;
        /**
         * Stays null unless filled, so check it before reading room_id or persons.
         */
        private LivemsgBean livemsg;
        /**
         * A list of lists: groups of SystemBean, each group itself a list.
         */
        private List<List<MyFouncs.SystemBean>> systemplus;
        private int id;
        private String video;
        private List<MyFouncs.PrivatemsgBean> privatemsg;
        private int is_follow;
        private String comment_num;
        private List<MyFouncs.TitleBean> title;
        private String address;

        public int getRender_type() {
            return render_type;
        }

        public List<MsgDetail.ImgsDetailBean> getImgs_detail() {
            return imgs_detail;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getContent() {
            return content;
        }

        public MyFouncs.UserBean getUser() {
            return user;
        }

        public String getLike_num() {
            return like_num;
        }

        public int getMylive() {
            return mylive;
        }

        public LivemsgBean getLivemsg() {
            return livemsg;
        }

        public List<List<MyFouncs.SystemBean>> getSystemplus() {
            return systemplus;
        }

        public int getId() {
            return id;
        }

        public String getVideo() {
            return video;
        }

        public List<MyFouncs.PrivatemsgBean> getPrivatemsg() {
            return privatemsg;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getComment_num() {
            return comment_num;
        }

        public List<MyFouncs.TitleBean> getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        /**
         * The only setter in ListBean, so mylive is the one field callers can change after the
         * entry is built.
         */
        public void setMylive(int mylive) {
            this.mylive = mylive;
        }
    }

    /** The author's live room, when the post is a live. */
    public static class LivemsgBean {
        /**
         * Both values are kept as strings.
         */
        private String room_id;
        private String persons;

        public String getRoom_id() {
            return room_id;
        }

        public String getPersons() {
            return persons;
        }
    }
}
