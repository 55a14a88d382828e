/*
 * Lets the user view and change a camera's onvifConfig switch, port and verification flag, plus
 * the local account name and password, and save them to the device. initData reads the "deviceId"
 * extra, looks the Camera up in the application's device cache and fills the views through
 * initStatus. The switch listeners set in initListener then show or hide the port, verification
 * and user rows. Tapping the right toolbar button runs save, which sends onvifConfig first and,
 * only if that succeeds with verification on, chains to doLocalAccountConfig; the cached Camera is
 * updated in place after each successful request.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.widget.CompoundButton;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prisavio.CommonUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class OnIfSettingActivity extends BaseTittleActivity {

    @BindView(R.id.sc_on_if_status)
    SwitchCompat mOnIfStatus;
    @BindView(R.id.met_on_if_port)
    MaterialEditText mOnIfPort;
    @BindView(R.id.rl_port_item)
    RelativeLayout mPortItem;
    @BindView(R.id.sc_verification_status)
    SwitchCompat mVerificationStatus;
    @BindView(R.id.met_user_name)
    MaterialEditText mUserName;
    @BindView(R.id.met_user_password)
    MaterialEditText mUserPassword;
    /**
     * Holds the user name and password fields; initStatus and updateEnable leave it visible only
     * while both switches are on.
     */
    @BindView(R.id.ll_user_item)
    LinearLayout mUserItem;
    @BindView(R.id.ll_verification_item)
    LinearLayout mVerificationItem;

    /**
     * Tag under which progressDialogManager tracks the saving dialog; every path out of save and
     * doLocalAccountConfig dismisses it with this same tag.
     */
    private final String LOADING = "LOADING";

    private String deviceId;
    /**
     * Cached Camera for deviceId, changed in place by the save callbacks; it is null when the
     * intent is missing or the cache has no entry for the id.
     */
    private Camera camera;
    DeviceApiUnit deviceApiUnit;

    /**
     * Sets both switches and the row visibility from the cached camera, treating a null camera as
     * disabled. When the camera is enabled with verification, all rows are shown, stored
     * credentials are filled in, and the early return keeps mUserItem visible. When it is enabled
     * without verification, or disabled, control falls through to hide mUserItem.
     */
    private void initStatus(){
        if(camera != null && camera.onvifConfig.enable()){
            mOnIfStatus.setChecked(true);
            mPortItem.setVisibility(View.VISIBLE);
            mVerificationItem.setVisibility(View.VISIBLE);
            mUserItem.setVisibility(View.VISIBLE);
            mOnIfPort.setText(String.valueOf(camera.onvifConfig.port));
            if(camera.onvifConfig.enableVerification()){
                mVerificationStatus.setChecked(true);
                mUserItem.setVisibility(View.VISIBLE);
                // The password is filled in only when a username is stored.
                if(camera.localAccountConfig.username != null){
                    mUserName.setText(camera.localAccountConfig.username);
                    mUserPassword.setText(camera.localAccountConfig.password);
                }
                return;
            }else{
                mVerificationStatus.setChecked(false);
            }
        }else{
            mOnIfStatus.setChecked(false);
            mPortItem.setVisibility(View.GONE);
            mVerificationItem.setVisibility(View.GONE);
        }

        mUserItem.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_on_if_setting;
    }


    @Override
    public boolean hasTittle() {
        return true;
    }

    /**
     * Binds the annotated views before calling super.initView, then gives the toolbar its save
     * text, title and back icon.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setRightText(R.string.set_save);
        getToolbar().setTittle(R.string.set_onvif);
        getToolbar().setLeftImg(R.drawable.icon_back);
    }

    /**
     * Loads the camera and fills the views only when an intent is present, while deviceApiUnit is
     * created either way.
     */
    @Override
    public void initData() {
        super.initData();
        if(getIntent() != null){
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            initStatus();
        }
        deviceApiUnit = new DeviceApiUnit(this);
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    /**
     * Passes the id under the same "deviceId" key that initData reads back.
     */
    public static void start(Context context, String deviceId) {
        CommonUtils.startActivityWithExtra(context, OnIfSettingActivity.class, "deviceId", deviceId);
    }

    @OnClick({R.id.btn_right})
    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()){
            case R.id.btn_right:
                save();
                break;
        }
    }

    /**
     * Switch states are sent as 1 or 0, and the port is required only when the feature is switched
     * on. For example, with the switch off and an empty port, the request still goes out with
     * enable 0 and an empty port string.
     */
    private void save() {
        int enable = mOnIfStatus.isChecked() ? 1 : 0;
        int verify = enable == 1 && mVerificationStatus.isChecked() ? 1 : 0;
        String port = mOnIfPort.getText().toString().trim();
        if(enable == 1 && TextUtils.isEmpty(port)){
            MessageUtil.show(R.string.set_port_cannot_empty);
        }else{
            progressDialogManager.showDialog(LOADING, this);
            deviceApiUnit.doOnvifConfig(deviceId, enable, port, verify, new OkgoCommonListener<Object>() {
                @Override
                public void onFail(int status, String message) {
                    MessageUtil.show(R.string.me_save_fail);
                    progressDialogManager.dimissDialog(LOADING, -1);
                }

                @Override
                public void onSuccess(Object response) {
                    // The cache is written only after the device accepts the change, using the
                    // same trimmed port string and 0/1 flags that were sent.
                    if(camera != null){
                        camera.onvifConfig.port = port;
                        camera.onvifConfig.enable = enable;
                        camera.onvifConfig.verify = verify;
                    }
                    // Credentials go out as a second request only when verification is sent as on,
                    // so the dialog stays open until that request ends.
                    if(verify == 1){
                        doLocalAccountConfig();
                    }else{
                        progressDialogManager.dimissDialog(LOADING, -1);
                        finish();
                    }

                }
            });
        }
    }

    /**
     * Checks the trimmed name, then the password. An empty field shows a message and closes the
     * dialog but leaves the screen open, while the onvifConfig change is already saved and cached.
     */
    private void doLocalAccountConfig(){
        final String name = mUserName.getText().toString().trim();
        final String password = mUserPassword.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            MessageUtil.show(R.string.set_username_cannot_empty);
            progressDialogManager.dimissDialog(LOADING, -1);
        }else if(TextUtils.isEmpty(password)){
            MessageUtil.show(R.string.set_password_cannot_empty);
            progressDialogManager.dimissDialog(LOADING, -1);
        }else{
            deviceApiUnit.doLocalAccountConfig(deviceId, name, password, new OkgoCommonListener<Object>() {
                @Override
                public void onFail(int status, String message) {
                    MessageUtil.show(R.string.me_save_fail);
                    progressDialogManager.dimissDialog(LOADING, -1);
                }

                @Override
                public void onSuccess(Object response) {
                    if(camera != null){
                        camera.localAccountConfig.username = name;
                        camera.localAccountConfig.password = password;
                    }
                    progressDialogManager.dimissDialog(LOADING, -1);
                    finish();
                }
            });
        }

    }

    /**
     * A CompoundButton listener also fires on setChecked calls that change the state, so
     * updateEnable toggling the verification switch runs updateVerification as well.
     */
    @Override
    public void initListener() {
        super.initListener();
        mOnIfStatus.setOnCheckedChangeListener((buttonView, isChecked) -> updateEnable(isChecked));

        mVerificationStatus.setOnCheckedChangeListener((buttonView, isChecked) -> updateVerification(isChecked));
    }

    /**
     * Does for a user toggle what initStatus does on load. Turning the feature on refills the port
     * and verification state from the cached camera. Turning it off hides the port and
     * verification rows and then mUserItem.
     */
    private void updateEnable(boolean isChecked){
        if(isChecked){
            mPortItem.setVisibility(View.VISIBLE);
            mVerificationItem.setVisibility(View.VISIBLE);
            mUserItem.setVisibility(View.VISIBLE);
            if(camera != null){
                mOnIfPort.setText(String.valueOf(camera.onvifConfig.port));
            }
            if(camera != null && camera.onvifConfig.enableVerification()){
                mVerificationStatus.setChecked(true);
                mUserItem.setVisibility(View.VISIBLE);
                if(camera.localAccountConfig.username != null){
                    mUserName.setText(camera.localAccountConfig.username);
                    mUserPassword.setText(camera.localAccountConfig.password);
                }
                return;
            }else{
                mVerificationStatus.setChecked(false);
            }
        }else{
            mPortItem.setVisibility(View.GONE);
            mVerificationItem.setVisibility(View.GONE);
        }

        mUserItem.setVisibility(View.GONE);
    }

    /**
     * Hiding the user row does not clear the fields, so typed text is still there if the switch is
     * turned back on without stored credentials.
     */
    private void updateVerification(boolean isChecked){
        if(isChecked){
            mUserItem.setVisibility(View.VISIBLE);
            if(camera != null && camera.localAccountConfig.username != null){
                mUserName.setText(camera.localAccountConfig.username);
                mUserPassword.setText(camera.localAccountConfig.password);
            }
        }else{
            mUserItem.setVisibility(View.GONE);
        }
    }

    /**
     * Target of SettingSwitchListener (other types): the enable switch.
     */
    public static void onEnableChecked(OnIfSettingActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.updateEnable(isChecked);
    }
}
