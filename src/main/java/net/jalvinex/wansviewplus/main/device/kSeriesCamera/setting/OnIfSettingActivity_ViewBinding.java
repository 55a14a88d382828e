/*
 * Binds each annotated field of OnIfSettingActivity to its view by id and routes clicks on
 * btn_right to onClickView through a debouncing listener. The constructor looks up every view in
 * the given root and fails if one is missing or has the wrong type. unbind later clears those
 * fields and the click listener, and it may run only once.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class OnIfSettingActivity_ViewBinding implements Unbinder {
    private OnIfSettingActivity target;

    private View viewBtnRight;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public OnIfSettingActivity_ViewBinding(OnIfSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnIfSettingActivity_ViewBinding(final OnIfSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent and castView throws when the view is not
        // of the given class; the quoted text names the field in that error.
        target.mOnIfStatus = Utils.castView(Utils.findRequiredView(source, R.id.sc_on_if_status, "field 'mOnIfStatus'"), R.id.sc_on_if_status, "field 'mOnIfStatus'", SwitchCompat.class);
        target.mOnIfPort = Utils.castView(Utils.findRequiredView(source, R.id.met_on_if_port, "field 'mOnIfPort'"), R.id.met_on_if_port, "field 'mOnIfPort'", MaterialEditText.class);
        target.mPortItem = Utils.castView(Utils.findRequiredView(source, R.id.rl_port_item, "field 'mPortItem'"), R.id.rl_port_item, "field 'mPortItem'", RelativeLayout.class);
        target.mVerificationStatus = Utils.castView(Utils.findRequiredView(source, R.id.sc_verification_status, "field 'mVerificationStatus'"), R.id.sc_verification_status, "field 'mVerificationStatus'", SwitchCompat.class);
        target.mUserName = Utils.castView(Utils.findRequiredView(source, R.id.met_user_name, "field 'mUserName'"), R.id.met_user_name, "field 'mUserName'", MaterialEditText.class);
        target.mUserPassword = Utils.castView(Utils.findRequiredView(source, R.id.met_user_password, "field 'mUserPassword'"), R.id.met_user_password, "field 'mUserPassword'", MaterialEditText.class);
        target.mUserItem = Utils.castView(Utils.findRequiredView(source, R.id.ll_user_item, "field 'mUserItem'"), R.id.ll_user_item, "field 'mUserItem'", LinearLayout.class);
        target.mVerificationItem = Utils.castView(Utils.findRequiredView(source, R.id.ll_verification_item, "field 'mVerificationItem'"), R.id.ll_verification_item, "field 'mVerificationItem'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClickView'");
        // Kept so unbind can detach the click listener.
        viewBtnRight = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap on save reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        OnIfSettingActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOnIfStatus = null;
        target.mOnIfPort = null;
        target.mPortItem = null;
        target.mVerificationStatus = null;
        target.mUserName = null;
        target.mUserPassword = null;
        target.mUserItem = null;
        target.mVerificationItem = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;
    }
}
