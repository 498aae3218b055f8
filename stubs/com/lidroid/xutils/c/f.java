// Stand-in for xUtils' AsyncTaskResult (com.lidroid.xutils.c), which no registry serves: a task
// and its data, posted to the main thread.
package com.lidroid.xutils.c;

class f {
    final c a;
    final Object[] b;

    f(c task, Object... data) {
        this.a = task;
        this.b = data;
    }
}
