// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo): marks a screen registered
// with EventBus; the app's own com.star.baselibrary IEventBus does that work.
package com.tencent.liteav.demo;

public interface IEventBus extends com.star.baselibrary.interf.IEventBus {
}
