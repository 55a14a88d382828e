/*
 * Stores and queries download tasks for the signed-in account, along with their M3U8 and TS child
 * rows, through greenDAO DAOs that all come from one DaoSession. Every read and every delete of
 * tasks is scoped by the current decrypted username, so the results follow whichever account is
 * logged in when the call runs. All public methods are synchronized on the single shared instance,
 * so calls from different threads never overlap. Deletes remove TS rows first, then M3U8 rows,
 * then the task rows themselves.
 */
package net.jalvinex.wansviewplus.support.download;

import database.AppDatabaseFactory;

import android.text.TextUtils;

import com.elrifen.library.model.DaoSession;
import com.elrifen.library.model.M3U8Model;
import com.elrifen.library.model.M3U8ModelDao;
import com.elrifen.library.model.TaskModel;
import com.elrifen.library.model.TaskModelDao;
import com.elrifen.library.model.TsModel;
import com.elrifen.library.model.TsModelDao;

import account.AccountManager;

import java.util.List;

import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class TaskDatabaseHelper {
    private TaskModelDao taskModelDao;
    private M3U8ModelDao m3U8ModelDao;
    private TsModelDao tsModelDao;
    private DaoSession mDaoSession;

    /**
     * Private so that the only instance is the one held by TaskDatabaseHolder; the application
     * must already exist, because every DAO is fetched from the session for it.
     */
    private TaskDatabaseHelper() {
        taskModelDao = AppDatabaseFactory.getInstance().getDaoSession(MainApplication.getApplication()).getTaskModelDao();
        m3U8ModelDao = AppDatabaseFactory.getInstance().getDaoSession(MainApplication.getApplication()).getM3U8ModelDao();
        tsModelDao = AppDatabaseFactory.getInstance().getDaoSession(MainApplication.getApplication()).getTsModelDao();
        mDaoSession = AppDatabaseFactory.getInstance().getDaoSession(MainApplication.getApplication());
    }

    /**
     * The JVM initialises this holder class on its first use, so the helper is built lazily on the
     * first getInstance call and is built only once, even under concurrent callers.
     */
    public static class TaskDatabaseHolder {
        private static final TaskDatabaseHelper instance = new TaskDatabaseHelper();

        private TaskDatabaseHolder() {
        }
    }

    public static TaskDatabaseHelper getInstance() {
        return TaskDatabaseHolder.instance;
    }

    /**
     * Returns every task row for the current account, whatever its status or IsValid flag.
     */
    public synchronized List<TaskModel> getAllDownloadTask() {
        QueryBuilder<TaskModel> queryBuilder = taskModelDao.queryBuilder();
        queryBuilder.where(TaskModelDao.Properties.Account.eq(AccountManager.getInstance().getDecryptedUsername()));
        return queryBuilder.list();
    }

    public synchronized List<TaskModel> getAllTodoTask() {
        QueryBuilder<TaskModel> queryBuilder = taskModelDao.queryBuilder();
        // Uses a raw "<>?" condition with 3 bound as its parameter, so every status except 3
        // passes, combined with the account and IsValid = 1 filters.
        queryBuilder.where(TaskModelDao.Properties.Account.eq(AccountManager.getInstance().getDecryptedUsername()),
                // 状态不等于 3
                new WhereCondition.PropertyCondition(TaskModelDao.Properties.Status, "<>?", 3),
                TaskModelDao.Properties.IsValid.eq(1));
        return queryBuilder.list();
    }

    /**
     * The status lists below differ only in the status they match: 3 here, 0, 1, 4 and 2 in the
     * methods that follow. Each also requires IsValid = 1.
     */
    public synchronized List<TaskModel> getAllSuccessTask() {
        QueryBuilder<TaskModel> queryBuilder = taskModelDao.queryBuilder();
        queryBuilder.where(TaskModelDao.Properties.Account.eq(AccountManager.getInstance().getDecryptedUsername()),
                TaskModelDao.Properties.Status.eq(3),
                TaskModelDao.Properties.IsValid.eq(1));
        return queryBuilder.list();
    }

    public synchronized List<TaskModel> getAllWaittingTask() {
        QueryBuilder<TaskModel> queryBuilder = taskModelDao.queryBuilder();
        queryBuilder.where(TaskModelDao.Properties.Account.eq(AccountManager.getInstance().getDecryptedUsername()),
                TaskModelDao.Properties.Status.eq(0),
                TaskModelDao.Properties.IsValid.eq(1));
        return queryBuilder.list();
    }

    public synchronized List<TaskModel> getAllDownloadingTask() {
        QueryBuilder<TaskModel> queryBuilder = taskModelDao.queryBuilder();
        queryBuilder.where(TaskModelDao.Properties.Account.eq(AccountManager.getInstance().getDecryptedUsername()),
                TaskModelDao.Properties.Status.eq(1),
                TaskModelDao.Properties.IsValid.eq(1));
        return queryBuilder.list();
    }

    public synchronized List<TaskModel> getAllFailTask() {
        QueryBuilder<TaskModel> queryBuilder = taskModelDao.queryBuilder();
        queryBuilder.where(TaskModelDao.Properties.Account.eq(AccountManager.getInstance().getDecryptedUsername()),
                TaskModelDao.Properties.Status.eq(4),
                TaskModelDao.Properties.IsValid.eq(1));
        return queryBuilder.list();
    }

    public synchronized List<TaskModel> getAllStopTask() {
        QueryBuilder<TaskModel> queryBuilder = taskModelDao.queryBuilder();
        queryBuilder.where(TaskModelDao.Properties.Account.eq(AccountManager.getInstance().getDecryptedUsername()),
                TaskModelDao.Properties.Status.eq(2),
                TaskModelDao.Properties.IsValid.eq(1));
        return queryBuilder.list();
    }


    public synchronized TaskModel getDownloadTask(String taskId) {
        // A null or empty id returns null without running a query.
        if (TextUtils.isEmpty(taskId)) {
            return null;
        }
        QueryBuilder<TaskModel> queryBuilder = taskModelDao.queryBuilder();
        queryBuilder.where(TaskModelDao.Properties.Account.eq(AccountManager.getInstance().getDecryptedUsername()),
                TaskModelDao.Properties.TaskId.eq(taskId));
        // greenDAO's unique() returns null when no row matches and throws if more than one row
        // matches this account and id.
        TaskModel taskModel = queryBuilder.unique();
        return taskModel;
    }

    /**
     * insertOrReplace overwrites any existing row that has the same key, so calling this again
     * with the same task updates it.
     */
    public synchronized void addDownloadTask(TaskModel task) {
        taskModelDao.insertOrReplaceInTx(task);
    }

    public synchronized void addDownloadTask(TaskModel... tasks) {
        taskModelDao.insertOrReplaceInTx(tasks);
    }

    public synchronized void addM3U8Task(M3U8Model task) {
        m3U8ModelDao.insertOrReplaceInTx(task);
    }

    public synchronized void addM3U8Task(M3U8Model... tasks) {
        m3U8ModelDao.insertOrReplaceInTx(tasks);
    }

    public synchronized void addTsTask(TsModel task) {
        tsModelDao.insertOrReplaceInTx(task);
    }

    public synchronized void addTsTask(TsModel... tasks) {
        tsModelDao.insertOrReplaceInTx(tasks);
    }

    /**
     * Unlike the varargs overload, this one only queues the update on an async session and returns
     * before it is written, so the synchronized lock does not cover the write and an immediate
     * read may still see the old row.
     */
    public synchronized void updateDownloadTask(final TaskModel task) {
        mDaoSession.startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                taskModelDao.update(task);
            }
        });
    }

    /**
     * Runs the updates synchronously in one transaction before returning.
     */
    public synchronized void updateDownloadTask(TaskModel... tasks) {
        taskModelDao.updateInTx(tasks);
    }

    /**
     * Any exception is swallowed and the deletes are not wrapped in a transaction, so a failure
     * partway leaves the earlier deletes in place and the caller is not told.
     */
    public synchronized void removeAllDownloadTask() {
        try {
            QueryBuilder<TaskModel> queryBuilder = taskModelDao.queryBuilder();
            queryBuilder.where(TaskModelDao.Properties.Account.eq(AccountManager.getInstance().getDecryptedUsername()));
            List<TaskModel> taskModels = queryBuilder.list();
            for (TaskModel taskModel : taskModels) {
                List<M3U8Model> m3u8Models = taskModel.getM3u8Infos();
                // For each M3U8 entry, deletes the TS rows whose TsId equals that entry's M3u8Id.
                for (M3U8Model m3U8Model : m3u8Models) {
                    QueryBuilder<TsModel> queryTsBuilder = tsModelDao.queryBuilder();
                    queryTsBuilder.where(TsModelDao.Properties.TsId.eq(m3U8Model.getM3u8Id()));
                    // Deleting without detaching means any entities already loaded in the
                    // session's identity scope remain in memory after their rows are gone.
                    queryTsBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                }
                QueryBuilder<M3U8Model> queryM3U8Builder = m3U8ModelDao.queryBuilder();
                queryM3U8Builder.where(M3U8ModelDao.Properties.M3u8TaskId.eq(taskModel.getTaskId()));
                queryM3U8Builder.buildDelete().executeDeleteWithoutDetachingEntities();
            }

            // Task rows go last, after the loop above has removed all of their children.
            QueryBuilder<TaskModel> queryTaskBuilder = taskModelDao.queryBuilder();
            queryTaskBuilder.where(TaskModelDao.Properties.Account.eq(AccountManager.getInstance().getDecryptedUsername()));
            queryTaskBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception ignored) {
        }
    }

    /**
     * Exceptions are swallowed here as well, so the caller cannot tell a failed delete from a task
     * that did not exist.
     */
    public synchronized void removeDownloadTask(String taskId) {
        try {
            // The existence check is scoped to the current account, but the queries after it match
            // on taskId alone.
            if (getDownloadTask(taskId) == null) {
                return;
            }
            if (!TextUtils.isEmpty(taskId)) {
                QueryBuilder<TaskModel> queryTaskBuilder = taskModelDao.queryBuilder();
                queryTaskBuilder.where(TaskModelDao.Properties.TaskId.eq(taskId));
                TaskModel taskModel = queryTaskBuilder.unique();
                List<M3U8Model> m3u8Models = taskModel.getM3u8Infos();
                for (M3U8Model m3U8Model : m3u8Models) {
                    QueryBuilder<TsModel> queryTsBuilder = tsModelDao.queryBuilder();
                    queryTsBuilder.where(TsModelDao.Properties.TsId.eq(m3U8Model.getM3u8Id()));
                    queryTsBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                }
                QueryBuilder<M3U8Model> queryM3U8Builder = m3U8ModelDao.queryBuilder();
                queryM3U8Builder.where(M3U8ModelDao.Properties.M3u8TaskId.eq(taskId));
                queryM3U8Builder.buildDelete().executeDeleteWithoutDetachingEntities();

                QueryBuilder<TaskModel> queryTaskBuilder1 = taskModelDao.queryBuilder();
                queryTaskBuilder1.where(TaskModelDao.Properties.TaskId.eq(taskId));
                queryTaskBuilder1.buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * True when at least one valid task has status 0 or status 1. This takes two separate queries;
     * the synchronized re-entry into those methods is allowed because the same thread already
     * holds the lock.
     */
    public synchronized boolean hasActiveTask() {
        List<TaskModel> waittingTaskModels = getAllWaittingTask();
        List<TaskModel> downloadingTaskModels = getAllDownloadingTask();
        if ((waittingTaskModels != null && waittingTaskModels.size() > 0)
                || (downloadingTaskModels != null && downloadingTaskModels.size() > 0)) {
            return true;
        }
        return false;
    }

    public synchronized boolean hasTaskRunning(String deviceId) {
        QueryBuilder<TaskModel> queryBuilder = taskModelDao.queryBuilder();
        // The or() groups the two status values so that the account, device and IsValid conditions
        // apply to both of them.
        queryBuilder.where(TaskModelDao.Properties.Account.eq(AccountManager.getInstance().getDecryptedUsername()),
                TaskModelDao.Properties.DeviceId.eq(deviceId),
                queryBuilder.or(TaskModelDao.Properties.Status.eq(0),
                        TaskModelDao.Properties.Status.eq(1)),
                TaskModelDao.Properties.IsValid.eq(1));
        List<TaskModel> list = queryBuilder.list();
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }
}
