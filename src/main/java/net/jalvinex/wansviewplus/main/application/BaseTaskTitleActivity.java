/*
 * Title-bar screen with helpers shared by all instances. Static postTask overloads run tasks or
 * Runnables on a single main-thread Handler, either at once or after a delay. postEvent and
 * postStickyEvent publish an event to the EventBus, the delayed overloads through a new Runnable
 * per call. popMessage shows a notify dialog from a string or string resources.
 * The format overloads of the log methods build the message with MiscUtils.formatWithLocale before
 * passing it on.
 */
package net.jalvinex.wansviewplus.main.application;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.util.MiscUtils;

import net.jalvinex.wansviewplus.R;

import app.alfred.ui.NotifyDialogWrapper;

public abstract class BaseTaskTitleActivity extends BaseTittleActivity {
    private static final int LINE_MAXLENGTH = 3 * 1024;
    /**
     * Bound to the main looper and static, so every posted task runs on the UI thread and the
     * queue is shared by all screens.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A delay of 0 or less posts the event to the end of the main queue rather than delivering it
     * within the calling call.
     */
    public static void postEvent(long delayMillis,final Object event) {
        postTask(delayMillis,new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
    }

    public static void postStickyEvent(long delayMillis,final Object event) {
        postTask(delayMillis,new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(event);
            }
        });
    }

    /**
     * 执行任务。
     * @param delayMillis 延时毫秒数。
     * @param task 任务。
     */
    @SafeVarargs
    public static<P> void postTask(long delayMillis,BaseTask<P> task,P...param) {
        // Parameters are only set when some are given, so a call without any leaves whatever the
        // task held before.
        if (null != param && param.length > 0) {
            task.setParams(param);
        }
        // BaseTask is accepted here as a Runnable and queued on the shared handler.
        postTask(delayMillis,task);
    }

    // 按 LINE_MAXLENGTH 分段截取消息，结果未被使用
    public final void debug(String msg) {
        int index = 0;
        int maxLength = LINE_MAXLENGTH;
        int count = msg.length();
        int end;
        while (count > maxLength)
        {
            msg.substring(index, maxLength);
            end = maxLength;
            index = end;
            maxLength = end + LINE_MAXLENGTH;
        }
        msg.substring(index, count);
    }

    public final void error(String msg) {
        int index = 0;
        int maxLength = LINE_MAXLENGTH;
        int count = msg.length();
        int end;
        while (count > maxLength)
        {
            msg.substring(index, maxLength);
            end = maxLength;
            index = end;
            maxLength = end + LINE_MAXLENGTH;
        }
        msg.substring(index, count);
    }

    public final void popMessage(int resId) {
        popMessage(MiscUtils.getStringRes(resId));
    }

    public final void trace(String msg) {
        int index = 0;
        int maxLength = LINE_MAXLENGTH;
        int count = msg.length();
        int end;
        while (count > maxLength)
        {
            msg.substring(index, maxLength);
            end = maxLength;
            index = end;
            maxLength = end + LINE_MAXLENGTH;
        }
        msg.substring(index, count);
    }

    public final void verbose(String msg) {
        int index = 0;
        int maxLength = LINE_MAXLENGTH;
        int count = msg.length();
        int end;
        while (count > maxLength)
        {
            msg.substring(index, maxLength);
            end = maxLength;
            index = end;
            maxLength = end + LINE_MAXLENGTH;
        }
        msg.substring(index, count);
    }

    public final void warn(String msg) {
        int index = 0;
        int maxLength = LINE_MAXLENGTH;
        int count = msg.length();
        int end;
        while (count > maxLength)
        {
            msg.substring(index, maxLength);
            end = maxLength;
            index = end;
            maxLength = end + LINE_MAXLENGTH;
        }
        msg.substring(index, count);
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postStickyEvent(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 执行任务。
     * @param delayMillis 延时毫秒数。
     * @param task 任务。
     */
    public static void postTask(long delayMillis,Runnable task) {
        // A delay of 0 or less uses post, so the task still waits its turn behind work already
        // queued on the main thread.
        if (delayMillis > 0) {
            handler.postDelayed(task, delayMillis);
        } else {
            handler.post(task);
        }
    }

    public final void debug(String msg, Object... args) {
        debug(MiscUtils.formatWithLocale(msg, args));
    }

    public final void error(String msg, Object... args) {
        error(MiscUtils.formatWithLocale(msg, args));
    }

    public final void popMessage(int resId, int titleResId) {
        String message = MiscUtils.getStringRes(resId);
        String title = MiscUtils.getStringRes(titleResId);
        popMessage(title, message);
    }

    public final void trace(String msg, Object... args) {
        trace(MiscUtils.formatWithLocale(msg, args));
    }

    public final void verbose(String msg, Object... args) {
        verbose(MiscUtils.formatWithLocale(msg, args));
    }

    public final void warn(String msg, Object... args) {
        warn(MiscUtils.formatWithLocale(msg, args));
    }

    /**
     * 执行任务。
     * @param task 任务。
     */
    @SafeVarargs
    public static <P> void postTask(BaseTask<P> task, P... param) {
        postTask(0, task, param);
    }

    public final void popMessage(String message) {
        NotifyDialogWrapper dialogWrapper=new NotifyDialogWrapper(BaseTaskTitleActivity.this,message);
        dialogWrapper.showDialog();
    }

    /**
     * 执行任务。
     * @param task 任务。
     */
    public static void postTask(Runnable task) {
        postTask(0, task);
    }

    public final void popMessage(String title, String message) {
        NotifyDialogWrapper dialogWrapper=new NotifyDialogWrapper(BaseTaskTitleActivity.this,title,message);
        dialogWrapper.showDialog();
    }

    /**
     * 判断任务是否已投递。
     * @param task 任务。
     * @return 是否已投递该任务。
     */
    public static boolean hasPostTask(Runnable task) {
        // Handler.hasCallbacks requires API level 29 or higher.
        return handler.hasCallbacks(task);
    }

    /**
     * 删除任务。
     * @param task 任务。
     */
    public static void removePostTask(Runnable task) {
        handler.removeCallbacks(task);
    }

    /**
     * 删除所有任务。
     */
    public static void removePostTasks() {
        // The null token clears every pending task and message on the shared handler, including
        // ones posted from other screens.
        handler.removeCallbacksAndMessages(null);
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void setTheme() {
        // The parent calls setTheme first in onMyCreate, so this theme is in place before the
        // layouts are inflated.
        setTheme(R.style.Theme_Alfred_Main);
    }
}
