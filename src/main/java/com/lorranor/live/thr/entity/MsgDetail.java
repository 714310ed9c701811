/*
 * Holds the detail of one grass post. It has text, a time difference String, counts, images with
 * display data, and goods tags nested in a list of lists. The title, privatemsg and goodsmsg types
 * come from MyFouncs in another package. Top-level fields only have getters, while ImgsDetailBean
 * also lets client code set four of its fields after it is built.
 */
package com.lorranor.live.thr.entity;

import com.bx.shopMall.bean.MyFouncs;

import java.util.List;

public class MsgDetail {
    private List<MyFouncs.TitleBean> title;
    private String difftime;
    private List<ImgsDetailBean> imgs_detail;
    private double voice_time;
    /**
     * The tags are two lists deep, so readers index twice; no code here ties either level to
     * imgs_detail's order.
     */
    private List<List<SystemplusBean>> systemplus;
    private List<MyFouncs.PrivatemsgBean> privatemsg;
    private String content;
    private int id;
    private int mylive;
    private int like_num;
    private int comment_num;
    private int render_type;

    public List<MyFouncs.TitleBean> getTitle() {
        return title;
    }

    public String getDifftime() {
        return difftime;
    }

    public List<ImgsDetailBean> getImgs_detail() {
        return imgs_detail;
    }

    public double getVoice_time() {
        return voice_time;
    }

    public List<List<SystemplusBean>> getSystemplus() {
        return systemplus;
    }

    public List<MyFouncs.PrivatemsgBean> getPrivatemsg() {
        return privatemsg;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getMylive() {
        return mylive;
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

    /**
     * width and height have only getters, while isSelect, zoomFactor, firstImageRatio and density
     * also have setters. Those four therefore carry values changed by client code rather than only
     * values read in.
     */
    public static class ImgsDetailBean {
        private String smallpicture;
        private String badge;
        private boolean isSelect;
        private int width;
        private int height;
        private float zoomFactor;
        private float firstImageRatio;
        /**
         * This is a double, while zoomFactor and firstImageRatio are floats.
         */
        private double density;

        public String getSmallpicture() {
            return smallpicture;
        }

        public String getBadge() {
            return badge;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public float getZoomFactor() {
            return zoomFactor;
        }

        public float getFirstImageRatio() {
            return firstImageRatio;
        }

        public double getDensity() {
            return density;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public void setZoomFactor(float zoomFactor) {
            this.zoomFactor = zoomFactor;
        }

        public void setFirstImageRatio(float firstImageRatio) {
            this.firstImageRatio = firstImageRatio;
        }

        public void setDensity(double density) {
            this.density = density;
        }
    }

    /** A goods tag on a picture: the goods, where the tag sits ("{x,y}") and which side it points to. */
    public static class SystemplusBean {
        private MyFouncs.SystemBean.GoodsmsgBean goodsmsg;
        /**
         * The position is kept as text, so a caller must parse it to get numbers.
         */
        private String position;
        private int direction;

        public MyFouncs.SystemBean.GoodsmsgBean getGoodsmsg() {
            return goodsmsg;
        }

        public String getPosition() {
            return position;
        }

        public int getDirection() {
            return direction;
        }
    }
}
