// A small stand-in for DanmakuFlameMaster's IDanmakus, written for this app: a set of danmaku (the
// ones under a tap).
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {

    BaseDanmaku first();

    BaseDanmaku last();

    int size();

    boolean isEmpty();
}
