package com.talretix.preparationtools.mvp.presenters;

import java.util.ArrayList;
import java.util.List;

/**
 * One app-wide list of screens that watch a count or a chosen value (notification setting,
 * learning period, unread and order counts). Screens add themselves when they open and remove
 * themselves when they close; notifyUpdate hands the value to every screen still in the list.
 */
public class WatchListener {

    private static WatchListener instance;
    private final List<UpdateWatchListener> listeners = new ArrayList<>();

    public static synchronized WatchListener getInstance() {
        if (instance == null) {
            instance = new WatchListener();
        }
        return instance;
    }

    public void addListener(UpdateWatchListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UpdateWatchListener listener) {
        listeners.remove(listener);
    }

    public void notifyUpdate(int count) {
        for (UpdateWatchListener listener : new ArrayList<>(listeners)) {
            listener.updateCount(count);
        }
    }

    public interface UpdateWatchListener {
        void update();

        void updateCount(int count);
    }
}
