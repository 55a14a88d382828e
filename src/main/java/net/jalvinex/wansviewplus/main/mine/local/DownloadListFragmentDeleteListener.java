/*
 * Handles confirmation in the delete dialog by removing the tasks selected in the fragment's
 * adapter and then refreshing the fragment's bottom bar.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import com.elrifen.library.model.TaskModel;

import java.util.List;

import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;

class DownloadListFragmentDeleteListener implements CommonBottomDialog.OnDialogClickListener {
    final DownloadListFragment fragment;

    public DownloadListFragmentDeleteListener(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    public static void callDeleteTasks(List list) {
        deleteTasks(list);
    }

    private static void deleteTasks(List<TaskModel> list) {
        TaskDownloadManager.getInstance().delete(list);
    }

    @Override
    public void confirm() {
        // With more than five tasks selected, deleteSelectNotTask updates the adapter and the list
        // is deleted on a new thread. Five or fewer go through
        // deleteSelect, so six selected tasks take the thread path.
        List<TaskModel> list = DownloadListFragment.getAdapter(this.fragment).getSelectList();
        // 如果选中的任务数量超过5个，就认为是批量删除
        if (list.size() > 5) {
            DownloadListFragment.getAdapter(this.fragment).deleteSelectNotTask();
            (new Thread(() -> callDeleteTasks(list))).start();
        } else {
            DownloadListFragment.getAdapter(this.fragment).deleteSelect();
        }
        DownloadListFragment.refreshBottomBar(this.fragment);
    }
}
