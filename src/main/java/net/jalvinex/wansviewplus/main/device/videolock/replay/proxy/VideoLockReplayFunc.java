/*
 * A common set of asynchronous replay operations, so the replay screen can work against either
 * cloud or memory-card storage. Each call reports back through an OkgoCommonListener.
 * Implementations set state in fetchUi that later calls read, so it runs first.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay.proxy;

import java.util.List;

import net.jalvinex.wansviewplus.main.device.videolock.replay.VideoLockReplayFragment;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public interface VideoLockReplayFunc {
    void fetchUi(Camera camera, OkgoCommonListener<VideoLockReplayFragment.Replay_UI_MODE> callback);

    void getCloudCalendar(String proxy, Camera camera, OkgoCommonListener<List<String>> callback);

    void getGroupList(String proxy, Camera camera, long tm, long query_Tm, long keep_Tm, OkgoCommonListener<GroupListBean> callback);

    void deleteGroups(String proxy, Camera camera, GroupListBean.GroupInfo source, GroupListBean.GroupInfo target, OkgoCommonListener<Object> callback);

    /**
     * Number of days recordings are kept, as far as known so far.
     */
    int getKeepDay();
}
