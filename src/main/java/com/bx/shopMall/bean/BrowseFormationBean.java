/*
 * Groups browse-history items under one int type, with select and visibility flags for the whole
 * group. Every field has a setter, so the group can be assembled and toggled in place.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class BrowseFormationBean {
    private int type;
    private boolean select;
    private boolean visibility;
    /**
     * Reuses BrowseListLBean.ListBean, so a group holds the same item objects that BrowseListLBean
     * returns. The setter stores the list by reference.
     */
    private List<BrowseListLBean.ListBean> list;

    public int getType() {
        return type;
    }

    public List<BrowseListLBean.ListBean> getList() {
        return list;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<BrowseListLBean.ListBean> list) {
        this.list = list;
    }
}
