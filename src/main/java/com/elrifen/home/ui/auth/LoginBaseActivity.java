/*
 * Base for login screens: subclasses supply the title, action text and layout. This class wires
 * the forgot-password and sign-up links, handles the sign-in result and exits the app on a double
 * back press. On success it finishes every other activity, opens the main page and then finishes
 * itself; on failure it shows the error in a snackbar.
 */
package com.elrifen.home.ui.auth;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.CountryData;
import com.elrifen.home.model.SigninBean;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import app.account.auth.SigninView;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;

/**
 * 通用登录页面
 */
public abstract class LoginBaseActivity extends BaseTaskActivity implements SigninView {

    public static final int DEFAULT_INDEX = 0;

    public long lastBackPressTime = 0L;

    public Button actionButton;

    public abstract String getTitleText();

    public abstract String getActionText();

    public abstract int getLayoutResId();

    // 登录结果回调
    public final ResponseCallback<SigninBean> signinCallback = new ResponseCallback<SigninBean>() {
        @Override
        public void onSucc(SigninBean signinResp) {
            // Other activities are finished before the main page is started, so the new page is
            // not among those closed.
            ActivityTrackingApplication.instance.finishOtherActivity(LoginBaseActivity.this);
            ActivityTrackingApplication.startMainPage(LoginBaseActivity.this);
            waitingDialog.dismissDialog();
            finish();
        }

        @Override
        public void onFail(ApiError error) {
            waitingDialog.dismissDialog();
            SnackbarUtils.showSnackbar(getRootView(), error.message, Snackbar.LENGTH_SHORT);
        }
    };

    /**
     * The layout must contain txt_forget_password and txt_sign_up, so call this after the content
     * view is set. Both links pass the currently selected country under the extra keys that
     * AccountVerificationActivity.onMyCreate reads, and they pass no account.
     */
    public final void bindLinkListeners() {
        // 忘记密码
        findViewById(R.id.txt_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryData countryData = CountryUtils.getSelectedCountry();
                Intent intent = new Intent(LoginBaseActivity.this, AccountResetActivity.class);
                intent.putExtra("InputVerifyMode", VerifyMode.resetpassword);
                intent.putExtra("InputRegionCode", countryData);
                LoginBaseActivity.this.startActivity(intent);
            }
        });

        // 立即注册
        findViewById(R.id.txt_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryData countryData = CountryUtils.getSelectedCountry();
                Intent intent = new Intent(LoginBaseActivity.this, AccountSignUpActivity.class);
                intent.putExtra("InputVerifyMode", VerifyMode.signup);
                intent.putExtra("InputRegionCode", countryData);
                LoginBaseActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // 两次返回按钮，退出应用
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            SnackbarUtils.showLong(getRootView(), R.string.app_exit_tips);
        } else {
            ActivityTrackingApplication.exitApp();
        }
    }

    /**
     * Moving focus to the root on pause takes it away from any input field, in touch mode too.
     */
    @Override
    public final void onMyPause() {
        // 让根布局获取焦点
        getRootView().requestFocus();
        getRootView().requestFocusFromTouch();
    }
}
