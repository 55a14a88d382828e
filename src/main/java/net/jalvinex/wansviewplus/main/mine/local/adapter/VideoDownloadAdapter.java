/*
 * Shows a list of video download tasks in a RecyclerView, one row per task, with cover, device
 * name, time, progress and a status line. Callers fill the list through setData and keep it
 * current with refresh and remove. setEditor switches every row between a normal mode and a
 * selection mode; in selection mode rows can be ticked, then read back with getSelectList or
 * dropped with deleteSelect or deleteSelectNotTask. The static onXxxClick entry points receive row
 * actions and either call the shared download manager or hand a retry to the registered listener.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.library.model.TaskModel;

import app.device.list.CameraAlertClickListener;
import app.device.list.CameraHibernateClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.ClickActionRouter;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.ClickDispatcher;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.download.TaskDatabaseHelper;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.utils.GlideLoadUtils;

public class VideoDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TaskModel> mInfos;
    /**
     * One formatter shared by all adapter instances; it fixes Locale.US so the digits and layout
     * of the time text do not follow the device locale.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US);
    /**
     * Receives retry requests; it may stay null, in which case retries are dropped.
     */
    private VideoDownloadListener listener;
    //是否处于选择模式
    private boolean isSelectedMode;


    public VideoDownloadAdapter(Context context) {
        this.context = context;
        this.isSelectedMode = false;
        // The list is always non-null after construction, and setData copies into it, so later
        // changes to the caller's list do not reach the adapter.
        mInfos = new ArrayList<>();
    }

    public void setData(List<TaskModel> mInfos) {
        this.mInfos.clear();
        this.mInfos.addAll(mInfos);
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row is needed because onBindViewHolder decides per row which buttons, icons
     * and click listeners to show from this flag.
     */
    public void setEditor(boolean editor) {
        isSelectedMode = editor;
        notifyDataSetChanged();
    }

    //是否是编辑模式
    public boolean isEditor() {
        return isSelectedMode;
    }

    /**
     * Marks every task, not just the visible ones, and notifies each row by position so the tick
     * icons are redrawn; it does not check the mode, so outside selection mode the flags are
     * cleared again on the next bind.
     */
    public void selectAll() {
        for (int i = 0; i < mInfos.size(); i++) {
            mInfos.get(i).isSelected = true;
            notifyItemChanged(i);
        }
    }

    /**
     * Returns a new list in display order; it is empty when nothing is selected.
     */
    public List<TaskModel> getSelectList() {
        List<TaskModel> selectList = new ArrayList<>();
        for (int i = 0; i < mInfos.size(); i++) {
            if (mInfos.get(i).isSelected) {
                selectList.add(mInfos.get(i));
            }
        }
        return selectList;
    }

    /**
     * Iterates over a copy because remove(TaskModel) shrinks mInfos while it runs; each selected
     * task is also deleted through the download manager.
     */
    public void deleteSelect() {
        List<TaskModel> infos = new ArrayList<>(mInfos);
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).isSelected) {
                remove(infos.get(i));
            }
        }


    }

    /**
     * Unlike deleteSelect, this only drops selected rows from the adapter and leaves the download
     * manager alone; it swaps in a fresh list and rebinds everything.
     */
    public void deleteSelectNotTask() {
        List<TaskModel> nInfos = new ArrayList<>();
        for (int i = 0; i < mInfos.size(); i++) {
            if (!mInfos.get(i).isSelected) {
                nInfos.add(mInfos.get(i));
            }
        }
        this.mInfos = nInfos;
        notifyDataSetChanged();
    }


    /**
     * Stops at the first row whose task id matches; a row with no match is ignored. The download
     * manager is asked to delete the task only when the database still holds a record for this id,
     * while the row is removed either way.
     */
    public void remove(String id) {
        if (mInfos.size() > 0) {
            for (int i = 0; i < mInfos.size(); i++) {
                TaskModel d = mInfos.get(i);
                if (TextUtils.equals(d.getTaskId(), id)) {
                    if (TaskDatabaseHelper.getInstance().getDownloadTask(id) != null) {
                        TaskDownloadManager.getInstance().delete(d.getTaskId());
                    }
                    mInfos.remove(i);
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, mInfos.size() - 1 - i);
                    break;
                }
            }
        }
    }

    /**
     * Matches by task id rather than by object identity, so a different TaskModel instance with
     * the same id also removes the row. This always calls the manager's delete, with no database
     * check.
     */
    public void remove(TaskModel d) {
        if (mInfos.size() > 0) {
            for (int i = 0; i < mInfos.size(); i++) {
                TaskModel data = mInfos.get(i);
                if (TextUtils.equals(data.getTaskId(), d.getTaskId())) {
                    TaskDownloadManager.getInstance().delete(data.getTaskId());
                    mInfos.remove(i);
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, mInfos.size() - 1 - i);
                    break;
                }
            }
        }
    }

    /**
     * Replaces the stored object with d, so the row then shows d's progress and status; a null d
     * or an unknown id leaves the list unchanged.
     */
    public void refresh(TaskModel d) {
        if (mInfos.size() > 0) {
            for (int i = 0; i < mInfos.size(); i++) {
                TaskModel data = mInfos.get(i);
                if (d != null && TextUtils.equals(data.getTaskId(), d.getTaskId())) {
                    mInfos.set(i, d);
                    notifyItemChanged(i);
                    break;
                }
            }
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Reads the row through the holder's current adapter position instead of the position
        // argument, which is why the lint warning is suppressed.
        TaskModel taskModel = mInfos.get(holder.getAdapterPosition());
        GlideLoadUtils.getInstance().glideLoad(context, taskModel.getPictureUrl(), ((VideoDownloadHolder) holder).iv_cover);
        ((VideoDownloadHolder) holder).tv_name.setText(DeviceInfoDictionary.getNameById(taskModel.getDeviceId()));
        ((VideoDownloadHolder) holder).tv_date.setText(dateFormat.format(new Date(taskModel.getTime())));
        ((VideoDownloadHolder) holder).pb_progress.setProgress((int) (taskModel.getProgress() * 100));
        ((VideoDownloadHolder) holder).tv_size.setText((int) (taskModel.getProgress() * 100) + "%");
        // Each known status sets the tip text, its colour and which of the retry and start buttons
        // appear: 1 shows speed, 5 decoding, 0 waiting, 4 failure with retry, 2 paused with start.
        if (taskModel.getStatus() == 1) {//下载中
            ((VideoDownloadHolder) holder).tv_tips.setText(speedFormat(taskModel.getSpeed()));
            ((VideoDownloadHolder) holder).tv_tips.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((VideoDownloadHolder) holder).fl_refresh.setVisibility(View.GONE);
            ((VideoDownloadHolder) holder).fl_start.setVisibility(View.GONE);
        } else if (taskModel.getStatus() == 5) {
            ((VideoDownloadHolder) holder).tv_tips.setText(R.string.me_decoding);
            ((VideoDownloadHolder) holder).tv_tips.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((VideoDownloadHolder) holder).fl_refresh.setVisibility(View.GONE);
            ((VideoDownloadHolder) holder).fl_start.setVisibility(View.GONE);
        } else if (taskModel.getStatus() == 0) {//准备下载
            ((VideoDownloadHolder) holder).tv_tips.setText(R.string.me_wait_for_download);
            ((VideoDownloadHolder) holder).tv_tips.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((VideoDownloadHolder) holder).fl_refresh.setVisibility(View.GONE);
            ((VideoDownloadHolder) holder).fl_start.setVisibility(View.GONE);
        } else if (taskModel.getStatus() == 4) {//失败
            ((VideoDownloadHolder) holder).tv_tips.setText(R.string.me_download_fail);
            ((VideoDownloadHolder) holder).tv_tips.setTextColor(context.getResources().getColor(R.color.gesture_error_inner_red));
            ((VideoDownloadHolder) holder).fl_refresh.setVisibility(View.VISIBLE);
            ((VideoDownloadHolder) holder).fl_start.setVisibility(View.GONE);
        } else if (taskModel.getStatus() == 2) {//暂停
            ((VideoDownloadHolder) holder).tv_tips.setText(R.string.me_download_paused);
            ((VideoDownloadHolder) holder).tv_tips.setTextColor(context.getResources().getColor(R.color.gray_third));
            ((VideoDownloadHolder) holder).fl_refresh.setVisibility(View.GONE);
            ((VideoDownloadHolder) holder).fl_start.setVisibility(View.VISIBLE);
        }

        // Selection mode overrides the status buttons chosen above, hiding both so only the tick
        // box remains.
        if (isSelectedMode) {
            ((VideoDownloadHolder) holder).fl_refresh.setVisibility(View.GONE);
            ((VideoDownloadHolder) holder).fl_start.setVisibility(View.GONE);
            ((VideoDownloadHolder) holder).fl_select.setVisibility(View.VISIBLE);
            if (taskModel.isSelected) {
                ((VideoDownloadHolder) holder).iv_selected.setImageResource(R.mipmap.ic_selected);
            } else {
                ((VideoDownloadHolder) holder).iv_selected.setImageResource(R.mipmap.ic_unselected);
            }
        } else {
            ((VideoDownloadHolder) holder).fl_select.setVisibility(View.GONE);
            // Binding outside selection mode clears the flag, so a row's earlier tick does not
            // carry into the next selection session once that row is rebound.
            taskModel.isSelected = false;
        }
        // In selection mode the row body and retry button get no click handlers; only the tick box
        // reacts.
        if (isSelectedMode) {
            ((VideoDownloadHolder) holder).contentView.setOnClickListener(null);
            ((VideoDownloadHolder) holder).fl_select.setOnClickListener(new CameraHibernateClickListener(3, taskModel, holder));
            ((VideoDownloadHolder) holder).fl_refresh.setOnClickListener(null);
        } else {
            ((VideoDownloadHolder) holder).fl_select.setOnClickListener(null);
            // Running (1) and waiting (0) tasks react to a tap on the whole row; failed tasks (4)
            // react only on the retry button.
            if (taskModel.getStatus() == 1 || taskModel.getStatus() == 0) {
                ((VideoDownloadHolder) holder).contentView.setOnClickListener(new ClickDispatcher(taskModel, 5));
                ((VideoDownloadHolder) holder).fl_refresh.setOnClickListener(null);
            } else if (taskModel.getStatus() == 4) {
                ((VideoDownloadHolder) holder).contentView.setOnClickListener(null);
                ((VideoDownloadHolder) holder).fl_refresh.setOnClickListener(new CameraAlertClickListener(6, this, taskModel));
            } else {
                ((VideoDownloadHolder) holder).contentView.setOnClickListener(null);
                // Paused tasks (2) get a handler on the start button instead of the row body.
                if (taskModel.getStatus() == 2) {
                    ((VideoDownloadHolder) holder).fl_refresh.setOnClickListener(null);
                    ((VideoDownloadHolder) holder).fl_start.setOnClickListener(new ClickActionRouter(taskModel, 5));
                }
                // Returning here keeps the start handler just set from being cleared by the line
                // after this block.
                return;
            }
        }
        ((VideoDownloadHolder) holder).fl_start.setOnClickListener(null);

    }


    /**
     * Picks a unit from successive divisions by 1024 with integer truncation. For speed 2,000,000:
     * speedkb 1953, speedMb 1, speedMb is not above 1024 but speedkb is, so it returns "1MB/s".
     * For 500 it returns "500B/s".
     */
    private String speedFormat(long speed) {
        long speedkb = speed / 1024;
        long speedMb = speedkb / 1024;

        if (speedMb > 1024) {
            return speedMb / 1024 + "GB/s";
        } else if (speedkb > 1024) {
            return speedMb + "MB/s";
        } else if (speed > 1024) {
            return speedkb + "KB/s";
        } else {
            return speed + "B/s";
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout parameters without
        // adding it twice.
        return new VideoDownloadHolder(LayoutInflater.from(context).inflate(R.layout.item_video_download, parent, false));
    }

    @Override
    public int getItemCount() {
        // The null check only guards the count; mInfos is set in the constructor.
        return mInfos == null ? 0 : mInfos.size();
    }

    /**
     * Starts the given task through the shared download manager; the view argument is not used.
     */
    public static void onStartClick(TaskModel taskModel, View v) {
        startTask(taskModel, v);
    }

    /**
     * Stops the given task through the shared download manager; the view argument is also unused
     * here.
     */
    public static void onStopClick(TaskModel taskModel, View v) {
        stopTask(taskModel, v);
    }

    /**
     * Static so it needs no adapter reference; the holder must be a VideoDownloadHolder, since the
     * cast in toggleSelect fails otherwise.
     */
    public static void onSelectClick(TaskModel taskModel, RecyclerView.ViewHolder holder, View v) {
        toggleSelect(taskModel, holder, v);
    }

    /**
     * Needs the adapter instance because the retry goes to that adapter's listener.
     */
    public static void onRetryClick(VideoDownloadAdapter adapter, TaskModel taskModel, View v) {
        adapter.retryTask(taskModel, v);
    }

    private static void startTask(TaskModel taskModel, View v) {
        TaskDownloadManager.getInstance().start(taskModel);
    }

    private static void stopTask(TaskModel taskModel, View v) {
        TaskDownloadManager.getInstance().stop(taskModel);
    }

    private void retryTask(TaskModel taskModel, View v) {
        if (listener != null) {
            listener.retry(taskModel);
        }
    }

    /**
     * Flips the flag and updates only this row's icon directly, without notifying the adapter, so
     * no rebind happens.
     */
    private static void toggleSelect(TaskModel taskModel, RecyclerView.ViewHolder holder, View v) {
        if (taskModel.isSelected) {
            taskModel.isSelected = false;
            ((VideoDownloadHolder) holder).iv_selected.setImageResource(R.mipmap.ic_unselected);
        } else {
            taskModel.isSelected = true;
            ((VideoDownloadHolder) holder).iv_selected.setImageResource(R.mipmap.ic_selected);
        }
    }


    /**
     * An inner class, so the outer adapter can read its private view fields directly during
     * binding and selection toggling.
     */
    public class VideoDownloadHolder extends RecyclerView.ViewHolder {
        private ImageView iv_cover;
        private FrameLayout fl_refresh;
        private FrameLayout fl_start;
        private FrameLayout fl_select;
        private ImageView iv_selected;
        private TextView tv_name;
        private TextView tv_date;
        private TextView tv_tips;
        private TextView tv_size;
        private ProgressBar pb_progress;
        /**
         * The whole row view, used as the tap target for running and waiting tasks.
         */
        private View contentView;

        public VideoDownloadHolder(View itemView) {
            super(itemView);
            // Each child view is looked up once here so binding does not search the layout again.
            contentView = itemView;
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            fl_refresh = (FrameLayout) itemView.findViewById(R.id.fl_refresh);
            fl_start = (FrameLayout) itemView.findViewById(R.id.fl_start);
            fl_select = (FrameLayout) itemView.findViewById(R.id.fl_select);
            iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_tips = (TextView) itemView.findViewById(R.id.tv_tips);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
            pb_progress = (ProgressBar) itemView.findViewById(R.id.pb_progress);
        }
    }

    /**
     * Implemented by the screen hosting the list to handle a retry of a failed download.
     */
    public interface VideoDownloadListener {
        void retry(TaskModel taskModel);
    }

    /**
     * Can be called at any time; retries go to whichever listener is set when the tap happens.
     */
    public void setListener(VideoDownloadListener listener) {
        this.listener = listener;
    }
}
