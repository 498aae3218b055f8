package com.lidroid.xutils.task;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs doInBackground(params) on an executor and delivers progress and the final result to the
 * main thread through one shared handler. onPreExecute() runs on the caller before queuing, and
 * exactly one of onPostExecute(result) or onCancelled(result) runs afterwards.
 */
public abstract class PriorityAsyncTask {

    private static final InternalHandler sHandler = new InternalHandler();
    public static final Executor sDefaultExecutor = new PriorityExecutor();

    private Priority priority;
    private volatile boolean mExecuteInvoked = false;

    private final AtomicBoolean mCancelled = new AtomicBoolean();

    // Set once the worker has started running.
    final AtomicBoolean mTaskInvoked = new AtomicBoolean();
    private final WorkerRunnable mWorker = new TaskWorker(this);
    private final FutureTask mFuture = new TaskFuture(this, mWorker);

    // Posts the result only if the worker never ran and so never posted it itself.
    void postResultIfNotInvoked(Object result) {
        if (!mTaskInvoked.get()) postResult(result);
    }

    // Hands the result to the main thread.
    Object postResult(Object result) {
        sHandler.obtainMessage(1, new AsyncTaskResult(this, result)).sendToTarget();
        return result;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    protected abstract Object doInBackground(Object... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Object result) {
    }

    protected void onProgressUpdate(Object... progresses) {
    }

    protected void onCancelled(Object result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * The flag is set before the future is cancelled, so a result reaching finish() afterwards goes
     * to onCancelled(result) and new progress is dropped.
     */
    public final boolean cancel(boolean interrupt) {
        mCancelled.set(true);
        return mFuture.cancel(interrupt);
    }

    public final PriorityAsyncTask execute(Object... params) {
        return executeOnExecutor(sDefaultExecutor, params);
    }

    public final PriorityAsyncTask executeOnExecutor(Executor exec, Object... params) {
        // A task runs at most once. A second call throws, even after the first run has finished.
        if (mExecuteInvoked) throw new IllegalStateException("Cannot execute task: the task is already executed.");
        mExecuteInvoked = true;
        onPreExecute();
        mWorker.mParams = params;
        exec.execute(new PriorityRunnable(priority, mFuture));
        return this;
    }

    protected final void publishProgress(Object... progresses) {
        // Progress posted after cancel(true|false) is silently dropped.
        if (!isCancelled()) sHandler.obtainMessage(2, new AsyncTaskResult(this, progresses)).sendToTarget();
    }

    // Runs on the main thread once the result arrives.
    void finish(Object result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }
}
