/*
 * Queues gateway commands as CommandRequest tasks, keyed by taskId in the inherited tasks map, and
 * drives each one through two cloud calls. sendCommandName posts the frame with the taskId as
 * sequence id. On success it starts a single-thread executor that runs resultCheckRunnable after
 * 500 ms, then with a 2000 ms delay between runs. execute asks the cloud for that sequence's
 * result. A success removes the task, posts its success task and stops the checker once the map is
 * empty; a failed result goes to onTaskFailed.
 */
package app.device;

import com.elrifen.home.base.TaskManager;
import com.elrifen.home.model.CommandResultBean;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.obvaria.LockCommandApi;
import com.elrifen.home.base.Callback2;

/**
 * Sends commands to the cloud and polls for their results.
 */
public abstract class CommandTask extends TaskManager {

    public static final int NO_SEQ  = 0;

    /**
     * Each request holds the target sub-device, the prebuilt frame bytes and an optional command
     * name sent alongside them.
     */
    public final class CommandRequest extends Task {

        public final String subDeviceId;
        public final LockCommandApi client;
        public final String name;
        public final byte[] data;

        public CommandRequest(LockCommandApi client, String subDeviceId, byte[] data, long delayed, Callback2<Void, ApiError> callback) {
            // The delayed value goes straight to Task, and name is always null for requests built
            // this way.
            super(delayed, callback);
            this.client = client;
            this.subDeviceId = subDeviceId;
            this.name = null;
            this.data = data;
        }

        public CommandRequest(LockCommandApi client, String subDeviceId, String name, byte[] data, Callback2<Void, ApiError> callback) {
            // Named requests always pass 20000 as the Task's first argument.
            super(20000L, callback);
            this.client = client;
            this.subDeviceId = subDeviceId;
            this.name = name;
            this.data = data;
        }

        // Asks the cloud for the result of the already sent command.
        @Override
        public final void execute() {
            client.sendCommand(subDeviceId, taskId, new ResponseCallback<CommandResultBean>() {

                @Override
                public void onSucc(CommandResultBean result) {
                    final CommandResultBean bean = (CommandResultBean) result;
                    // Only SUCCESS and FAILED end a task. UNKNOWN leaves it in tasks so later
                    // checks query the same sequence again, and any other status is ignored.
                    switch (bean.getStatus()) {
                        case UNKNOWN:
                            debug("Task%d checkCmd has no result, continue to check ...", taskId);
                            break;

                        case SUCCESS:
                            // Lookup, removal and the size test are done as one step while holding
                            // the tasks lock.
                            synchronized (tasks) {
                                final Task task = tasks.get(taskId);
                                if (task == null) {
                                    error("### Invallid sequence %d!", taskId);
                                } else {
                                    debug("### Task%d checked successfully!", taskId);
                                    postTask(task.successTask);
                                    tasks.remove(taskId);
                                    if (tasks.size() == 0) {
                                        stopChecker();
                                    }
                                }
                            }
                            break;

                        case FAILED:
                            // Builds the ApiError from the bean's numeric error code and from the
                            // description of its error code.
                            onTaskFailed(taskId, new ApiError(bean.getErrorCodeValue(), bean.getErrorCode().toDescription()));
                            break;

                        default:
                            break;
                    }
                }

                @Override
                public void onFail(ApiError error) {
                    // A failed query is handled like a FAILED status, and the error object is
                    // treated as an ApiError.
                    onTaskFailed(taskId, (ApiError) error);
                }
            });
        }

        public final void sendCommandName() {
            client.sendCommandWithData(subDeviceId, name, taskId, data, new ResponseCallback<com.google.gson.JsonObject>() {

                @Override
                public void onSucc(com.google.gson.JsonObject result) {
                    final Task task = tasks.get(taskId);
                    if (task == null) {
                        error("### Invallid sequence %d!", taskId);

                        return;
                    }

                    debug("### Task%d sent success", taskId);

                    trace("### startResultChecker ###");
                    try {
                        // Reads resultChecker once, so the null test, the shutdown test and the
                        // decision all use the same executor. This path creates a new checker only
                        // when none is live.
                        final ExecutorService checker = resultChecker;
                        if (checker != null && !checker.isShutdown()) {
                            warn("### resultChecker is running! ###");
                        } else {
                            (resultChecker = Executors.newSingleThreadScheduledExecutor())
                                    .scheduleWithFixedDelay(resultCheckRunnable, 500L, 2000L, TimeUnit.MILLISECONDS);
                        }
                    } catch (Exception ignored) {
                    }

                    // The state is set even when creating the checker threw, because the catch
                    // above swallows that exception.
                    task.state = 2;
                }

                @Override
                public void onFail(ApiError o) {
                    final ApiError error = (ApiError) o;
                    final Task task = tasks.get(taskId);
                    if (task == null) {
                        error("### Invallid sequence %d!", taskId);
                        return;
                    }

                    error("### Task%d sent failed!(%d, %s)", taskId, error.code, error.message);

                    // A failed send posts the failure task with the error and drops the task. The
                    // result checker is left as it is.
                    postTask(task.failureTask, error);

                    tasks.remove(taskId);
                }
            });
        }
    }

    public final void sendTimedFrame(LockCommandApi client, String deviceID, final byte codeType, byte[] codeValue, long timeout, Callback2<Void, ApiError> callback) {
        // The 16-byte payload becomes a 20-byte frame. timeout is passed as the request's first
        // Task argument, and no name is sent.
        final byte[] codes = GatewayFrames.buildRequestFrame2(codeType, codeValue);
        addTask(new CommandRequest(client, deviceID, codes, timeout, callback));
    }

    public final void sendPlainFrame(LockCommandApi client, String deviceID, final byte codeType, byte[] codeValue, Callback2<Void, ApiError> callback) {
        final byte[] codes = GatewayFrames.buildRequestFrame2(codeType, codeValue);
        // Uses the named constructor with a null name, so the Task gets the fixed 20000.
        addTask(new CommandRequest(client, deviceID, null, codes, callback));
    }

}   // end of class `CommandTask`
