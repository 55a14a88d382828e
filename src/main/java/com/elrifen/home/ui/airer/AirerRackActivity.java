/*
 * Drives the control screen of a clothes-drying rack: three motor buttons (up, pause, down) and a
 * grid of optional functions, each shown only when the airer reports support for it. Taps go
 * through onFunctionClicked to sendFunctionRequest or sendTimedFunctionRequest, which call the
 * airer's remote server. A successful call ends in onFunctionApplied, which writes the new state
 * into the airer model, redraws the grid and restarts polling. Polling results arrive in
 * onRackStatus and onDeviceLoaded, which redraw the animation, buttons and function states from
 * the model. Before each command, polling is stopped and a progress dialog is shown, and both
 * response paths dismiss the dialog and restart polling, so these calls must stay paired.
 */
package com.elrifen.home.ui.airer;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.Airer;
import com.elrifen.home.model.AirerRackStatus;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.philips.home.R;
import app.event.DeviceInfoEvent;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import tasks.LockStateTask;

/**
 * Passes itself as the listener to the buttons, the adapter and the timer dialog, so their events
 * come back to this activity.
 */
public class AirerRackActivity extends AirerRackStatusBase
        implements WindChoiceDialog.WindChoiceListener,
                   FunctionButtonHolder.RackActionListener, FunctionAdapter.FunctionAdapterListener {

    /**
     * Argument sent with commands that carry no duration; sendFunctionRequest uses it.
     */
    public static final int NO_ARG = 0;

    public TextView titleText;
    public ImageView rackImage;
    public LottieAnimationView rackAnimation;
    public TextView statusText;
    public FunctionButtonHolder upButton;
    public FunctionButtonHolder pauseButton;
    public FunctionButtonHolder downButton;
    public FunctionItems functionItems;
    public FunctionAdapter functionAdapter;
    public WindChoiceDialog timerDialog;
    /**
     * Set by onRackStatus when a status report carries a different motor value than the model
     * held; onDeviceLoaded reads it to restart the animation in the new direction.
     */
    public boolean motorChanged;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // The theme is set before setContentView so that the inflated views pick it up.
        setTheme(R.style.Theme_Alfred_Dark);
        setContentView(R.layout.activity_airer_rack);

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        titleText = findViewById(R.id.toolbar_title);
        rackImage = findViewById(R.id.img_airer_rack_device);
        rackAnimation = findViewById(R.id.anim_airer_rack_device);
        statusText = findViewById(R.id.txt_airer_rack_status);
        // Starts with the still image showing. startRackAnimation and stopRackAnimation swap
        // visibility between the image and the animation, and each checks the animation's
        // visibility to decide whether to act.
        rackAnimation.setVisibility(View.GONE);

        // Each button is bound to a button and text view pair in the root view and reports taps to
        // this activity with its Function.
        upButton = new FunctionButtonHolder(Function.RACK_UP, this);
        upButton.bind(getRootView(), R.id.btn_airer_control_up, R.id.txt_airer_control_up);
        pauseButton = new FunctionButtonHolder(Function.RACK_PAUSE, this);
        pauseButton.bind(getRootView(), R.id.btn_airer_control_pause, R.id.txt_airer_control_pause);
        downButton = new FunctionButtonHolder(Function.RACK_DOWN, this);
        downButton.bind(getRootView(), R.id.btn_airer_control_down, R.id.txt_airer_control_down);

        RecyclerView functionGrid = findViewById(R.id.view_airer_rack_functions);
        // The grid has six spans per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        functionGrid.setLayoutManager(gridLayoutManager);
        functionItems = new FunctionItems();
        // Each function is registered with the airer's support flag, a state drawable and a label.
        // The disinfect entry uses the mite-killing drawable when the airer supports mite killing,
        // and the disinfection one otherwise.
        functionItems.register(
                Function.DISINFECT, device.isSupportDisinfection(),
                device.isSupportMiteKilling()
                        ? R.drawable.airer_mite_killing_status_selector
                        : R.drawable.airer_disinfection_status_selector,
                R.string.home_airer_disinfect_btn);
        functionItems.register(
                Function.DRYING, device.isSupportDrying(),
                R.drawable.airer_drying_status_selector,
                R.string.home_airer_drying);
        functionItems.register(
                Function.DRYING_AIR, device.isSupportDryingAir(),
                R.drawable.airer_air_dry_status_selector,
                R.string.home_airer_airdry_btn);
        functionItems.register(
                Function.LIGHTING, device.isSupportLighting(),
                R.drawable.airer_lighting_status_selector,
                R.string.home_airer_light_btn);
        functionItems.register(
                Function.DRYING_3D, device.isSupportDrying3D(),
                R.drawable.airer_3d_dry_status_selector,
                R.string.home_airer_3ddry_btn);
        functionItems.register(
                Function.DRYING_SUN, device.isSupportDryingSun(),
                R.drawable.airer_sun_dry_status_selector,
                R.string.home_airer_sunexp_btn);
        functionAdapter = new FunctionAdapter(this, functionItems, this);
        functionGrid.setAdapter(functionAdapter);
        gridLayoutManager.setSpanSizeLookup(new AirerRackSpanSizeLookup(this));

        // One dialog serves both drying modes; onFunctionClicked sets its selectedFunction before
        // each show.
        timerDialog = new WindChoiceDialog(this, this);
    }

    @Override
    public final void onMyResume() {
        // An online airer gets a device-info event built from its ID and type; an offline one only
        // restarts state polling with a 500 delay.
        if (device.isOnline()) {
            EventBus.getDefault().post(new DeviceInfoEvent(device.getDeviceID(), device.getType()));
        } else {
            startQueryDeviceState(500);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Adds message and settings entries; each opens a screen for this airer by passing its ID
        // under the "DeviceID" extra.
        getMenuInflater().inflate(R.menu.menu_airer_rack, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_message:
                Intent intent = new Intent(this, AirerRackMessageActivity.class);
                intent.putExtra("DeviceID", device.getDeviceID());
                startActivity(intent);
                return true;
            case R.id.menu_settings:
                Intent settings = new Intent(this, AirerRackSettingsActivity.class);
                settings.putExtra("DeviceID", device.getDeviceID());
                startActivity(settings);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onDeviceDetailsUpdated() {
        // Redraws from the refreshed model, then resumes polling with the short 500 delay.
        refreshLocalDevice();
        startQueryDeviceState(500);
    }

    @Override
    public final void onDeviceLoaded(Airer dev) {
        Airer device = (Airer) dev;
        titleText.setText(device.getAlias());
        // Online: motion, limit state and each supported function are redrawn from the model.
        // Offline: motion stops and every button and function item is disabled.
        if (device.isOnline()) {
            // While running, the animation is restarted only when the motor changed, because
            // startRackAnimation returns early when the animation is already visible. For example,
            // if the rack was running up and a report says down, the code calls stop and then
            // start(false).
            if (device.isRunning()) {
                if (motorChanged) stopRackAnimation();
                startRackAnimation(device.isRunningUp());
            } else {
                stopRackAnimation();
            }

            // At the top limit only up is disabled, and at the bottom only down; pause stays
            // enabled in every online case.
            if (device.isTopPosition()) {
                statusText.setText(R.string.home_airer_info_exceed_up_the_limit);
                upButton.setEnabled(false);
                pauseButton.setEnabled(true);
                downButton.setEnabled(true);
            } else if (device.isBottomPosition()) {
                statusText.setText(R.string.home_airer_info_exceed_down_the_limit);
                upButton.setEnabled(true);
                pauseButton.setEnabled(true);
                downButton.setEnabled(false);
            } else {
                statusText.setText(null);
                upButton.setEnabled(true);
                pauseButton.setEnabled(true);
                downButton.setEnabled(true);
            }

            // Timer functions pass their printed timer as the active state while running and false
            // otherwise. Unsupported functions are not touched here, so they keep the state they
            // were registered with.
            if (device.isSupportDisinfection()) {
                functionItems.setEnable(Function.DISINFECT, true);
                if (device.isDisinfecting()) {
                    functionItems.setActivate(Function.DISINFECT, device.printDisinfectingTimer());
                } else {
                    functionItems.setActivate(Function.DISINFECT, false);
                }
            }
            if (device.isSupportDrying()) {
                functionItems.setEnable(Function.DRYING, true);
                if (device.isDrying()) {
                    functionItems.setActivate(Function.DRYING, device.printDryingTimer());
                } else {
                    functionItems.setActivate(Function.DRYING, false);
                }
            }
            if (device.isSupportDryingAir()) {
                functionItems.setEnable(Function.DRYING_AIR, true);
                if (device.isDryingAir()) {
                    functionItems.setActivate(Function.DRYING_AIR, device.printDryingAirTimer());
                } else {
                    functionItems.setActivate(Function.DRYING_AIR, false);
                }
            }
            if (device.isSupportLighting()) {
                functionItems.setEnable(Function.LIGHTING, true);
                if (device.isLighting()) {
                    functionItems.setActivate(Function.LIGHTING, device.printLightingTimer());
                } else {
                    functionItems.setActivate(Function.LIGHTING, false);
                }
            }
            // 3D and sun drying have no timer text, so their running flag is passed directly.
            if (device.isSupportDrying3D()) {
                functionItems.setEnable(Function.DRYING_3D, true);
                functionItems.setActivate(Function.DRYING_3D, device.isDrying3D());
            }

            if (device.isSupportDryingSun()) {
                functionItems.setEnable(Function.DRYING_SUN, true);
                functionItems.setActivate(Function.DRYING_SUN, device.isDryingSun());
            }
        } else {
            statusText.setText(R.string.home_airer_info_offline);
            stopRackAnimation();
            upButton.setEnabled(false);
            pauseButton.setEnabled(false);
            downButton.setEnabled(false);
            functionItems.setEnable(Function.DISINFECT, false);
            functionItems.setEnable(Function.DRYING_AIR, false);
            functionItems.setEnable(Function.DRYING, false);
            functionItems.setEnable(Function.LIGHTING, false);
            functionItems.setEnable(Function.DRYING_3D, false);
            functionItems.setEnable(Function.DRYING_SUN, false);
        }
        // One notify after all FunctionItems changes, so the grid redraws them together.
        functionAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onRackStatus(AirerRackStatus status) {
        // Compared before changeAirerState runs, against the motor value the model held until now.
        motorChanged = device.getMotor() != status.getMotor();
        // A state task is posted only when changeAirerState reports a change, so unchanged reports
        // post nothing.
        if (device.changeAirerState(status)) {
            BaseTaskActivity.postTask(new LockStateTask(4, this, device));
        }
    }

    public final void stopRackAnimation() {
        // Already stopped, so there is nothing to undo. This lets polling call this repeatedly
        // without side effects.
        if (rackAnimation.getVisibility() == View.GONE) return;
        rackImage.setVisibility(View.VISIBLE);
        // Undoes the infinite repeat count set by startRackAnimation before the view is hidden.
        rackAnimation.setRepeatCount(0);
        rackAnimation.clearAnimation();
        rackAnimation.setVisibility(View.GONE);
        upButton.setActivated(false);
        pauseButton.setActivated(false);
        downButton.setActivated(false);
    }

    public final void onFunctionClicked(Function function) {
        switch (function) {
            case RACK_UP:
                // Up is ignored while the rack is already moving up. Otherwise it is sent with
                // argument 1, the limit text is cleared, and polling stops until the response
                // arrives.
                if (device.isRunningUp()) return;
                sendTimedFunctionRequest(Function.RACK_UP, 1);
                statusText.setText(null);
                stopDeviceStateQuery();
                waitingDialog.showDialog();
                break;
            case RACK_PAUSE:
                // Pause is sent only while the rack is moving; a tap on a still rack does nothing.
                if (device.isRunning()) {
                    sendFunctionRequest(Function.RACK_PAUSE);
                    stopDeviceStateQuery();
                    waitingDialog.showDialog();
                }
                break;
            case RACK_DOWN:
                // Mirrors RACK_UP, with argument 2.
                if (device.isRunningDown()) return;
                sendTimedFunctionRequest(Function.RACK_DOWN, 2);
                statusText.setText(null);
                stopDeviceStateQuery();
                waitingDialog.showDialog();
                break;
            case DISINFECT:
                // Toggle functions: while running, a plain request is sent; while idle, a timed
                // request with argument 1 is sent.
                if (device.isDisinfecting()) {
                    sendFunctionRequest(Function.DISINFECT);
                } else {
                    sendTimedFunctionRequest(Function.DISINFECT, 1);
                }
                stopDeviceStateQuery();
                waitingDialog.showDialog();
                break;
            case LIGHTING:
                if (device.isLighting()) {
                    sendFunctionRequest(Function.LIGHTING);
                } else {
                    sendTimedFunctionRequest(Function.LIGHTING, 1);
                }
                stopDeviceStateQuery();
                waitingDialog.showDialog();
                break;
            // Like the cases above, these two stop polling and show the progress dialog.
            case DRYING_3D:
                if (device.isDrying3D()) {
                    sendFunctionRequest(Function.DRYING_3D);
                } else {
                    sendTimedFunctionRequest(Function.DRYING_3D, 1);
                }
                stopDeviceStateQuery();
                waitingDialog.showDialog();
                break;
            case DRYING_SUN:
                if (device.isDryingSun()) {
                    sendFunctionRequest(Function.DRYING_SUN);
                } else {
                    sendTimedFunctionRequest(Function.DRYING_SUN, 1);
                }
                stopDeviceStateQuery();
                waitingDialog.showDialog();
                break;
            case DRYING:
                // Starting either drying mode goes through timerDialog; only stopping is sent
                // directly from here.
                if (device.isDrying()) {
                    sendFunctionRequest(Function.DRYING);
                    stopDeviceStateQuery();
                    waitingDialog.showDialog();
                } else {
                    timerDialog.selectedFunction = function;
                    timerDialog.show();
                }
                break;
            case DRYING_AIR:
                if (device.isDryingAir()) {
                    sendFunctionRequest(Function.DRYING_AIR);
                    stopDeviceStateQuery();
                    waitingDialog.showDialog();
                } else {
                    timerDialog.selectedFunction = function;
                    timerDialog.show();
                }
                break;
            default:
                stopDeviceStateQuery();
                waitingDialog.showDialog();
        }
    }

    public final void startRackAnimation(boolean up) {
        // Returns early when the animation is already showing, so a change of direction must call
        // stopRackAnimation first, as onFunctionApplied and onDeviceLoaded do. Example: up=true
        // loads the up clip, loops it indefinitely, hides the still image and marks only the up
        // button as activated.
        if (rackAnimation.getVisibility() == View.VISIBLE) return;

        rackAnimation.setRepeatCount(LottieDrawable.INFINITE);
        rackAnimation.setAnimation(up ? R.raw.airer_up : R.raw.airer_down);
        rackAnimation.playAnimation();
        rackAnimation.setVisibility(View.VISIBLE);
        rackImage.setVisibility(View.GONE);
        upButton.setActivated(up);
        pauseButton.setActivated(false);
        downButton.setActivated(!up);
    }

    public final void sendFunctionRequest(final Function func) {
        // Sends the function's request with NO_ARG and a random request number from
        // MiscUtils.randomInt.
        device.getRemoteServer()
                .sendFunction(
                        MiscUtils.randomInt(),
                        func.getRequest(),
                        NO_ARG,
                        new ResponseCallback<JsonObject>() {
                            @Override
                            public final void onFail(ApiError o) {
                                // The failure object is cast to ApiError and its message is shown.
                                // The dialog opened in onFunctionClicked is dismissed, and
                                // polling, which was stopped there, resumes after 500.
                                String msg = ((ApiError) o).message;
                                waitingDialog.dismissDialog();
                                SnackbarUtils.showSnackbar(getRootView(), msg, Snackbar.LENGTH_SHORT);
                                startQueryDeviceState(500);
                            }

                            @Override
                            public final void onSucc(JsonObject o) {
                                JsonObject response = (JsonObject) o;
                                // Plain requests stop a running function or pause the rack, so the
                                // item is shown as inactive; onFunctionApplied then reads that
                                // flag back into the model.
                                functionItems.setActivate(func, false);
                                onFunctionApplied(AirerRackActivity.this, func);
                            }
                        });
    }

    public final void sendTimedFunctionRequest(final Function func, final int duration) {
        // Same request path as sendFunctionRequest, but the duration is sent as the argument and
        // success marks the item as active.
        device.getRemoteServer()
                .sendFunction(
                        MiscUtils.randomInt(),
                        func.getRequest(),
                        duration,
                        new ResponseCallback<JsonObject>() {
                            @Override
                            public final void onFail(ApiError o) {
                                String msg = ((ApiError) o).message;
                                waitingDialog.dismissDialog();
                                SnackbarUtils.showSnackbar(getRootView(), msg, Snackbar.LENGTH_SHORT);
                                startQueryDeviceState(500);
                            }

                            @Override
                            public final void onSucc(JsonObject o) {
                                JsonObject response = (JsonObject) o;
                                // Disinfection shows its countdown string. The two drying modes
                                // show the strong countdown string when the duration is 255 and
                                // the standard one for any other value. Every other function is
                                // simply activated.
                                switch (func) {
                                    case DISINFECT:
                                        functionItems.setActivate(
                                                func,
                                                MiscUtils.getStringRes(
                                                        R.string
                                                                .airer_setting_disinfection_countdown));
                                        break;
                                    case DRYING:
                                    case DRYING_AIR:
                                        functionItems.setActivate(
                                                func,
                                                MiscUtils.getStringRes(
                                                        duration == 255
                                                                ? R.string
                                                                        .airer_setting_drying_strong_countdown
                                                                : R.string
                                                                        .airer_setting_drying_standard_countdown));
                                        break;
                                    default:
                                        functionItems.setActivate(func, true);
                                }
                                onFunctionApplied(AirerRackActivity.this, func);
                            }
                        });
    }

    /**
     * Static helper that takes the activity explicitly and is called from both success callbacks.
     * The motor values written here (1 for up, 0 for pause, 2 for down) are what onRackStatus
     * later compares status reports against.
     */
    public static void onFunctionApplied(AirerRackActivity self, Function func) {
        Airer device = self.device;
        switch (func) {
            case RACK_UP:
                // The animation is stopped before it is started so that the new direction's clip
                // loads even if an animation was already running.
                self.stopRackAnimation();
                device.setMotor(1);
                self.startRackAnimation(true);
                break;
            case RACK_PAUSE:
                device.setMotor(0);
                self.stopRackAnimation();
                break;
            case RACK_DOWN:
                self.stopRackAnimation();
                device.setMotor(2);
                self.startRackAnimation(false);
                break;
            case DISINFECT:
                // Toggle functions copy the item's activated state, which the success callback has
                // just set, into the model.
                device.setDisinfect(self.functionItems.isActivated(func));
                break;
            case DRYING:
                device.setDrying(self.functionItems.isActivated(func));
                break;
            case DRYING_AIR:
                device.setDryingAir(self.functionItems.isActivated(func));
                break;
            case LIGHTING:
                device.setLighting(self.functionItems.isActivated(func));
                break;
            case DRYING_3D:
                device.setDrying3D(self.functionItems.isActivated(func));
                break;
            case DRYING_SUN:
                device.setDryingSun(self.functionItems.isActivated(func));
                break;
            default:
                break;
        }
        // Closes the progress dialog, redraws the grid and resumes polling with 5000, rather than
        // the 500 used after failures.
        self.waitingDialog.dismissDialog();
        self.functionAdapter.notifyDataSetChanged();
        self.startQueryDeviceState(5000);
    }
}
