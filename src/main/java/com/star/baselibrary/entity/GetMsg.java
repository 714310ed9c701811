package com.star.baselibrary.entity;

import java.util.List;

public class GetMsg {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int render_type;
        private String imgs_detail;
        private String cover_url;
        private String content;
        private String user;
        private String like_num;
        private int mylive;
        private String livemsg;
        private String systemplus;
        private String id;
        private String video;
        private String privatemsg;
        private int is_follow;
        private String comment_num;
        private String title;
        private String address;

        public int getRender_type() {
            return render_type;
        }

        public String getImgs_detail() {
            return imgs_detail;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getContent() {
            return content;
        }

        public String getUser() {
            return user;
        }

        public String getLike_num() {
            return like_num;
        }

        public int getMylive() {
            return mylive;
        }

        public String getLivemsg() {
            return livemsg;
        }

        public String getSystemplus() {
            return systemplus;
        }

        public String getId() {
            return id;
        }

        public String getVideo() {
            return video;
        }

        public String getPrivatemsg() {
            return privatemsg;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public void setMylive(int mylive) {
            this.mylive = mylive;
        }
    }
}
