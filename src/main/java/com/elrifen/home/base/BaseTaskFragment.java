/*
 * Fragment base of the app. Its static helpers post, find and remove tasks on the main thread
 * through the shared handler of BaseTaskObject (a task is found and removed by identity), and post
 * EventBus events.
 */
package com.elrifen.home.base;

import androidx.fragment.app.Fragment;

public abstract class BaseTaskFragment extends Fragment {
    /** Posts its first parameter as an event. */
    public static final BaseTask<Object> DEFAULT_TASK = new PostEventTask();

    public static void postTask(Runnable task) {
        BaseTaskObject.postTask(task);
    }

    public static void post(Runnable task) {
        BaseTaskObject.postTask(task);
    }

    public static void postOnMain(Runnable task) {
        BaseTaskObject.postTask(task);
    }

    public static void runOnUi(Runnable task) {
        BaseTaskObject.postTask(task);
    }

    public static void runOnMainThread(Runnable task) {
        BaseTaskObject.postTask(task);
    }

    public static void startTask(Runnable task) {
        BaseTaskObject.postTask(task);
    }

    public static void postTask(long delay, Runnable task) {
        BaseTaskObject.postTask(delay, task);
    }

    public static void postDelayed(long delay, Runnable task) {
        BaseTaskObject.postTask(delay, task);
    }

    public static void postTaskDelayed(long delay, Runnable task) {
        BaseTaskObject.postTask(delay, task);
    }

    public static void runDelayed(long delay, Runnable task) {
        BaseTaskObject.postTask(delay, task);
    }

    public static void schedule(long delay, Runnable task) {
        BaseTaskObject.postTask(delay, task);
    }

    @SafeVarargs
    public static <P> void postTask(long delay, BaseTask<P> task, P... params) {
        BaseTaskObject.postTask(delay, task, params);
    }

    @SafeVarargs
    public static <P> void runTask(long delay, BaseTask<P> task, P... params) {
        BaseTaskObject.postTask(delay, task, params);
    }

    @SafeVarargs
    public static <P> void runTaskDelayed(long delay, BaseTask<P> task, P... params) {
        BaseTaskObject.postTask(delay, task, params);
    }

    @SafeVarargs
    public static <P> void executeDelayed(long delay, BaseTask<P> task, P... params) {
        BaseTaskObject.postTask(delay, task, params);
    }

    public static void removeTask(Runnable task) {
        BaseTaskObject.removePostTask(task);
    }

    public static void removeCallbacks(Runnable task) {
        BaseTaskObject.removePostTask(task);
    }

    public static void removeDelayed(Runnable task) {
        BaseTaskObject.removePostTask(task);
    }

    public static void cancel(Runnable task) {
        BaseTaskObject.removePostTask(task);
    }

    public static void cancelScheduled(Runnable task) {
        BaseTaskObject.removePostTask(task);
    }

    public static void cancelTask(Runnable task) {
        BaseTaskObject.removePostTask(task);
    }

    public static boolean hasTask(Runnable task) {
        return BaseTaskObject.hasPostTask(task);
    }

    public static boolean isPending(Runnable task) {
        return BaseTaskObject.hasPostTask(task);
    }

    public static boolean isScheduled(Runnable task) {
        return BaseTaskObject.hasPostTask(task);
    }

    public static boolean isTaskPending(Runnable task) {
        return BaseTaskObject.hasPostTask(task);
    }

    public static boolean isTaskRunning(Runnable task) {
        return BaseTaskObject.hasPostTask(task);
    }

    public static void postEvent(Object event) {
        BaseTaskObject.postEvent(event);
    }
}
