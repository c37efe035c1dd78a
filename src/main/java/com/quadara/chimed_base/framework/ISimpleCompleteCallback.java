/*
 * Single-method callback that hands back the result of a finished task.
 */
package com.quadara.chimed_base.framework;

public interface ISimpleCompleteCallback<T> {

    void onComplete(T result);
}
