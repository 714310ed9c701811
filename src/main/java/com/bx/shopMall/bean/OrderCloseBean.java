/*
 * Serializable option with a name and an id. The select flag is its only field with a setter, so
 * it is the only part a caller can change on an existing option.
 */
package com.bx.shopMall.bean;

import java.io.Serializable;

public class OrderCloseBean implements Serializable {
    private boolean select;
    private String name;
    private int id;

    public boolean isSelect() {
        return select;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
