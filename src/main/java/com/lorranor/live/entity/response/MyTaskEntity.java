/*
 * Bundles a task summary with two separate TaskBean lists, growth and daily; info and both lists
 * stay null until set.
 */
package com.lorranor.live.entity.response;

import java.util.List;

public class MyTaskEntity {


    private MyTaskInfoBean info;
    private List<TaskBean> growth;
    private List<TaskBean> daily;

    public MyTaskInfoBean getInfo() {
        return info;
    }

    public void setInfo(MyTaskInfoBean info) {
        this.info = info;
    }

    public List<TaskBean> getGrowth() {
        return growth;
    }

    public void setGrowth(List<TaskBean> growth) {
        this.growth = growth;
    }

    public List<TaskBean> getDaily() {
        return daily;
    }

    public void setDaily(List<TaskBean> daily) {
        this.daily = daily;
    }

}
