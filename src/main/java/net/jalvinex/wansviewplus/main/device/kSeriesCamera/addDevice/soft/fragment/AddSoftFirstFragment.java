/*
 * Shows the first step of the device-adding flow hosted by AddDeviceControlActivity and decides
 * which step the host shows next. onCreateView inflates the layout, binds the annotated views and
 * the click handler, keeps the host activity and reads the optional isBind flag. A click on the
 * main button checks the host's token, location-service state and connection state, then calls
 * back into the host. The second clickable view opens a dialog whose OK button dismisses it
 * through a shared listener.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonDialog;
import net.jalvinex.wansviewplus.support.utils.CheckWifiUtil;

public class AddSoftFirstFragment extends Fragment {


    private View mRootView;
    Unbinder unbinder;
    @BindView(R.id.btn_wifi_mode_heard_voice)
    Button mHeardVoice;
    @BindView(R.id.tv_no_vice_prompt)
    TextView mNoVicePrompt;
    @BindView(R.id.iv_camera)
    ImageView mImage;
    @BindView(R.id.tv_one)
    TextView mTitle;
    @BindView(R.id.tv_three)
    TextView mNote;
    private boolean isBind = false;

    public AddDeviceControlActivity activity;

    public static AddSoftFirstFragment newInstance() {
        AddSoftFirstFragment addSoftOneFragment = new AddSoftFirstFragment();
        return addSoftOneFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.add_soft_first_fragment, container, false);
        // Binding must run after inflation because it looks the views up inside mRootView. The
        // returned Unbinder is kept so the bindings can be released later.
        unbinder = ButterKnife.bind(this, mRootView);
        // The host must be an AddDeviceControlActivity, otherwise this cast throws
        // ClassCastException. Every later call in this fragment goes through this reference.
        activity = (AddDeviceControlActivity) getActivity();
        Bundle bundleArguments = getArguments();
        if (bundleArguments != null) {
            // With no arguments, or with no "isBind" key, isBind stays false.
            isBind = bundleArguments.getBoolean("isBind", false);
        }
        initView();
        return mRootView;
    }
    @SuppressLint("StringFormatInvalid")
    private void initView() {
        activity.getType();
    }

    @OnClick({R.id.btn_wifi_mode_heard_voice, R.id.tv_no_vice_prompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_mode_heard_voice:
                // A null or empty token sends the user to the host's preBind instead of any next
                // step.
                if(TextUtils.isEmpty(activity.token)){
                    activity.preBind();

                }else {
                    // The outer test passes when location service is on or the connection is
                    // manual. Only the inner case (location on, not manual, Wi-Fi connected) gives
                    // step 3. For example, location on with manual connection gives step 2, and
                    // location off without manual connection opens the location dialog.
                    if (CheckWifiUtil.isLocationServiceEnable(activity) || activity.isConnectManually()) {
                        if (CheckWifiUtil.isLocationServiceEnable(activity) && !activity.isConnectManually() && activity.isConnectWifi()) {
                            activity.nextFragment(3);
                        } else {
                            activity.nextFragment(2);
                        }
                    } else {
                        activity.openLocationDialog();
                    }
                }

                break;
            case R.id.tv_no_vice_prompt:
                showNotFlashingDialog();
                break;
            default:
                break;
        }
    }


    private CommonDialog dialog;

    private void showNotFlashingDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.view(R.layout.dialog_not_flash);

        // The dialog is stored in a field so that dismissDialog can reach it. A second call
        // replaces the reference with the newer dialog.
        dialog = builder.width(327)
                .addViewOnclickListener(R.id.btn_ok, dialogClickListener)
                .build();
        dialog.show();
    }


    /**
     * Method reference, so the OK button closes whichever dialog the field holds when it is
     * clicked.
     */
    private View.OnClickListener dialogClickListener = this::dismissDialog;

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Target of app.prisavio.ClickDispatcher (kind 22).
     */
    public static void dismissNotFlashingDialog(AddSoftFirstFragment fragment, View view) {
        fragment.dismissDialog(view);
    }
}
