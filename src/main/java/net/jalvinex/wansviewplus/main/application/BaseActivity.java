/*
 * Base for every screen in the app. On creation it applies the saved language, locks the screen to
 * portrait, registers the activity with the application's activity stack and then hands off to the
 * subclass hook onMyCreate. If that hook throws, the screen is finished; on destruction the
 * activity is unregistered again. Its getResources override pins the font scale to 1. Two static
 * fields keep the first-seen density and scaled density, which a component callback refreshes when
 * the configuration changes.
 */
package net.jalvinex.wansviewplus.main.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.LanguageUtil;

public abstract class BaseActivity extends AppCompatActivity {

    public final String TAG = getClass().getSimpleName();
    protected MainApplication application = MainApplication.getApplication();
    public ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();
    //系统字体变大，缩放基数
    private static float sNonCompatScaleDensity;
    //系统默认的dpi密度
    private static float sNonCompatDensity;

    /**
     * The configuration callback calls this so the scaled-density baseline follows later system
     * font changes.
     */
    public static void setNonCompatScaleDensity(float sNonCompatScaleDensity) {
        BaseActivity.sNonCompatScaleDensity = sNonCompatScaleDensity;
    }

    /**
     * Rescales the application and activity display metrics so the screen width equals 360dp. The
     * baseline is captured once, while sNonCompatDensity is still 0, and the system font ratio is
     * kept. Example: width 1080px with baseline density 2.75 and scaled density 3.3 gives density
     * 3, scaledDensity 3 * 1.2 = 3.6 and densityDpi 480.
     */
    private static void setCustomDensity(Activity act, final Application application){
        //最小宽度360DP
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        if(sNonCompatDensity == 0){
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaleDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    if(configuration != null && configuration.fontScale>0){
                        setNonCompatScaleDensity(application.getResources().getDisplayMetrics().scaledDensity);
                    }

                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        // widthPixels is an int, so the quotient is a whole number before it is widened to float.
        float targetDensity = appDisplayMetrics.widthPixels / 360;
        float targetScaleDensity = targetDensity * (sNonCompatScaleDensity / sNonCompatDensity);
        int targetDensityDpi = (int) (160 * targetDensity);
        // 最后在转换
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
        // The activity's own metrics get the same values, so views it inflates measure with the
        // new density.
        final DisplayMetrics actDaisplayMetrics = act.getResources().getDisplayMetrics();
        actDaisplayMetrics.density = targetDensity;
        actDaisplayMetrics.scaledDensity = targetScaleDensity;
        actDaisplayMetrics.densityDpi = targetDensityDpi;

    }
    /**
     * Swipe-back is off by default; subclasses override this to opt in.
     */
    public boolean enableSwipeBack() {
        return false;// 默认关闭侧滑返回
    }

    public <T extends View> T findViewById(int paramInt) {
        return super.findViewById(paramInt);
    }

    /**
     * Subclass setup hook. onCreate runs it after the activity has been pushed onto the
     * application stack, and any exception it throws finishes the activity.
     */
    public abstract void onMyCreate( Bundle paramBundle);

    public void onPostCreate( Bundle paramBundle) {
        super.onPostCreate(paramBundle);
    }

    /**
     * Makes sp behave like dp. For example, with fontScale 1.3 and density 3, the font scale is
     * reset to 1 and resources come from a context built with that configuration. scaledDensity is
     * set to 3 * 1 = 3, so text no longer grows with the system font size.
     */
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config=res.getConfiguration();
        DisplayMetrics dm=res.getDisplayMetrics();
        if (config.fontScale!=1)//非默认值
        {
            config.fontScale=1f;
            Context configurationContext = createConfigurationContext(config);
            res = configurationContext.getResources();
            dm.scaledDensity = dm.density * config.fontScale;
        }
        return res;
    }

    public void restartApp() {
        WLog.w(TAG, "Restarting app ...");
    }

    /**
     * The language is applied before onMyCreate so that views inflated there pick up the chosen
     * locale.
     */
    public void onCreate( Bundle paramBundle) {
        super.onCreate(paramBundle);
        LanguageUtil.checkLanguage(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        try {
            application.pushActivity(this);
            onMyCreate(paramBundle);
        } catch (Exception localException) {
            finish();
        }

    }

    /**
     * Undoes the pushActivity done in onCreate, so the application stack only holds live
     * activities.
     */
    public void onDestroy() {
        super.onDestroy();
        application.removeActivity(this);
    }
}
