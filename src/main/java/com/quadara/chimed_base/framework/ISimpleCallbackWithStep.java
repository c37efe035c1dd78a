package com.quadara.chimed_base.framework;

/**
 * Reports the steps of a task, then its result.
 */
public interface ISimpleCallbackWithStep {

    /**
     * step numbers the stage of the task; msg holds what that stage reports.
     */
    void onStep(int step, Object msg);

    void onComplete(Object obj);
}
