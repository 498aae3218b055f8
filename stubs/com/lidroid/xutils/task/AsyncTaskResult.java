// Stand-in for xUtils' AsyncTaskResult (com.lidroid.xutils.task), which no registry serves: a task
// and its data, posted to the main thread.
package com.lidroid.xutils.task;

class AsyncTaskResult {
    final PriorityAsyncTask mTask;
    final Object[] mData;

    AsyncTaskResult(PriorityAsyncTask task, Object... data) {
        this.mTask = task;
        this.mData = data;
    }
}
