// Stand-in for xUtils' PriorityRunnable (com.lidroid.xutils.c), which no registry serves: a
// Runnable tagged with a Priority.
package com.lidroid.xutils.c;

class n implements Runnable {
    final b a;
    private final Runnable r;

    n(b priority, Runnable r) {
        this.a = priority;
        this.r = r;
    }

    @Override
    public void run() {
        r.run();
    }
}
