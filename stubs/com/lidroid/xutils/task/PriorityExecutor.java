// Stand-in for xUtils' PriorityExecutor (com.lidroid.xutils.task), which no registry serves: a thread
// pool whose queued tasks run by Priority (plain Runnables and null priorities count as DEFAULT).
package com.lidroid.xutils.task;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityExecutor implements Executor {
    private static final int DEFAULT_POOL_SIZE = 5;
    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final Comparator<Runnable> ORDER = (x, y) -> Integer.compare(rank(x), rank(y));

    private static final ThreadFactory FACTORY = r -> {
        Thread t = new Thread(r, "PriorityExecutor #" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    };

    private final ThreadPoolExecutor pool;

    public PriorityExecutor() {
        this(DEFAULT_POOL_SIZE);
    }

    public PriorityExecutor(int poolSize) {
        int size = Math.max(1, poolSize);
        pool = new ThreadPoolExecutor(size, size, 1, TimeUnit.SECONDS,
                new PriorityBlockingQueue<>(11, ORDER), FACTORY);
        pool.allowCoreThreadTimeOut(true);
    }

    private static int rank(Runnable r) {
        Priority p = r instanceof PriorityRunnable ? ((PriorityRunnable) r).priority : null;
        return (p != null ? p : Priority.DEFAULT).ordinal();
    }

    @Override
    public void execute(Runnable r) {
        pool.execute(r);
    }
}
