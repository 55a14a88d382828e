/*
 * Runs a multi-step account verification flow in one activity, showing each step as a fragment in
 * a single container. onMyCreate reads the mode, region, account type and account from the intent
 * extras, builds the steps list and posts the first step. Fragments call nextStep to post the next
 * one, and back presses unwind through popToStep. The step index is shared by showFragment (to
 * choose the animation), onBackPressed and showSuccessStep. Each network request shows a loading
 * indicator before it is sent.
 */
package com.elrifen.home.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.AppUtils;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.y0_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseFragment;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.CountryData;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.google.gson.JsonObject;
import com.philips.home.R;

import account.AccountManager;

import app.account.auth.AccountVerifyCallback;
import app.account.auth.ChooseVerifyMethodTask;
import app.account.auth.PasswordInputFragment;
import app.account.auth.VerifyCodeCallback;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.ui.view.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 注册、找回密码，需要验证手机号或邮箱的界面
 */
public abstract class AccountVerificationActivity extends BaseTaskActivity implements AccountVerifyView {

    /**
     * Step index whose page is shown without a transition animation in showFragment; onMyCreate
     * also starts from it.
     */
    public static final int DEFAULT_STEP = 0;

    // 验证流程
    public int step;
    /**
     * Runnables indexed by step: onMyCreate fills it, and nextStep posts the entry at the new
     * step.
     */
    public ArrayList<Runnable> steps;
    /**
     * Equals steps.size() once onMyCreate has run; showSuccessStep sets step to this value so that
     * onBackPressed can tell the flow has ended.
     */
    public int stepCount;

    // 帐号信息输入、验证码获取、验证码确认成功
    public FragmentManager fragmentManager;

    public AccountManager accountUtils;

    public AccountType accountType;  // 帐号类型：手机号 or 邮箱
    public CountryData countryData;  // 区号数据
    public String account;           // 输入的帐号
    public String password;          // 最终输入的密码

    /**
     * Its name() is sent as the action of the phone code request, and its print() sets the toolbar
     * title.
     */
    public VerifyMode verifyMode;

    @Override // public API 获得区号数据
    public final CountryData getCountryData() {
        return countryData;
    }

    @Override // public API 设置区号数据
    public final void setCountryData(CountryData countryData) {
        this.countryData = countryData;
    }

    @Override // public API 获得帐号类型
    public final AccountType getAccountType() {
        return accountType;
    }

    @Override // public API 获得要检验的帐号
    public final String getAccount() {
        return account;
    }

    @Override // public API 获得最终要使用的密码
    public final String getPassword() {
        return password;
    }

    @Override
    public final VerifyMode getVerifyMode() {
        return verifyMode;
    }

    @Override // public API 获得输入的帐号
    public final String getFormattedAccount() {
        // For phone it builds "+", the country code and the normalized number, so code 44 gives
        // "+44" followed by the digits; email is trimmed; any other type returns the raw input.
        switch (accountType) {
            case phone:
                return MiscUtils.formatWithLocale("+%d%s",
                        countryData.code, AccountManager.normalizePhone(account));
            case email:
                return account.trim();
            default:
                return account;
        }
    }

    /**
     * With step at stepCount, step is past every real step, so onBackPressed ignores back presses
     * from the success page.
     */
    public final void showSuccessStep() {
        step = stepCount;
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // 验证成功的提示
        showFragment(new AccountVerifySuccessFragment());
    }

    /**
     * While step differs from pageIndex, it decrements step and recurses, and finishes the
     * activity once step drops below 0. When they match, it pops to the back-stack entry with that
     * id, keeping that entry since the flags are 0; if the pop fails it tries lower ids and
     * finishes below 0. Example: from step 1, popToStep(0) lowers step to 0 and then pops to entry
     * 0; from step 0, popToStep(-1) lowers step to -1 and finishes.
     */
    public final void popToStep(int pageIndex) {
        if (step == pageIndex) {
            while (pageIndex >= 0) {
                trace("Pop out to step%d view (page%d)", step, pageIndex);
                boolean success = fragmentManager.popBackStackImmediate(pageIndex, 0);
                trace("popBackStackImmediate(page%d) %s", pageIndex, success ? "success" : "failed!");
                if (success) {
                    break;
                } else {
                    pageIndex--;
                    if (pageIndex < 0) {
                        finish();
                        return;
                    }
                }
            }
            trace("Now we are in step%d", step);
        } else {
            --step;
            if (step < 0) {
                finish();
            } else {
                popToStep(pageIndex);
            }
        }
    }

    public void showVerifyCodeStep() {
        showFragment(new PasswordInputFragment());
    }

    /**
     * Username form for requests: phone goes through AppUtils.phoneAccount with the country code, email is
     * normalized, and any other type yields null.
     */
    public final String getRequestAccount() {
        switch (accountType) {
            case phone: return AppUtils.phoneAccount(countryData.code, account);
            case email: return AccountManager.normalizeEmail(account);
            default: return null;
        }
    }

    @Override
    public void verifyEmailAccount(String verifyCode, final VerifyCodeCallback callback) {
        // 发送验证请求
        if (accountType == AccountType.email) {
            waitingDialog.showDialog();
            CloudApiImpl api = AppHelper.deviceApi;
            api.requestAsync("/v2/account-active",
                    new RequestJsonObject()
                            .add("username", AccountManager.normalizeEmail(account))
                            .add("verifyCode", verifyCode),
                    new AccountVerifyCallback(this, callback));
        }
    }

    @Override // 发送手机验证码
    public void requestPhoneCode(String password, final Callback2<Void, ApiError> callback) {
        // The password is stored before the type check, so getPassword returns it even when no
        // code request is sent.
        this.password = password;
        // 提交申请向手机获取验证码
        if (accountType == AccountType.phone) {
            waitingDialog.showDialog();
            CloudApiImpl api = AppHelper.deviceApi;
            RequestJsonObject request = new RequestJsonObject()
                    .add("username", AppUtils.phoneAccount(countryData.code, account))
                    .add("action", verifyMode.name());
            LocalInfo localInfo = api.localInfo;
            api.requestAsync("/v3/verifycode",
                    request.add("agentName", localInfo.deviceName)
                            .add("agentToken", localInfo.deviceId)
                            .add("accessKeyID", "YOUR_ACCESS_KEY_ID"),
                    new ResponseCallback<JsonObject>() {
                        @Override
                        public void onSucc(JsonObject result) {
                            waitingDialog.dismissDialog();
                            // elapsedRealtime counts from boot, so this stored time can only be
                            // compared with the same clock.
                            SharedPrefs.put("verify-code-req-time", SystemClock.elapsedRealtime());
                            callback.onSucc(null);
                        }

                        @Override
                        public void onFail(ApiError error) {
                            // On failure callback is not called; the error is shown and the
                            // current page stays.
                            waitingDialog.dismissDialog();
                            popMessage(error.message);
                        }
                    });
        }
    }

    public void showAccountInput() {
        // 第一步：输入账号验证信息
        showFragment(new AccountInputFragment());
    }

    @Override
    public final void nextStep() {
        // Step advances before the post. Past the last entry, steps.get throws and the exception
        // is swallowed, so nothing is posted, but step has still moved.
        step += 1;
        try {
            BaseTaskActivity.postTask(steps.get(step));
        } catch (Exception e) {
        }
    }

    public final void showFragment(BaseFragment fragment) {
        try {
            final FragmentTransaction transaction;
            // Only the first page skips the slide animations. Every page goes on the back stack
            // under its class's simple name, which popToStep unwinds; the commit is also allowed
            // after the state was saved, and any other exception in the transaction is logged.
            if (step == DEFAULT_STEP) {
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.view_account_main, fragment, null);
            } else {
                transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.slide_open_enter, R.anim.slide_open_exit,
                        R.anim.slide_close_enter, R.anim.slide_close_exit
                );
                transaction.replace(R.id.view_account_main, fragment, null);
            }
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            trace("showFragment(step%d) failed: %s", step, e);
        }
    }

    @Override
    public void loginAfterVerify() {
        // Loading shows only when already signed in; then every other activity is finished and the
        // app signs out with the account, passing y0_2(this, 12).
        if (accountUtils.isSignedIn()) {
            waitingDialog.showDialog();
        }
        ActivityTrackingApplication.instance.finishOtherActivity(getClass());
        ActivityTrackingApplication.instance.signOut(account, null, new y0_2(this, 12));
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        // InputVerifyMode must be present, because verifyMode.print() sets the title below;
        // accountType is set only when the extra really is an AccountType.
        Intent intent = getIntent();
        verifyMode = (VerifyMode) intent.getSerializableExtra("InputVerifyMode");
        countryData = (CountryData) intent.getSerializableExtra("InputRegionCode");
        Serializable serializable = intent.getSerializableExtra("InputAccountType");
        if (serializable instanceof AccountType) {
            accountType = (AccountType) serializable;
        }
        account = intent.getStringExtra("InputAccount");

        // 防止截屏、录屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_account_verification);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // 初始化标题
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(verifyMode.print());

        fragmentManager = getSupportFragmentManager();

        accountUtils = AccountManager.getInstance();

        // 设置验证流程
        step = -1;
        // Step counts the entries added, starting from -1. With an empty account: the input page,
        // then the code page, so step is 1 and stepCount is 3 after ChooseVerifyMethodTask is
        // added. With an account given: step 0 and stepCount 2.
        steps = new ArrayList<>();
        if (TextUtils.isEmpty(account)) {
            steps.add(() -> showAccountInput());
            step += 1;
        }
        steps.add(() -> showVerifyCodeStep());
        step += 1;

        steps.add(new ChooseVerifyMethodTask(this));
        stepCount = step + 1 + 1;

        // 处理第一步
        step = DEFAULT_STEP;
        // Step was reset to DEFAULT_STEP first, so this page shows without animation.
        try {
            BaseTaskActivity.postTask(steps.get(0));
        } catch (Exception e) {}
    }

    @Override
    public final void onBackPressed() {
        // 如果已经是最后一步了，则不允许点击返回键
        if (step >= stepCount) {
            return;
        }
        // From step 0 this asks for -1, which finishes the activity.
        popToStep(step - 1);
    }
}
