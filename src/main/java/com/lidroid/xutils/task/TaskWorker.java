package com.lidroid.xutils.task;

class TaskWorker extends WorkerRunnable {

    final PriorityAsyncTask task;

    TaskWorker(PriorityAsyncTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        // Set first, so postResultIfNotInvoked in TaskFuture.done() will not post a second result.
        task.mTaskInvoked.set(true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return task.postResult(task.doInBackground(mParams));
    }
}
