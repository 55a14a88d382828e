package net.jalvinex.wansviewplus.main.mine.local;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import org.greenrobot.eventbus.Subscribe;

import com.elrifen.library.model.M3U8Model;
import com.elrifen.library.model.TaskModel;
import com.elrifen.library.model.TsModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import kotlinx.coroutines.internal.d_2;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.ClickDispatcher;
import net.jalvinex.wansviewplus.main.mine.local.adapter.VideoDownloadAdapter;
import net.jalvinex.wansviewplus.support.core.bean.LinkInfo;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.download.TaskDatabaseHelper;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;
import net.jalvinex.wansviewplus.support.event.DeviceHttpReadyEvent;
import net.jalvinex.wansviewplus.support.tcprelay.LocalRelayHelper;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

import org.greenrobot.eventbus.ThreadMode;

public class DownloadListFragment extends LocalBaseFragment implements VideoDownloadAdapter.VideoDownloadListener {

    protected final String TAG = this.getClass().getSimpleName();
    private View contentView;

    /**
     * True while the list counts as having running downloads. It is read from the database in
     * initData and flipped after each start-all or stop-all, and it picks both the bottom button's
     * action and its look.
     */
    private boolean hasActiveTask;

    private RecyclerView recyclerView;
    private VideoDownloadAdapter adapter;
    private CommonBottomDialog commonBottomDialog;

    private LinearLayout image_ly, controlLayout;
    private ImageView iv_control;
    private TextView tv_control, tv_num;
    /**
     * Task waiting for its device's HTTP-ready event. It is set only in retry when the camera has
     * a video lock, and read and cleared in batteryCameraHttpReady.
     */
    private TaskModel retryModel;

    /**
     * Receives task updates from TaskDownloadManager once onResume has registered it, and runs on
     * the main looper so it may touch views.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bottom bar is refreshed for every message, even one with no task or an invalid
            // task, so the count and the start/stop label stay current.
            refreshBottom();
            TaskModel model = (TaskModel) msg.obj;
            if (model == null || model.getIsValid() == 0) {
                return;
            }
            // A what of 0 to 2 redraws the row and 3 removes it from the list. A 4 asks the
            // manager to retry and redraws only if that retry returns false. Any other value is
            // ignored.
            switch (msg.what) {
                case 0:
                case 1:
                case 2:
                    adapter.refresh(model);
                    break;

                case 4:
                    if (!TaskDownloadManager.getInstance().retry(model)) {
                        adapter.refresh(model);
                    }
                    break;

                case 3:
                    adapter.remove(model);
                    break;
                default:
                    break;
            }
        }
    };

    // Accessors used by classes outside this one
    public static void callToggleAllTasks(DownloadListFragment fragment) {
        fragment.toggleAllTasks();
    }

    public static void callRunInBackground(DownloadListFragment fragment, View view) {
        fragment.runInBackground(view);
    }

    public static void callFlipActiveFlagOnClick(DownloadListFragment fragment) {
        fragment.flipActiveFlagOnClick();
    }

    public static void callFlipActiveFlag(DownloadListFragment fragment) {
        fragment.flipActiveFlag();
    }

    public static VideoDownloadAdapter getAdapter(DownloadListFragment fragment) {
        return fragment.adapter;
    }

    public static void callChangeUrlAndRetry(DownloadListFragment fragment, int port, TaskModel model) {
        fragment.changeUrlAndRetry(port, model);
    }

    public static void refreshBottomBar(DownloadListFragment fragment) {
        fragment.refreshBottom();
    }

    /**
     * Points url at the local relay: its host becomes 127.0.0.1 and its port, given or not,
     * becomes port.
     */
    private static String toLocalUrl(String url, int port) throws MalformedURLException {
        URL oldUrl = new URL(url);
        String oldHost = oldUrl.getHost();
        if (oldUrl.getPort() == -1) {
            return url.replace(oldHost, "127.0.0.1" + ":" + port);
        }
        return url.replace(oldHost, "127.0.0.1").replace("127.0.0.1" + ":" + oldUrl.getPort(), "127.0.0.1" + ":" + port);
    }

    private void changeUrlAndRetry(int port, TaskModel model) {
        try {
            List<M3U8Model> m3U8Models = TaskDatabaseHelper.getInstance().getDownloadTask(model.getTaskId()).getM3u8Infos();
            for (M3U8Model m3U8Model : m3U8Models) {
                List<TsModel> tsModels = m3U8Model.getTsInfos();
                for (TsModel tsModel : tsModels) {
                    tsModel.setLocationUrl(toLocalUrl(tsModel.getLocationUrl(), port));
                }
                // The playlist URL is rewritten by the same rule, after all of its segments.
                m3U8Model.setLocationUrl(toLocalUrl(m3U8Model.getLocationUrl(), port));
            }

            // The cover picture URL gets the same rewrite. The new port is kept on the model so a
            // later retry can compare it with the relay's current port.
            model.setPictureUrl(toLocalUrl(model.getPictureUrl(), port));
            model.setPort(port);
            TaskDownloadManager.getInstance().startTask(model);
        } catch (Exception e) {

        }
    }

    /**
     * Binds the views and wires the bottom control button. It then sets up the list with a 24dp
     * gap below each row and a fade-in layout animation that starts each row half an animation's
     * duration after the previous one.
     */
    private void initUI(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.video_download_listview);
        image_ly = (LinearLayout) view.findViewById(R.id.image_ly);
        controlLayout = (LinearLayout) view.findViewById(R.id.ly_bottom);
        iv_control = (ImageView) view.findViewById(R.id.iv_control);
        tv_control = (TextView) view.findViewById(R.id.tv_control);
        tv_num = (TextView) view.findViewById(R.id.tv_num);

        iv_control.setOnClickListener(new ClickDispatcher(this, 0x4));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, DisplayUtil.dip2Pix(mActivity, 24));
            }
        });

        // The fragment itself receives the adapter's edit, delete, select-all and retry callbacks.
        adapter = new VideoDownloadAdapter(mActivity);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        AlphaAnimation rightIn = d_2.fadeAnimation(0.0F, 1.0F, 200L);
        LayoutAnimationController controller = new LayoutAnimationController(rightIn, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        recyclerView.setLayoutAnimation(controller);
    }

    /**
     * Both flip methods just invert hasActiveTask. toggleAllTasks calls them directly so that a
     * following toggle sees the new state.
     */
    private void flipActiveFlag() {
        hasActiveTask = !hasActiveTask;
    }

    private void flipActiveFlagOnClick() {
        hasActiveTask = !hasActiveTask;
    }

    /**
     * Does nothing when the list is empty. Otherwise it stops every task if hasActiveTask is true
     * and starts every task if it is false. It flips the flag at once and posts a refreshBottom to
     * the main looper, so the new state shows in the bottom bar.
     */
    private synchronized void toggleAllTasks() {
        if (adapter.getItemCount() == 0) {
            return;
        }

        if (hasActiveTask) {
            flipActiveFlag();
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshBottom();
                }
            });
            TaskDownloadManager.getInstance().stopAll();
        } else {
            flipActiveFlagOnClick();
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshBottom();
                }
            });
            TaskDownloadManager.getInstance().startAll();
        }
    }

    /**
     * Runs toggleAllTasks on a new thread, which keeps the manager's startAll or stopAll off the
     * main thread.
     */
    private void runInBackground(View v) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                toggleAllTasks();
            }
        }).start();
    }

    /**
     * Switches between the empty image and the list. When there are rows, the bottom bar is shown
     * unless the adapter is in edit mode. Its icon and label offer stop when hasActiveTask is true
     * and start otherwise, and tv_num shows the row count.
     */
    private void refreshBottom() {
        if (adapter.getItemCount() == 0) {
            image_ly.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);
        } else {
            image_ly.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (!adapter.isEditor()) {
                controlLayout.setVisibility(View.VISIBLE);
            }
            if (hasActiveTask) {
                iv_control.setImageResource(R.mipmap.ic_stop_normal);
                tv_control.setText(R.string.me_download_all_suspended);
            } else {
                iv_control.setImageResource(R.mipmap.ic_play_normal);
                tv_control.setText(R.string.me_download_all_start);
            }
            tv_num.setText(adapter.getItemCount() + "");
        }
    }

    /**
     * Builds the delete confirmation dialog on first use and reuses it afterwards. Its buttons are
     * handled by DownloadListFragmentDeleteListener.
     */
    private void showBottomDialog() {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(mActivity);
            commonBottomDialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
            commonBottomDialog.setDialogClickListener(new DownloadListFragmentDeleteListener(this));
        }
        commonBottomDialog.show();
    }

    /**
     * Acts only when the event names the device of retryModel. It then sets up the local relay and
     * retries through it if a positive port comes back; otherwise it restarts the task with its
     * current URLs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batteryCameraHttpReady(DeviceHttpReadyEvent event) {
        if (TextUtils.isEmpty(event.deviceId)) {
            return;
        }
        if (retryModel != null && TextUtils.equals(event.deviceId, retryModel.getDeviceId())) {
            LocalRelayHelper.INSTANCE.initLocalRelay(retryModel.getDeviceId());
            int port = LocalRelayHelper.INSTANCE.getPort(retryModel.getDeviceId());
            if (port > 0) {
                changeUrlAndRetry(port, retryModel);
            } else {
                TaskDownloadManager.getInstance().startTask(retryModel);
            }
            retryModel = null;
        }
    }

    /**
     * 取消编辑
     */
    @Override
    public void cancelEdit() {
        // Leaving edit mode shows the bottom bar again and redraws all rows. refreshBottom then
        // hides the bar again only if the list is empty.
        adapter.setEditor(false);
        controlLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        refreshBottom();
    }

    /**
     * 删除
     */
    @Override
    public void delete() {
        // At least one task must be selected; otherwise a snackbar asks for a choice and no dialog
        // opens.
        if (adapter.getSelectList().isEmpty()) {
            MessageUtil.snackbar(contentView, R.string.me_download_choose_delete);
        } else {
            showBottomDialog();
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The flag is read before the list, so that refreshBottom draws the bottom bar to match
        // the stored task states.
        hasActiveTask = TaskDatabaseHelper.getInstance().hasActiveTask();
        List<TaskModel> taskModels = TaskDatabaseHelper.getInstance().getAllTodoTask();
        adapter.setData(taskModels);
        refreshBottom();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {

    }

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_download_list, container, false);
        initUI(contentView);
        return contentView;
    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        TaskDownloadManager.getInstance().setUIHandler(null);
    }

    /**
     * 恢复
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume and then hands uiHandler to the manager, so updates after this
        // point land on the fresh list.
        initData();
        TaskDownloadManager.getInstance().setUIHandler(uiHandler);
    }

    /**
     * 下载失败重试
     */
    @Override
    public void retry(TaskModel model) {
        // Only type 1 tasks go through the relay checks. All other tasks, and any type 1 case that
        // falls through, restart with unchanged URLs at the end.
        if (model.getType() == 1) {
            // 判断之前连接的端口与当前的端口是否相同，不同说明端口发生变化。
            int port = LocalRelayHelper.INSTANCE.getPort(model.getDeviceId());
            // A positive port means a local relay is already open for the device, and an unchanged
            // port falls through to a plain restart.
            if (port > 0) {
                // relay有连接
                if (port == model.getPort()) {
                    // 之前连接的端口与relay端口一样，说明端口没有发生变化，直接重试
                } else {
                    // 之前连接的端口发生变化，直接修改端口号，重试
                    changeUrlAndRetry(port, model);
                    return;
                }
            } else {
                // With no relay port, the device's link and cached camera decide how to reconnect.
                LinkInfo linkInfo = MainApplication.getApplication().getCameraChannelHelper().getLinksMap().get(model.getDeviceId());
                Camera camera = MainApplication.getApplication().getDeviceCache().get(model.getDeviceId());
                // When the link is missing or its status is not 1, a video-locked camera parks the
                // task in retryModel and initialises the channel, leaving batteryCameraHttpReady
                // to resume it. Otherwise a play URL is requested and the callback finishes the
                // retry. With no cached camera, nothing is started.
                if (linkInfo == null || linkInfo.getStatus() != 1) {
                    // relay未连接
                    if (camera != null) {
                        if (camera.isVideoLock()) {
                            // video lock存在
                            retryModel = model;
                            MainApplication.getApplication().getCameraChannelHelper().init(model.getDeviceId());
                        } else {
                            // video lock不存在，获取playurl
                            MainApplication.getApplication().getCameraChannelHelper().getPlayUrl(camera.deviceId, new LinkInfo.MessageCallback() {
                                @Override
                                public void onConnectFail(String msg, int reason) {
                                    TaskDownloadManager.getInstance().startTask(model);
                                }

                                @Override
                                public void onConnectSuccess(String msg, int reason) {
                                    // On success the relay is set up and its port used. When no
                                    // positive port is returned, the task falls back to a plain
                                    // restart.
                                    LocalRelayHelper.INSTANCE.initLocalRelay(model.getDeviceId());
                                    int port = LocalRelayHelper.INSTANCE.getPort(model.getDeviceId());
                                    if (port > 0) {
                                        changeUrlAndRetry(port, model);
                                    } else {
                                        TaskDownloadManager.getInstance().startTask(model);
                                    }
                                }
                            });
                        }
                    }
                    return;
                }
                // relay存在
                if (camera != null && camera.isVideoLock()) {
                    retryModel = model;
                    batteryCameraHttpReady(new DeviceHttpReadyEvent(model.getDeviceId()));
                    return;
                }
                // 获取port，修改url，重试
                LocalRelayHelper.INSTANCE.initLocalRelay(model.getDeviceId());
                int relayPort = LocalRelayHelper.INSTANCE.getPort(model.getDeviceId());
                // If no positive relay port exists even after init, the task falls through to a
                // plain restart.
                if (relayPort > 0) {
                    changeUrlAndRetry(relayPort, model);
                    return;
                }
            }
        }
        TaskDownloadManager.getInstance().startTask(model);
    }

    /**
     * 全选
     */
    @Override
    public void selectAll() {
        adapter.selectAll();
    }

    /**
     * 开始编辑
     */
    @Override
    public void setEdit() {
        // Entering edit mode hides the bottom bar, and refreshBottom keeps it hidden for as long
        // as the adapter stays in edit mode.
        adapter.setEditor(true);
        controlLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }
}
