/*
 * Holds one category's name, int id and int level, with a getter and setter for each, so an
 * instance can be built or changed in code. Unset ints read 0.
 */
package com.bx.shopMall.entity;

public class RecommendedProductCategoriesLBean {
    private String category_name;
    private int category_id;
    private int level;

    public String getCategory_name() {
        return category_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getLevel() {
        return level;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
