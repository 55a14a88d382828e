/*
 * Shows the security section of the lock settings: a push notification switch and a duress key
 * row, each wired to its own listener when the view is created. onUpdateLockData only stores the
 * lock for the listeners to use; onUpdateView draws from the lock it is given. So the host must
 * call both, and the view must be created before onUpdateView runs.
 */
package app.obvaria.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.SwitchGrandeLabelView;
import com.philips.home.R;

public class SecuritySettingsFragment extends BaseTaskFragment implements LockDataListener {
    public static final int DEFAULT_STATE = 0;
    public ConstraintLayout securityLayout;
    public SwitchGrandeLabelView pushSwitch;
    public GrandeLabelView duressLabel;
    public ObvaRia obvaRia;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.view_kds_lock_home_securty_settings, container, false);

        securityLayout = (ConstraintLayout) parent.findViewById(R.id.lyt_dev_setting_security);

        pushSwitch = (SwitchGrandeLabelView) parent.findViewById(R.id.view_dev_setting_push);
        pushSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));

        duressLabel = (GrandeLabelView) parent.findViewById(R.id.view_dev_setting_duress);
        duressLabel.setOnClickListener(new SecurityDuressKeyClickListener(this));

        return parent;
    }

    @Override
    public final void onUpdateLockData(ObvaRia data) {
        obvaRia = data;
    }

    @Override
    public final void onUpdateView(ObvaRia lock) {
        // A lock with the Wi-Fi module always shows the section. Otherwise it is hidden for shared
        // locks and for locks with an empty or null master ID.
        if (lock.isSupportWifiModule()) {
            securityLayout.setVisibility(View.VISIBLE);
        } else {
            securityLayout.setVisibility(lock.isShared() || TextUtils.isEmpty(lock.getMasterID()) ?
                    View.GONE : View.VISIBLE);
        }

        // The switch and the duress description are set from the lock's ext data on each update.
        pushSwitch.setChecked(lock.getExt().isPushEnable());

        // The duress row appears only when the lock supports duress keys, but its on or off text
        // is set either way.
        duressLabel.setVisibility(lock.isSupportDuressKey() ? View.VISIBLE : View.GONE);
        duressLabel.setDescription(lock.getExt().isDuressEnable() ?
                R.string.abc_capital_on : R.string.abc_capital_off);
    }
}
