// Stand-in for xUtils' WorkerRunnable (com.lidroid.xutils.c), which no registry serves: a Callable
// holding the task's parameters.
package com.lidroid.xutils.c;

import java.util.concurrent.Callable;

abstract class h implements Callable<Object> {
    Object[] b;
}
