/*
 * Singleton that broadcasts an action code, a text and an object to every registered listener in
 * the order they were added. add and remove lock the instance. notify copies the list under the
 * lock and calls the listeners outside it.
 */
package com.star.baselibrary.util.intface;

import java.util.ArrayList;
import java.util.List;

/** Keeps the registered listeners and hands each notification to all of them, oldest first. */
public class ObserverManager {

    private static final ObserverManager INSTANCE = new ObserverManager();

    private final List<ObserverListener> list = new ArrayList<>();

    public static ObserverManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(ObserverListener observerListener) {
        // Null and duplicate listeners are skipped, so each listener gets a notification once.
        if (observerListener != null && !list.contains(observerListener)) {
            list.add(observerListener);
        }
    }

    public synchronized void remove(ObserverListener observerListener) {
        list.remove(observerListener);
    }

    public void notifyObserver(int intAction, String strAction, Object object) {
        List<ObserverListener> copy;
        synchronized (this) {
            // Iterating a copy lets a listener add or remove listeners during a notification
            // without a ConcurrentModificationException. A listener removed mid-loop still gets
            // the current notification.
            copy = new ArrayList<>(list);
        }
        for (ObserverListener listener : copy) {
            listener.observerUpData(intAction, strAction, object);
        }
    }
}
