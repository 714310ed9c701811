/*
 * Holds one category's read-only id and name, plus a select flag that starts false and is the only
 * value changed here; the class is Serializable.
 */
package com.bx.shopMall.entity;

import java.io.Serializable;

public class GoodsSortBean implements Serializable {
    private String cate_id;
    private String cate_name;
    private boolean select;

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
