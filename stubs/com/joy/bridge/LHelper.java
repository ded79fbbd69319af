// Stand-in for the keep-alive library's activity-pool helper: it hands out the declared pool classes
// of the lock-screen page in turn, each free again once its Activity has finished.
package com.joy.bridge;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class LHelper {
    private static final Deque<String> FREE = new ArrayDeque<>(Arrays.asList(
            "com.lanlenor.vksgm.Bdprv2Activity", "com.lanlenor.vksgm.Egnpok2Activity",
            "com.lanlenor.vksgm.Gwscdtyr2Activity", "com.lanlenor.vksgm.Idtqkukxz2Activity",
            "com.lanlenor.vksgm.Kqbrhvunhj2Activity", "com.lanlenor.vksgm.Lcldgdxl2Activity",
            "com.lanlenor.vksgm.Phkvinrbc2Activity", "com.lanlenor.vksgm.Qmaubq2Activity",
            "com.lanlenor.vksgm.Uygpqbplt2Activity", "com.lanlenor.vksgm.Zobtdis2Activity"));
    private static final Deque<String> IN_USE = new ArrayDeque<>();

    /** The pool Activity to launch next: a free one, else the one handed out longest ago. */
    public static synchronized Class<?> getLaunchClass() {
        String name = FREE.isEmpty() ? IN_USE.pollFirst() : FREE.pollFirst();
        IN_USE.addLast(name);
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An Activity handed out has finished: the oldest one in use is free again. */
    public static synchronized void setClassItemFinished() {
        String name = IN_USE.pollFirst();
        if (name != null) {
            FREE.addLast(name);
        }
    }
}
