package com.lorranor.live.entity.response.socket;

public class AskPk {
    private String data;

    public String getData() {
        return data;
    }
}
