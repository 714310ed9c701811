/*
 * Holds a bill number, a reward id and a PropInfoBean; as a Serializable bean it can go through
 * Java object serialization, which also requires frog_bag_info, when non-null, to be serializable
 * at runtime.
 */
package com.lorranor.live.entity;

import java.io.Serializable;

public class BlindBoxBean implements Serializable {

    private String bill_num;
    private String rewardId;
    private PropInfoBean frog_bag_info;

    public String getBill_num() {
        return bill_num;
    }

    public void setBill_num(String bill_num) {
        this.bill_num = bill_num;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public PropInfoBean getFrog_bag_info() {
        return frog_bag_info;
    }

    public void setFrog_bag_info(PropInfoBean frog_bag_info) {
        this.frog_bag_info = frog_bag_info;
    }

}
