package com.lorranor.live.ui.live.entity;

public class LotteryLogBean {
    private String nike_name;
    private String name;

    public String getNike_name() {
        return nike_name;
    }

    public String getName() {
        return name;
    }
}
