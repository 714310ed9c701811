package com.lorranor.live.entity;

public class LrcRow {
    public String content;
}
