// Stand-in for xUtils' WorkerRunnable (com.lidroid.xutils.task), which no registry serves: a Callable
// holding the task's parameters.
package com.lidroid.xutils.task;

import java.util.concurrent.Callable;

abstract class WorkerRunnable implements Callable<Object> {
    Object[] mParams;
}
