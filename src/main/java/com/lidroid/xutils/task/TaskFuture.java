package com.lidroid.xutils.task;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture extends FutureTask {

    final PriorityAsyncTask a;

    TaskFuture(PriorityAsyncTask task, Callable callable) {
        super(callable);
        this.a = task;
    }

    /**
     * Runs when the future finishes or is cancelled. A cancel before the worker started still
     * posts null, so b(null) is called on the main thread.
     */
    @Override
    protected void done() {
        try {
            a.c(get());
        } catch (InterruptedException e) {
            com.lidroid.xutils.util.LogUtils.d(e.getMessage());
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            a.c((Object) null);
        }
    }
}
