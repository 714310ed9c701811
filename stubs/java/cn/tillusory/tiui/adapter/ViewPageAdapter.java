package cn.tillusory.tiui.adapter;

public class ViewPageAdapter {
}
