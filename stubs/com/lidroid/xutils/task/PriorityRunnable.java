// Stand-in for xUtils' PriorityRunnable (com.lidroid.xutils.task), which no registry serves: a
// Runnable tagged with a Priority.
package com.lidroid.xutils.task;

class PriorityRunnable implements Runnable {
    final Priority priority;
    private final Runnable r;

    PriorityRunnable(Priority priority, Runnable r) {
        this.priority = priority;
        this.r = r;
    }

    @Override
    public void run() {
        r.run();
    }
}
