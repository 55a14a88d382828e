/*
 * Connects a DoorbellReplayFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, casts it into the fragment's field, and wires six clickable views to
 * the fragment's single onClick through debouncing listeners. The binding keeps its own references
 * to those six views so that unbind can later detach their listeners, and it keeps the fragment in
 * target, which unbind clears. The constructor must run once after the layout exists, and unbind
 * at most once after that; a second unbind throws.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;

public class DoorbellReplayFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses this as its guard against being called twice.
     */
    private DoorbellReplayFragment target;

    /**
     * The six click-bound views are held here rather than read back from the fragment, because
     * ll_middle_date and btn_cloud_join have no field on the fragment, and unbind clears the
     * fragment's fields before it removes the listeners.
     */
    private View viewBtnCloudBuy;
    private View viewTvCloudIntroduction;
    private View viewFlDownload;
    private View viewFlDelete;
    private View viewLlMiddleDate;
    private View viewBtnCloudJoin;

    /**
     * Every id looked up here must exist in source with the stated type; Butter Knife's
     * findRequiredView and castView throw, quoting the field or method description, if a view is
     * missing or of another class.
     */
    public DoorbellReplayFragment_ViewBinding(final DoorbellReplayFragment target, View source) {
        this.target = target;

        // Reused scratch reference for each view that needs both a field and a listener.
        View view;
        target.mRoot = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'mRoot'"), R.id.root, "field 'mRoot'", LinearLayout.class);
        target.mPlayRoot = Utils.castView(Utils.findRequiredView(source, R.id.ll_play_root, "field 'mPlayRoot'"), R.id.ll_play_root, "field 'mPlayRoot'", LinearLayout.class);
        target.ll_cloud_empty = Utils.castView(Utils.findRequiredView(source, R.id.ll_cloud_empty, "field 'll_cloud_empty'"), R.id.ll_cloud_empty, "field 'll_cloud_empty'", LinearLayout.class);
        target.ll_cloud_not_join = Utils.castView(Utils.findRequiredView(source, R.id.ll_cloud_not_join, "field 'll_cloud_not_join'"), R.id.ll_cloud_not_join, "field 'll_cloud_not_join'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_cloud_buy, "field 'btn_cloud_buy' and method 'onClick'");
        target.btn_cloud_buy = Utils.castView(view, R.id.btn_cloud_buy, "field 'btn_cloud_buy'", Button.class);
        viewBtnCloudBuy = view;
        // All six listeners forward to the same target.onClick, so the fragment must tell the
        // clicks apart by the view passed in; the debouncing base class drops a further click, on
        // any debounced view, until the main thread has finished with the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cloud_introduction, "field 'tv_cloud_introduction' and method 'onClick'");
        target.tv_cloud_introduction = Utils.castView(view, R.id.tv_cloud_introduction, "field 'tv_cloud_introduction'", TextView.class);
        viewTvCloudIntroduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_cloud_note_content = Utils.castView(Utils.findRequiredView(source, R.id.tv_cloud_note_content, "field 'tv_cloud_note_content'"), R.id.tv_cloud_note_content, "field 'tv_cloud_note_content'", TextView.class);
        target.tv_cloud_note_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_cloud_note_title, "field 'tv_cloud_note_title'"), R.id.tv_cloud_note_title, "field 'tv_cloud_note_title'", TextView.class);
        target.fl_bottom_time = Utils.castView(Utils.findRequiredView(source, R.id.fl_bottom_time, "field 'fl_bottom_time'"), R.id.fl_bottom_time, "field 'fl_bottom_time'", ConstraintLayout.class);
        target.lav_scale = Utils.castView(Utils.findRequiredView(source, R.id.lav_scale, "field 'lav_scale'"), R.id.lav_scale, "field 'lav_scale'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.fl_download, "field 'fl_download' and method 'onClick'");
        target.fl_download = Utils.castView(view, R.id.fl_download, "field 'fl_download'", FrameLayout.class);
        viewFlDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_delete, "field 'fl_delete' and method 'onClick'");
        target.fl_delete = Utils.castView(view, R.id.fl_delete, "field 'fl_delete'", FrameLayout.class);
        viewFlDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_bottom_replay = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_replay, "field 'll_bottom_replay'"), R.id.ll_bottom_replay, "field 'll_bottom_replay'", ConstraintLayout.class);
        target.rl_bottom_normal = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom_normal, "field 'rl_bottom_normal'"), R.id.rl_bottom_normal, "field 'rl_bottom_normal'", ConstraintLayout.class);
        target.tv_replay_bottom_hint = Utils.castView(Utils.findRequiredView(source, R.id.tv_replay_bottom_hint, "field 'tv_replay_bottom_hint'"), R.id.tv_replay_bottom_hint, "field 'tv_replay_bottom_hint'", TextView.class);
        target.replay_time = Utils.castView(Utils.findRequiredView(source, R.id.replay_time, "field 'replay_time'"), R.id.replay_time, "field 'replay_time'", ReplayTimeAxisView.class);
        target.tv_middle_date = Utils.castView(Utils.findRequiredView(source, R.id.tv_middle_date, "field 'tv_middle_date'"), R.id.tv_middle_date, "field 'tv_middle_date'", TextView.class);
        // Bound only for its click; the fragment gets no field for this container, so
        // viewLlMiddleDate is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.ll_middle_date, "method 'onClick'");
        viewLlMiddleDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same as ll_middle_date: bound for its click only, with no field.
        view = Utils.findRequiredView(source, R.id.btn_cloud_join, "method 'onClick'");
        viewBtnCloudJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field the constructor set, so the fragment no longer holds the views after its
     * view is gone, then detaches the listeners, whose anonymous classes hold the fragment through
     * target.
     */
    @Override
    public void unbind() {
        DoorbellReplayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so a second call hits the exception above instead of
        // dereferencing view fields that are already null.
        this.target = null;

        target.mRoot = null;
        target.mPlayRoot = null;
        target.ll_cloud_empty = null;
        target.ll_cloud_not_join = null;
        target.btn_cloud_buy = null;
        target.tv_cloud_introduction = null;
        target.tv_cloud_note_content = null;
        target.tv_cloud_note_title = null;
        target.fl_bottom_time = null;
        target.lav_scale = null;
        target.fl_download = null;
        target.fl_delete = null;
        target.ll_bottom_replay = null;
        target.rl_bottom_normal = null;
        target.tv_replay_bottom_hint = null;
        target.replay_time = null;
        target.tv_middle_date = null;

        // Removing each listener before dropping the reference keeps the views from retaining the
        // fragment if they outlive this binding.
        viewBtnCloudBuy.setOnClickListener(null);
        viewBtnCloudBuy = null;
        viewTvCloudIntroduction.setOnClickListener(null);
        viewTvCloudIntroduction = null;
        viewFlDownload.setOnClickListener(null);
        viewFlDownload = null;
        viewFlDelete.setOnClickListener(null);
        viewFlDelete = null;
        viewLlMiddleDate.setOnClickListener(null);
        viewLlMiddleDate = null;
        viewBtnCloudJoin.setOnClickListener(null);
        viewBtnCloudJoin = null;
    }
}
