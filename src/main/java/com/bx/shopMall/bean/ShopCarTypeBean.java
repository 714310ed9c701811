/*
 * Groups cart lines by shop. site_id and site_name name the group, shoppCarBeans holds its lines,
 * fullReductionBean its reduction data, and select marks the whole group. Every field is set
 * through a setter, so a caller builds the group field by field.
 */
package com.bx.shopMall.bean;

import java.util.List;

public class ShopCarTypeBean {
    private int site_id;
    private List<ShoppCarBean> shoppCarBeans;
    private FullReductionBean fullReductionBean;
    private String site_name;
    /**
     * This group-level flag is stored apart from each ShoppCarBean's own select. Nothing here
     * keeps them in step, so the caller must update both.
     */
    private boolean select;

    public int getSite_id() {
        return site_id;
    }

    public List<ShoppCarBean> getShoppCarBeans() {
        return shoppCarBeans;
    }

    public String getSite_name() {
        return site_name;
    }

    public FullReductionBean getFullReductionBean() {
        return fullReductionBean;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public void setShoppCarBeans(List<ShoppCarBean> shoppCarBeans) {
        this.shoppCarBeans = shoppCarBeans;
    }

    public void setFullReductionBean(FullReductionBean fullReductionBean) {
        this.fullReductionBean = fullReductionBean;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }
}
