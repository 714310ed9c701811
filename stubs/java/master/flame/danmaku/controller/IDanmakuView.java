// A small stand-in for DanmakuFlameMaster's IDanmakuView, written for this app: a view of flying
// comments (master.flame.danmaku.ui.widget.DanmakuView implements it) and its tap listener.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public interface IDanmakuView {

    interface OnDanmakuClickListener {
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        boolean onViewClick(IDanmakuView view);
    }

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    void addDanmaku(BaseDanmaku item);

    void show();

    void hide();

    void pause();

    void resume();

    void release();
}
