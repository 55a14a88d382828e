/*
 * Settings screen with two rows: a language row that opens SystemLanguageActivity, shown only when
 * ApiConstant.isOversea() is true, and a notification row that hands off to the system
 * notification settings. initView fills the language label from the stored auto flag and
 * LanguageUtil, and onResume refreshes the notification label. The activity registers on the
 * EventBus in onMyCreate and unregisters in onDestroy. While it is registered, a
 * LanguageChangedEvent recreates the screen so every label is drawn again in the new locale.
 */
package net.jalvinex.wansviewplus.main.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.LanguageChangedEvent;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.event.HomePositionEvent;
import net.jalvinex.wansviewplus.support.utils.LanguageUtil;
import net.jalvinex.wansviewplus.support.utils.NotificationUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class GeneralSettingActivity extends BaseTittleActivity {

    private RelativeLayout item_language, item_notification;
    private TextView tv_language, tv_notification;

    @Override
    public int getLayoutId() {
        return R.layout.activity_general_setting;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initListener() {
        // Both rows must already be assigned by initView, or these calls hit null fields.
        item_language.setOnClickListener(this);
        item_notification.setOnClickListener(this);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_general_setting));
        getToolbar().setLeftImg(R.drawable.icon_back);
        item_language = findViewById(R.id.item_language);
        item_notification = findViewById(R.id.item_notification);
        tv_language = findViewById(R.id.tv_language);
        tv_notification = findViewById(R.id.tv_notification);
        if(ApiConstant.isOversea()){
            item_language.setVisibility(View.VISIBLE);
            // The "LANGUAGE_AUTO" flag in the "APP" preferences defaults to true, so the row reads
            // as automatic when nothing is stored; SystemLanguageActivity writes this flag.
            Boolean isAuto =(Boolean)SPUtil.getSPUtil(MainApplication.getApplication(), "APP").get("LANGUAGE_AUTO", true);
            // Automatic mode takes priority over the current locale. Only when it is off does the
            // chain show the label of the first language that matches, checked in this order.
            if (isAuto) {
                tv_language.setText(R.string.me_language_auto);
            } else if (LanguageUtil.isFrench()) {
                tv_language.setText(R.string.me_language_fr);
            } else if (LanguageUtil.isGerman()) {
                tv_language.setText(R.string.me_language_de);
            } else if (LanguageUtil.isItalian()) {
                tv_language.setText(R.string.me_language_it);
            } else if (LanguageUtil.isJapanese()){
                tv_language.setText(R.string.me_language_ja);
            }else if (LanguageUtil.isSpanish()){
                tv_language.setText(R.string.me_language_es);
            }else if (LanguageUtil.isEnglish()){
                tv_language.setText(R.string.me_language_en);
            }else if (LanguageUtil.isSimplifiedChinese()){
                tv_language.setText(R.string.me_language_zh);
            }
        }else{
            item_language.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.item_language:
                startActivity(new Intent(GeneralSettingActivity.this, SystemLanguageActivity.class));
                break;
            case R.id.item_notification:
                // No result is awaited here; onResume re-reads the permission state when the user
                // returns.
                NotificationUtil.toNotificationSetting(GeneralSettingActivity.this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onMyCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(LanguageChangedEvent event) {
        // Turns off the transition animation so the rebuild does not look like a new screen
        // opening.
        overridePendingTransition(0, 0);
        // Recreating runs initView again, which re-reads the stored language choice and loads
        // resources in the new locale.
        recreate();
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        super.onMyCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new HomePositionEvent(3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume because the state can change in system settings while this
        // screen is paused.
        if (NotificationUtil.isNotificationEnabled(this)) {
            tv_notification.setText(R.string.me_message_notification_enable);
        } else {
            tv_notification.setText(R.string.me_message_notification_unable);
        }
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }
}
