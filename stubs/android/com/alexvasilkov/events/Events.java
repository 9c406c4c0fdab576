// Stand-in for com.alexvasilkov.events.Events (alexvasilkov Events library, not served). The app only registers
// an event handler class and posts no events through this library, so register just records the target.
package com.alexvasilkov.events;

import java.util.ArrayList;
import java.util.List;

public final class Events {

    private static final List<Object> targets = new ArrayList<>();

    private Events() {
    }

    public static synchronized void register(Object target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }
}
