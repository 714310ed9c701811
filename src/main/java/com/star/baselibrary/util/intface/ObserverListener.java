package com.star.baselibrary.util.intface;

/** Receives what ObserverManager.notifyObserver sends: an action code, a text and an object. */
public interface ObserverListener {
    void observerUpData(int intAction, String strAction, Object object);
}
