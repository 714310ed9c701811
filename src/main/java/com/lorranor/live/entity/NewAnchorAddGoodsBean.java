/*
 * Wraps a single list of AnchorAddGoodsBean items; the list is null if nothing filled it.
 */
package com.lorranor.live.entity;

import com.lorranor.live.ui.live.entity.AnchorAddGoodsBean;
import java.util.List;

public class NewAnchorAddGoodsBean {
    private List<AnchorAddGoodsBean> list;

    public List<AnchorAddGoodsBean> getList() {
        return list;
    }
}
