// A small stand-in for DanmakuFlameMaster's BaseDanmaku, written for this app: one flying comment
// (text, which may carry image spans, its colour and size in px, and the sender's user id in userHash).
package master.flame.danmaku.danmaku.model;

import android.graphics.Color;

public class BaseDanmaku {

    public CharSequence text = "";
    public int textColor = Color.WHITE;
    public float textSize = 36f;
    public String userHash = "";
}
