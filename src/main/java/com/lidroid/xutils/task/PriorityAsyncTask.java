package com.lidroid.xutils.task;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs c(params) on an executor and delivers progress and the final result to the main thread
 * through one shared handler. b() runs on the caller before queuing, and exactly one of a(result)
 * or b(result) runs afterwards.
 */
public abstract class PriorityAsyncTask {

    private static final InternalHandler a = new InternalHandler();
    public static final Executor b_3 = new PriorityExecutor();

    private Priority h;
    private volatile boolean e = false;

    private final AtomicBoolean f = new AtomicBoolean();

    // Set once the worker has started running.
    final AtomicBoolean g = new AtomicBoolean();
    private final WorkerRunnable c = new TaskWorker(this);
    private final FutureTask d = new TaskFuture(this, c);

    // Posts the result only if the worker never ran and so never posted it itself.
    void c(Object result) {
        if (!g.get()) d(result);
    }

    // Hands the result to the main thread.
    Object d(Object result) {
        a.obtainMessage(1, new AsyncTaskResult(this, result)).sendToTarget();
        return result;
    }

    public void a(Priority listener) {
        this.h = listener;
    }

    protected abstract Object c(Object... params);

    protected void b() {
    }

    protected void a(Object result) {
    }

    protected void b(Object... progresses) {
    }

    protected void b(Object result) {
        c();
    }

    protected void c() {
    }

    public final boolean d() {
        return f.get();
    }

    /**
     * The flag is set before the future is cancelled, so a result reaching e() afterwards goes to
     * b(result) and new progress is dropped.
     */
    public final boolean a(boolean interrupt) {
        f.set(true);
        return d.cancel(interrupt);
    }

    public final PriorityAsyncTask e(Object... params) {
        return a(b_3, params);
    }

    public final PriorityAsyncTask a(Executor exec, Object... params) {
        // A task runs at most once. A second call throws, even after the first run has finished.
        if (e) throw new IllegalStateException("Cannot execute task: the task is already executed.");
        e = true;
        b();
        c.mParams = params;
        exec.execute(new PriorityRunnable(h, d));
        return this;
    }

    protected final void f(Object... progresses) {
        // Progress posted after a(true|false) is silently dropped.
        if (!d()) a.obtainMessage(2, new AsyncTaskResult(this, progresses)).sendToTarget();
    }

    // Runs on the main thread once the result arrives.
    void e(Object result) {
        if (d()) {
            b(result);
        } else {
            a(result);
        }
    }
}
