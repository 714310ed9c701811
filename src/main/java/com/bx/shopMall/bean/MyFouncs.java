package com.bx.shopMall.bean;

import java.util.List;

public class MyFouncs {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private int id;
        private int extend_already_live;
        private int like_num;
        private int comment_num;
        private int render_type;
        private String picture;
        private String imgs_detail;
        private String video;
        private String cover_url;
        private String smallpicture;
        private String content;
        private int type;
        private String address;
        private String systemplus;
        private String usermsg;
        private String uid;
        private String difftime;
        private String dynamic_title;
        private String title;
        private String privatemsg;
        private String user;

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

        public String getPicture() {
            return picture;
        }

        public String getImgs_detail() {
            return imgs_detail;
        }

        public String getVideo() {
            return video;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getSmallpicture() {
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

        public String getSystemplus() {
            return systemplus;
        }

        public String getUsermsg() {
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

        public String getTitle() {
            return title;
        }

        public String getPrivatemsg() {
            return privatemsg;
        }

        public String getUser() {
            return user;
        }
    }

    public static class SystemBean {
    }
}
