/*
 * Abstract step run against a TaskChain, written as the Java shape of a Kotlin suspend function
 * that takes the continuation as its last argument.
 */
package com.brirafen.couriers.utils.task;

import kotlin.coroutines.Continuation;

public abstract class TaskHandler2 {
    // 挂起函数的 Java 形式：返回结果或挂起标记
    public abstract Object run(TaskChain chain, Continuation<? super TaskChain> continuation);
}
