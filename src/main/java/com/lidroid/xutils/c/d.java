package com.lidroid.xutils.c;

class d extends h {

    final c a;

    d(c task) {
        this.a = task;
    }

    @Override
    public Object call() {
        // Set first, so c.c(result) from e's done() will not post a second result.
        a.g.set(true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return a.d(a.c(b));
    }
}
