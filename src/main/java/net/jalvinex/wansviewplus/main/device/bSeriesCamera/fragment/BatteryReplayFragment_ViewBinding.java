/*
 * Binds BatteryReplayFragment's views from a root view. Each field is found by id, required to
 * exist, cast to its declared type and then assigned on the fragment. Six clickable views get
 * debouncing listeners that all forward to the fragment's single onClick, which tells them apart
 * by the view passed in. Those six views are also kept here so unbind can detach their listeners.
 * unbind clears every fragment field and may run only once.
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

public class BatteryReplayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private BatteryReplayFragment target;

    /**
     * These listener views are kept here so unbind can detach their click listeners after the
     * fragment's fields are nulled.
     */
    private View viewBtnCloudBuy;
    private View viewTvCloudIntroduction;
    private View viewFlDownload;
    private View viewFlDelete;
    private View viewLlMiddleDate;
    private View viewBtnCloudJoin;

    public BatteryReplayFragment_ViewBinding(final BatteryReplayFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view is not a LinearLayout. The description string names the field in that error.
        target.mRoot = Utils.castView(Utils.findRequiredView(source, R.id.root, "field 'mRoot'"), R.id.root, "field 'mRoot'", LinearLayout.class);
        target.mPlayRoot = Utils.castView(Utils.findRequiredView(source, R.id.ll_play_root, "field 'mPlayRoot'"), R.id.ll_play_root, "field 'mPlayRoot'", LinearLayout.class);
        target.ll_cloud_empty = Utils.castView(Utils.findRequiredView(source, R.id.ll_cloud_empty, "field 'll_cloud_empty'"), R.id.ll_cloud_empty, "field 'll_cloud_empty'", LinearLayout.class);
        target.ll_cloud_not_join = Utils.castView(Utils.findRequiredView(source, R.id.ll_cloud_not_join, "field 'll_cloud_not_join'"), R.id.ll_cloud_not_join, "field 'll_cloud_not_join'", LinearLayout.class);
        // The description names both the field and the method, because this view is stored and
        // also clicks through to onClick.
        View view = Utils.findRequiredView(source, R.id.btn_cloud_buy, "field 'btn_cloud_buy' and method 'onClick'");
        target.btn_cloud_buy = Utils.castView(view, R.id.btn_cloud_buy, "field 'btn_cloud_buy'", Button.class);
        viewBtnCloudBuy = view;
        // DebouncingOnClickListener drops rapid repeat taps, and doClick hands the view to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cloud_introduction, "field 'tv_cloud_introduction' and method 'onClick'");
        target.tv_cloud_introduction = Utils.castView(view, R.id.tv_cloud_introduction, "field 'tv_cloud_introduction'", TextView.class);
        viewTvCloudIntroduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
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
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_delete, "field 'fl_delete' and method 'onClick'");
        target.fl_delete = Utils.castView(view, R.id.fl_delete, "field 'fl_delete'", FrameLayout.class);
        viewFlDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_bottom_replay = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_replay, "field 'll_bottom_replay'"), R.id.ll_bottom_replay, "field 'll_bottom_replay'", ConstraintLayout.class);
        target.rl_bottom_normal = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom_normal, "field 'rl_bottom_normal'"), R.id.rl_bottom_normal, "field 'rl_bottom_normal'", ConstraintLayout.class);
        target.tv_replay_bottom_hint = Utils.castView(Utils.findRequiredView(source, R.id.tv_replay_bottom_hint, "field 'tv_replay_bottom_hint'"), R.id.tv_replay_bottom_hint, "field 'tv_replay_bottom_hint'", TextView.class);
        target.replay_time = Utils.castView(Utils.findRequiredView(source, R.id.replay_time, "field 'replay_time'"), R.id.replay_time, "field 'replay_time'", ReplayTimeAxisView.class);
        target.tv_middle_date = Utils.castView(Utils.findRequiredView(source, R.id.tv_middle_date, "field 'tv_middle_date'"), R.id.tv_middle_date, "field 'tv_middle_date'", TextView.class);
        // Bound only for its click; no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.ll_middle_date, "method 'onClick'");
        viewLlMiddleDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like the date row, the join button is wired for clicks only.
        view = Utils.findRequiredView(source, R.id.btn_cloud_join, "method 'onClick'");
        viewBtnCloudJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing it, so a second unbind finds null and throws.
        BatteryReplayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment fields releases the fragment's references into this view tree.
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

        // Listeners are removed from the saved views so their anonymous classes no longer reach
        // the fragment.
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
