/*
 * Delegates every replay operation to a backend chosen at run time with setFunc, so callers can
 * hold one object and switch between cloud and card storage.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay.proxy;

import java.util.List;

import net.jalvinex.wansviewplus.main.device.videolock.replay.VideoLockReplayFragment;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class VideoReplayFactory implements VideoLockReplayFunc {

    /**
     * Must be set before any other call; while it is null, each method throws
     * NullPointerException.
     */
    private VideoLockReplayFunc func;

    @Override
    public void fetchUi(Camera camera, OkgoCommonListener<VideoLockReplayFragment.Replay_UI_MODE> callback) {
        this.func.fetchUi(camera,callback);
    }

    @Override
    public void getCloudCalendar(String proxy, Camera camera, OkgoCommonListener<List<String>> callback) {
        this.func.getCloudCalendar(proxy,camera, callback);
    }

    @Override
    public void getGroupList(String proxy, Camera camera, long tm, long query_Tm, long keep_Tm, OkgoCommonListener<GroupListBean> callback) {
        this.func.getGroupList(proxy,camera,tm,query_Tm,keep_Tm, callback);
    }

    @Override
    public void deleteGroups(String proxy, Camera camera, GroupListBean.GroupInfo source, GroupListBean.GroupInfo target, OkgoCommonListener<Object> callback) {
        this.func.deleteGroups(proxy,camera,source,target, callback);
    }

    @Override
    public int getKeepDay() {
        return this.func.getKeepDay();
    }

    /**
     * Replacing the backend loses its state, such as the probe result or the keep days, unless the
     * same instance is set again later.
     */
    public void setFunc(VideoLockReplayFunc func) {
        this.func = func;
    }
}
