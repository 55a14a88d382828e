/*
 * Basic settings list for a lock. The host activity must implement ObvaRiaView, and the lock must
 * arrive through onUpdateLockData before the view is built, because onMyCreateView reads it
 * throughout. Rows are shown or hidden by lock type, sharing, language support and master level,
 * and each row's click goes to its own listener holding this fragment. onUpdateView refreshes
 * descriptions and new-version flags. For an owned camera lock, it also reads the cached camera to
 * fill the gateway rows and set the info row's flag.
 */
package app.obvaria.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.NotifyTallLabelView;
import com.elrifen.home.widget.TallLabelView;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.DeviceTimeBean;
import net.jalvinex.wansviewplus.support.core.bean.NetworkInfoBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import app.prisavio.CommonUtils;

public class ObvaRiaBasicSettingsFragment extends BaseTaskFragment implements LockDataListener {
    /**
     * Set in onMyAttach; a host that is not a ObvaRiaView fails attachment with a
     * ClassCastException naming the context.
     */
    public ObvaRiaView ui;

    // params bind
    public ObvaRia lock;

    // setting rows
    public NotifyTallLabelView moduleUpdateRow;
    public NotifyTallLabelView updateRow;
    public GrandeLabelView voiceRow;
    public GrandeLabelView gatewayNetworkRow;
    public GrandeLabelView gatewayTimezoneRow;
    public NotifyTallLabelView baseInfoRow;

    @Override
    public final void onMyAttach(Context context) {
        if (!(context instanceof ObvaRiaView)) {
            throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(), " must implement IObvariaBasicSettingsUI"));
        }

        ui = (ObvaRiaView) context;
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_kds_lock_basic_parameters, container, false);

        // lock rename row
        TallLabelView renameRow = view.findViewById(R.id.view_dev_setting_rename);
        renameRow.setOnClickListener(new LockRenameClickListener(this));

        // lock voice row
        this.voiceRow = view.findViewById(R.id.view_dev_setting_voice);
        this.voiceRow.setOnClickListener(new LockVoiceClickListener(this));

        TallLabelView languageRow = view.findViewById(R.id.view_dev_setting_voice_and_language);
        languageRow.setOnClickListener(new LockLanguageClickListener(this));

        // Language-capable locks replace the voice row with the language row, shown only to
        // master-level users. Other locks keep the voice row for master users, with a white arrow
        // when the lock is offline or remote-inaccessible.
        if (this.lock.isSupportLanguage()) {
            this.voiceRow.setVisibility(View.GONE);
            languageRow.setVisibility(this.lock.isLevelMaster() ? View.VISIBLE : View.GONE);
        } else {
            this.voiceRow.setVisibility(this.lock.isLevelMaster() ? View.VISIBLE : View.GONE);
            this.voiceRow.setTail(this.lock.isRemoteInaccessible() || !this.lock.isOnline() ? R.drawable.icon_next_white : R.drawable.icon_next);

            languageRow.setVisibility(View.GONE);
        }

        // Camera locks hide both rows whatever the branch above chose, so this check must stay
        // after it.
        if (this.lock.getType() == DeviceType.CAMERA_LOCK) {
            this.voiceRow.setVisibility(View.GONE);

            languageRow.setVisibility(View.GONE);
        }

        // lock manager row
        TallLabelView managerRow = view.findViewById(R.id.view_dev_setting_admin_codes);
        managerRow.setOnClickListener(new AdminCodesClickListener(this));
        managerRow.setVisibility(View.GONE);

        // lock update row
        this.updateRow = view.findViewById(R.id.view_dev_setting_update);
        this.updateRow.setOnClickListener(new LockClickListener(this));
        // The firmware update row is hidden for shared locks and camera locks. The module update
        // row below appears only when face ID is supported.
        this.updateRow.setVisibility((this.lock.isShared() || this.lock.getType() == DeviceType.CAMERA_LOCK) ? View.GONE : View.VISIBLE);


        // lock module update row
        this.moduleUpdateRow = view.findViewById(R.id.view_dev_setting_update_module);
        this.moduleUpdateRow.setOnClickListener(new ConfirmClickListener(this));
        this.moduleUpdateRow.setVisibility(this.lock.isSupportFaceID() ? View.VISIBLE : View.GONE);

        // gateway network and timezone rows
        this.gatewayNetworkRow = view.findViewById(R.id.view_dev_setting_gateway_network);
        this.gatewayNetworkRow.setOnClickListener(new AddVideoLockClickListener(this));
        // Gateway rows appear only for owned camera locks. The time zone arrow turns gray while
        // the lock is offline.
        this.gatewayNetworkRow.setVisibility(this.lock.getType() == DeviceType.CAMERA_LOCK && !this.lock.isShared() ? View.VISIBLE : View.GONE);

        this.gatewayTimezoneRow = view.findViewById(R.id.view_dev_setting_gateway_timezone);
        this.gatewayTimezoneRow.setOnClickListener(new TimeZoneClickListener(this));
        this.gatewayTimezoneRow.setVisibility(this.lock.getType() == DeviceType.CAMERA_LOCK && !this.lock.isShared() ? View.VISIBLE : View.GONE);
        this.gatewayTimezoneRow.setTail(this.lock.isOnline() ? R.drawable.icon_next : R.drawable.icon_next_gray);

        // lock information row
        this.baseInfoRow = view.findViewById(R.id.view_dev_setting_base_info);
        this.baseInfoRow.setOnClickListener(new InfoClickListener(this));

        return view;
    }

    @Override
    public final void onUpdateLockData(ObvaRia lock) {
        this.lock = lock;
    }

    @Override
    public final void onUpdateView(ObvaRia obvaRia) {
        // These calls run on every update, including on rows that onMyCreateView hid.
        voiceRow.setDescription(obvaRia.getExt().showVoice());

        // refresh update row view
        updateRow.setNewFlagVisible(obvaRia.hasNewVersion());

        // refresh face update row view
        this.moduleUpdateRow.setNewFlagVisible(obvaRia.hasNewModuleVersion());

        // check firmware version
        boolean showNewFlag = false;

        if (obvaRia.getType() == DeviceType.CAMERA_LOCK && !obvaRia.isShared()) {
            // common flag
            if (obvaRia.hasNewVersion()) showNewFlag = obvaRia.isOnline();

            // special flag
            Camera camera = MainApplication.getApplication().getDeviceCache().get(obvaRia.getVideoID());
            if (camera != null && !camera.isShare()) {
                NetworkInfoBean networkConfig = camera.networkConfig;
                // A null network or time config keeps the row's previous description.
                if (null != networkConfig) {
                    gatewayNetworkRow.setDescription(networkConfig.ssid);
                }

                DeviceTimeBean timeConfig = camera.timeConfig;
                if (null != timeConfig) {
                    gatewayTimezoneRow.setDescription(timeConfig.tzName);
                }

                if (camera.hasFwNewVersion()) showNewFlag |= obvaRia.isCameraAvailable();
            }
        }

        baseInfoRow.setNewFlagVisible(showNewFlag);
    }
}
