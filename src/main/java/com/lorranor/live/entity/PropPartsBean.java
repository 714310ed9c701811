/*
 * Pairs an int count with a list of PropParts; nothing here keeps num equal to props.size(), and
 * props stays null until set.
 */
package com.lorranor.live.entity;

import java.util.List;

public class PropPartsBean {

    private int num;
    private List<PropParts> props;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<PropParts> getProps() {
        return props;
    }

    public void setProps(List<PropParts> props) {
        this.props = props;
    }
}
