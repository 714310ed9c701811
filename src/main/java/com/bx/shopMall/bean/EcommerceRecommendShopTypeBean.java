/*
 * cate_id is typed Serializable, so check its runtime type before casting it.
 */
package com.bx.shopMall.bean;

import java.io.Serializable;

public class EcommerceRecommendShopTypeBean {
    private Serializable cate_id;
    private String name;

    public Serializable getCate_id() {
        return cate_id;
    }

    public String getName() {
        return name;
    }
}
