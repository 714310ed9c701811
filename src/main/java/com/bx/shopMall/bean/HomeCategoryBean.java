/*
 * Models one category with its image, name, id, level and advertisement image, plus a list of
 * ChildListBean subcategories. Both classes implement Serializable but declare no
 * serialVersionUID. The JVM therefore derives one from each class's shape, and changing their
 * fields can change that id.
 */
package com.bx.shopMall.bean;

import java.io.Serializable;
import java.util.List;

public class HomeCategoryBean implements Serializable {
    private String image;
    private String category_name;
    /**
     * Java serialization of this object succeeds only if the concrete List class is itself
     * serializable. ChildListBean elements already qualify.
     */
    private List<ChildListBean> child_list;
    private String image_adv;
    private String category_id;
    private String level;

    public String getImage() {
        return image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<ChildListBean> getChild_list() {
        return child_list;
    }

    public String getImage_adv() {
        return image_adv;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getLevel() {
        return level;
    }

    /**
     * The only setter, so a category can be relabelled without touching its other fields.
     */
    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public static class ChildListBean implements Serializable {
        private String level;
        private String category_id;
        private String image;
        private String category_name;

        public String getLevel() {
            return level;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getImage() {
            return image;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
