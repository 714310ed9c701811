package com.lorranor.live.entity.response.bean;

public class LiveHotPkBean {
    private String active_info;
    private String target_info;
    private String active_energy;
    private String target_energy;
    private String energy;

    public String getActive_info() {
        return active_info;
    }

    public String getTarget_info() {
        return target_info;
    }

    public String getActive_energy() {
        return active_energy;
    }

    public String getTarget_energy() {
        return target_energy;
    }

    public String getEnergy() {
        return energy;
    }
}
