// A small stand-in for OkServer's XExecutor, written for this app: the download thread pool, telling
// its listeners (on the main thread) when a task ends and when no task is left.
package com.lzy.okserver.task;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class XExecutor extends ThreadPoolExecutor {

    public interface OnTaskEndListener {
        void onTaskEnd(Runnable r);
    }

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger pending = new AtomicInteger();
    private final List<OnTaskEndListener> taskEndListeners = new CopyOnWriteArrayList<>();
    private final List<OnAllTaskEndListener> allTaskEndListeners = new CopyOnWriteArrayList<>();

    public XExecutor(int corePoolSize) {
        // With an unbounded FIFO queue, at most corePoolSize threads ever run and tasks start in
        // submission order; OkServer's download pool uses a priority queue instead.
        super(corePoolSize, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    @Override
    public void execute(Runnable command) {
        pending.incrementAndGet();
        try {
            super.execute(command);
        } catch (RuntimeException e) {
            pending.decrementAndGet();
            throw e;
        }
    }

    @Override
    public boolean remove(Runnable task) {
        boolean removed = task != null && super.remove(task);
        if (removed) {
            pending.decrementAndGet();
        }
        return removed;
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        taskEnded(r);
    }

    private void taskEnded(Runnable r) {
        final boolean last = pending.decrementAndGet() == 0;
        mainHandler.post(() -> {
            for (OnTaskEndListener l : taskEndListeners) {
                l.onTaskEnd(r);
            }
            if (last && pending.get() == 0) {
                for (OnAllTaskEndListener l : allTaskEndListeners) {
                    l.onAllTaskEnd();
                }
            }
        });
    }

    public void addOnTaskEndListener(OnTaskEndListener listener) {
        taskEndListeners.add(listener);
    }

    public void removeOnTaskEndListener(OnTaskEndListener listener) {
        taskEndListeners.remove(listener);
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        allTaskEndListeners.add(listener);
    }

    public void removeOnAllTaskEndListener(OnAllTaskEndListener listener) {
        allTaskEndListeners.remove(listener);
    }
}
