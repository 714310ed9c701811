package cn.tillusory.tiui;

public class TiPanelLayout {
}
