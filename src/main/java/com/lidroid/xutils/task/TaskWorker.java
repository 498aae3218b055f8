package com.lidroid.xutils.task;

class TaskWorker extends WorkerRunnable {

    final PriorityAsyncTask a;

    TaskWorker(PriorityAsyncTask task) {
        this.a = task;
    }

    @Override
    public Object call() {
        // Set first, so c.c(result) from e's done() will not post a second result.
        a.g.set(true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return a.d(a.c(mParams));
    }
}
