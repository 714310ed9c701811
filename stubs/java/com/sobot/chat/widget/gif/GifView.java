package com.sobot.chat.widget.gif;

public class GifView {
}
