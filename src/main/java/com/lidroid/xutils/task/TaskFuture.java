package com.lidroid.xutils.task;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture extends FutureTask {

    final PriorityAsyncTask task;

    TaskFuture(PriorityAsyncTask task, Callable callable) {
        super(callable);
        this.task = task;
    }

    /**
     * Runs when the future finishes or is cancelled. A cancel before the worker started still
     * posts null, so onCancelled(null) is called on the main thread.
     */
    @Override
    protected void done() {
        try {
            task.postResultIfNotInvoked(get());
        } catch (InterruptedException e) {
            com.lidroid.xutils.util.LogUtils.d(e.getMessage());
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            task.postResultIfNotInvoked(null);
        }
    }
}
