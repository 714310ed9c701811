/*
 * Holds a notice with an id, a URL, an allow_close string and two nested image structures.
 * ImageBean gives a common image string, and Image_infoBean gives common's int width and height.
 * Reaching a dimension takes getImage_info().getCommon().getHeight(), and any step of that chain
 * can be null when the nested object is absent.
 */
package com.lorranor.live.entity.response;

public class NewlywedsNoticesResponse {
    private String id;
    private String url;
    private Image_infoBean image_info;
    private ImageBean image;
    private String allow_close;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Image_infoBean getImage_info() {
        return image_info;
    }

    public ImageBean getImage() {
        return image;
    }

    /**
     * A string, not a boolean, so it is checked by text.
     */
    public String getAllow_close() {
        return allow_close;
    }

    public static class ImageBean {
        private String common;

        public String getCommon() {
            return common;
        }
    }

    public static class Image_infoBean {
        private CommonBean common;

        public CommonBean getCommon() {
            return common;
        }

        /**
         * Width and height default to 0 when not filled, so a ratio built from them divides by
         * zero unless checked first.
         */
        public static class CommonBean {
            private int height;
            private int width;

            public int getHeight() {
                return height;
            }

            public int getWidth() {
                return width;
            }
        }
    }
}
