package com.lorranor.live.thr.entity;

import java.util.List;

public class MsgDetail {
    private String title;
    private String difftime;
    private List<ImgsDetailBean> imgs_detail;
    private double voice_time;
    private String systemplus;
    private String privatemsg;
    private String content;
    private int id;
    private int mylive;
    private int like_num;
    private int comment_num;
    private int render_type;

    public String getTitle() {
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

    public String getSystemplus() {
        return systemplus;
    }

    public String getPrivatemsg() {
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

    public static class ImgsDetailBean {
        private String smallpicture;
        private boolean isSelect;
        private String width;
        private String height;
        private float zoomFactor;
        private float firstImageRatio;
        private double density;

        public String getSmallpicture() {
            return smallpicture;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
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

    public static class SystemplusBean {
        private String goodsmsg;

        public String getGoodsmsg() {
            return goodsmsg;
        }
    }
}
