/*
 * Adds command dispatch with timeouts and retries on top of the step-driven AP connection. Each
 * command becomes a PendingTask in a static synchronized queue and is sent over the socket or SSH,
 * or over UDP when the socket is down. A task stays queued until a reply with the same command
 * name arrives through onMessage, onText or onSshRequestSuccess. A single background executor runs
 * timeoutChecker about once a second; it moves timed-out tasks to up to three UDP attempts and
 * finally reports REQUEST_TIMEOUT. Every walk over the queue holds its lock, because the checker
 * runs on its own thread.
 */
package com.elrifen.home.ui.add;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.elrifen.home.model.APConfigResponseBean;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * AP连接过程控制类(请勿将此类应用于其他用途，避免可能的逻辑混乱)
 * <p>
 * 任务：任务队列创建、任务调度、任务回调响应
 * 注意：此类是特意为AddAPActivity服务的功能复用而创建，此功能也仅作为AddAPActivity的业务逻辑，不具备其他用途
 */
@Deprecated
public abstract class ApConnectTaskBase extends ApConnectStepBase {

    /**
     * Static, so every instance shares it. It is emptied in onCreate and stopResultChecker.
     * Iterating a synchronizedList needs its lock, and every loop over it here holds that lock.
     */
    public static final List<PendingTask> taskQueue = Collections.synchronizedList(new LinkedList<PendingTask>());

    /**
     * retryCount 0 means the first send went over the socket or SSH. Values 1 to 3 count UDP
     * attempts, and 4 marks a task that has been given up.
     */
    public final class PendingTask {
        public final int taskId;
        public final String command;
        public final String message;
        /**
         * Not final, because it is raised when a task switches to UDP.
         */
        public long timeoutMs;
        public int retryCount;
        /**
         * Restarted on each UDP send, so every attempt is timed on its own.
         */
        public long taskStartTime;

        public PendingTask(int taskId, String command, String message, long timeoutMs) {
            this.taskId = taskId;
            this.command = command;
            this.message = message;
            this.timeoutMs = timeoutMs;
            this.taskStartTime = SystemClock.elapsedRealtime();
            this.retryCount = 0;
        }

        /**
         * A timeout of 0 never expires. During a UDP attempt (retryCount 1 to 3) the task expires
         * at 5000 ms. Below that it still falls through to the timeoutMs comparison.
         */
        public final boolean isTimedOut() {
            if (timeoutMs == 0) {
                verbose("### Task%d {command: %s} runs never timeout, skip!", taskId, command);
                return false;
            }
            long runtime = SystemClock.elapsedRealtime() - taskStartTime;
            if (retryCount > 0 && retryCount <= 3 && runtime >= 5000L) {
                LOGCache("Task%d {command: %s} UDP runs timeout!(runs %d ms, timeout %d ms)", taskId, command,
                        runtime, 5000);
                return true;
            }
            if (runtime < timeoutMs) {
                verbose("### Task%d {command: %s} runs %d ms (timeout %d ms) already!", taskId, command,
                        runtime, timeoutMs);
                return false;
            }
            warn("### Task%d {command: %s} runs timeout!(runs %d ms, timeout %d ms)", taskId, command,
                    runtime, timeoutMs);
            return true;
        }

        /**
         * Restarts the clock and counts the attempt before sending to udpPort, which stays 0 until
         * the netstat check finds a port.
         */
        public final void sendUdpPacket() {
            taskStartTime = SystemClock.elapsedRealtime();
            retryCount++;
            LOGCache("Task%d {command: %s} sending UDP packet (%d/%d) ...", taskId, command, retryCount,
                    3);
            udpClient.sendRequest(udpPort, message);
        }

    }

    /**
     * Static like the queue. onCreate builds a new executor only if none exists or the old one is
     * shut down; otherwise the running one is reused.
     */
    public static ScheduledExecutorService resultChecker;
    /**
     * A resend ends the sweep, so at most one resend happens per tick. Example: with timeoutMs
     * 10000, at 10 s the task switches to UDP and timeoutMs becomes 26000. Each 5 s attempt then
     * expires, and after the third (about 25 s in all) retryCount becomes 4 and REQUEST_TIMEOUT is
     * reported.
     */
    public final Runnable timeoutChecker = new Runnable() {
        @Override
        public void run() {
            synchronized (taskQueue) {
                verbose("### Checking timeout task ...");
                if (taskQueue.isEmpty()) {
                    verbose("### Task queue is empty");
                    return;
                } else {
                    Iterator<PendingTask> iterator = taskQueue.iterator();
                    while (iterator.hasNext()) {
                        PendingTask task = iterator.next();
                        if (task.isTimedOut()) {
                            // A task without a message was never sent, so it is failed when it
                            // times out. The sweep stops after removing it.
                            if (TextUtils.isEmpty(task.message)) {
                                warn("### Task with an illegal message content, we will not send it!");
                                onApSendError(task.taskId, AlfredError.REQUEST_TIMEOUT, task.command);
                                iterator.remove();
                                return;
                            }
                            if (task.retryCount < 3) {
                                if (task.retryCount == 0) {
                                    LOGCache("Task%d {command: %s} request via TCP timeout, retry via UDP ...", task.taskId,
                                            task.command);
                                    // Added only on the first switch to UDP, whether the task was
                                    // sent by socket or by SSH. Without it, a short timeoutMs such
                                    // as 3000 would end a UDP attempt before 5000 ms; with it the
                                    // limit becomes 19000.
                                    task.timeoutMs += 16000L;
                                }
                                task.sendUdpPacket();
                                return;
                            } else {
                                // Giving up does not return, so other expired tasks in the same
                                // sweep are handled too.
                                if (task.retryCount == 3) {
                                    task.retryCount = 4;
                                }
                                onApSendError(task.taskId, AlfredError.REQUEST_TIMEOUT, task.command);
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Clears tasks left in the static queue by an earlier instance and starts the checker: first
     * run after 500 ms, then 1000 ms after each run ends. The Step base setup runs afterwards
     * through super.onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 设置任务检测器
        taskQueue.clear();
        trace("### startResultChecker ###");
        try {
            if (resultChecker == null || resultChecker.isShutdown()) {
                resultChecker = Executors.newSingleThreadScheduledExecutor();
                resultChecker.scheduleWithFixedDelay(timeoutChecker, 500, 1000, TimeUnit.MILLISECONDS);
            } else {
                warn("### resultChecker is running! ###");
            }
        } catch (Exception e) {
            // ignore
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * shutdownNow leaves the executor shut down, which lets the next onCreate build a new one.
     * Tasks still queued are dropped with no callback.
     */
    @Override
    public final void stopResultChecker() {
        trace("### stopResultChecker ###");
        try {
            if (resultChecker != null && !resultChecker.isShutdown()) {
                resultChecker.shutdownNow();
            } else {
                warn("### resultChecker is not running! ###");
            }
        } catch (Exception e) {
            // ignore
        }
        taskQueue.clear();
    }

    /**
     * Stops the checker before the base class detaches the listeners and releases the network.
     */
    @Override
    public final void onDestroy() {
        stopResultChecker();
        super.onDestroy();
    }

    /**
     * The failed command name is only logged. Every queued task already past its timeout is failed
     * with REQUEST_FAILED whatever its command, and tasks still within their time are left for the
     * checker.
     */
    @Override
    public final void onSshRequestFail(String cmd) {
        synchronized (taskQueue) {
            LOGCache("onSSHRequestFail(%s)", cmd);
            Iterator<PendingTask> iterator = taskQueue.iterator();
            while (iterator.hasNext()) {
                PendingTask task = iterator.next();
                if (task.isTimedOut()) {
                    onApSendError(task.taskId, AlfredError.REQUEST_FAILED, task.command);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Replies are matched by command name rather than task id, so one reply completes every queued
     * task with that command.
     */
    @Override
    public final void onSshRequestSuccess(String cmd, String result) {
        synchronized (taskQueue) {
            LOGCache("onSSHRequestSuccess(%s) result:\n%s", cmd, result);
            Iterator<PendingTask> iterator = taskQueue.iterator();
            while (iterator.hasNext()) {
                PendingTask task = iterator.next();
                if (TextUtils.equals(task.command, cmd)) {
                    onApSendSuccess(task.taskId, task.command, result);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Socket replies are parsed only to read the command name, and the raw JSON is passed on. Gson
     * returns null for empty input, which is logged like a parse failure.
     */
    @Override
    public final void onMessage(String resultJson) {
        synchronized (taskQueue) {
            APConfigResponseBean response;
            try {
                response = new Gson().fromJson(resultJson, APConfigResponseBean.class);
            } catch (JsonSyntaxException e) {
                LOGCache("onSocketConnectRecive response parse from json failed!!!");
                return;
            }

            if (response != null) {
                LOGCache("onSocketConnectRecive(%s)", response.getCommand());
                Iterator<PendingTask> iterator = taskQueue.iterator();
                while (iterator.hasNext()) {
                    PendingTask task = iterator.next();
                    if (TextUtils.equals(task.command, response.getCommand())) {
                        onApSendSuccess(task.taskId, task.command, resultJson);
                        iterator.remove();
                    }
                }
            } else {
                LOGCache("onSocketConnectRecive response parse from json failed!!!");
            }
        }
    }

    /**
     * UDP replies are handled the same way. Whichever channel answers first completes the task,
     * and a later reply finds no match.
     */
    @Override
    public final void onText(String resultJson) {
        synchronized (taskQueue) {
            APConfigResponseBean response;
            try {
                response = new Gson().fromJson(resultJson, APConfigResponseBean.class);
            } catch (JsonSyntaxException e) {
                LOGCache("onUDPRecive response parse from json failed!!!");
                return;
            }

            if (response != null) {
                LOGCache("onUDPRecive(%s)", response.getCommand());
                Iterator<PendingTask> iterator = taskQueue.iterator();
                while (iterator.hasNext()) {
                    PendingTask task = iterator.next();
                    if (TextUtils.equals(task.command, response.getCommand())) {
                        onApSendSuccess(task.taskId, task.command, resultJson);
                        iterator.remove();
                    }
                }
            } else {
                LOGCache("onUDPRecive response parse from json failed!!!");
            }
        }
    }

    /**
     * The random id is only echoed back to the UI; replies are matched by command name.
     */
    @Override
    public final void dispatchTask(Channel channel, String command, String parameters, long timeoutMs) {
        insertTask(MiscUtils.randomInt(), channel, command, parameters, timeoutMs);
    }

    /**
     * The task is queued before it is sent, so a reply that arrives during the send can find it.
     */
    public final void insertTask(int taskId, Channel channel, String command, String jsonFormatParameters, long timeoutMs) {
        trace("### Insert task%d {command: %s}", taskId, command);
        PendingTask task = new PendingTask(taskId, command, jsonFormatParameters, timeoutMs);
        taskQueue.add(task);
        // A task with no message is queued but never sent. Unless its timeoutMs is 0, the checker
        // later reports it as timed out.
        if (TextUtils.isEmpty(jsonFormatParameters)) {
            warn("### Task with an illegal message content, we will not send it!");
        } else {
            switch (channel) {
            case socket:
                if (socketManager.isConnected()) {
                    socketManager.send(jsonFormatParameters);
                } else {
                    // With the socket down the task goes straight to UDP. The extra 15000 ms
                    // serves the same purpose as in the checker, and sendUdpPacket makes this
                    // attempt 1 of 3.
                    task.timeoutMs += 15000L;
                    task.retryCount = 0;
                    task.sendUdpPacket();
                }
                break;
            case ssh:
                sshController.sendCommand(command, jsonFormatParameters);
                break;
            default:
                error("### Unsupported channel %s!!!", channel);
                break;
            }
        }
    }

}
