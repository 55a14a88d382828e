/*
 * Language picker that lists "auto" plus each supported language code, marks the current choice,
 * and applies it when back is pressed. initData builds the adapter and the list after initView has
 * bound the RecyclerView. onBackPressed reads the adapter's selection, stores it through
 * changeLanguage, then calls the app start-up API and finishes the screen only when that call
 * succeeds. The "LANGUAGE_AUTO" flag in the "APP" preferences is also read by
 * GeneralSettingActivity to label its language row.
 */
package net.jalvinex.wansviewplus.main.mine.setting;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.adapter.LanguageAdapter;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.LanguageBean;
import net.jalvinex.wansviewplus.support.core.bean.start.AppStartUpBean;
import net.jalvinex.wansviewplus.support.utils.LanguageUtil;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

public class SystemLanguageActivity extends BaseTittleActivity {

    private RecyclerView rv_languages;
    private LanguageAdapter languageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_language;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        // rv_languages is assigned in initView, so this depends on initView having run first.
        rv_languages.setLayoutManager(new LinearLayoutManager(this));
        languageAdapter = new LanguageAdapter(this);
        rv_languages.setAdapter(languageAdapter);
        initLanguage();
    }

    /**
     * 语言扩展
     */
    private void initLanguage() {
        // "auto" is always added first, so index 0 is the automatic entry. The other codes follow
        // in a fixed order, each only if SUPPORT_LANGUAGE contains it; with only "en" and "de"
        // supported, the list is auto, en, de.
        ArrayList<LanguageBean> languageBeans = new ArrayList<>();
        languageBeans.add(new LanguageBean("auto"));
        if (LanguageUtil.SUPPORT_LANGUAGE.contains("en")) {
            languageBeans.add(new LanguageBean("en"));
        }
        if (LanguageUtil.SUPPORT_LANGUAGE.contains("fr")) {
            languageBeans.add(new LanguageBean("fr"));
        }
        if (LanguageUtil.SUPPORT_LANGUAGE.contains("de")) {
            languageBeans.add(new LanguageBean("de"));
        }
        if (LanguageUtil.SUPPORT_LANGUAGE.contains("it")) {
            languageBeans.add(new LanguageBean("it"));
        }
        if (LanguageUtil.SUPPORT_LANGUAGE.contains("es")) {
            languageBeans.add(new LanguageBean("es"));
        }
        if (LanguageUtil.SUPPORT_LANGUAGE.contains("ja")) {
            languageBeans.add(new LanguageBean("ja"));
        }
        if (LanguageUtil.SUPPORT_LANGUAGE.contains("zh")) {
            languageBeans.add(new LanguageBean("zh"));
        }
        Boolean isAuto = (Boolean) SPUtil.getSPUtil(MainApplication.getApplication(), "APP").get("LANGUAGE_AUTO", true);
        if (isAuto) {
            languageBeans.get(0).setSelected(true);
        } else {
            for (LanguageBean languageBean : languageBeans) {
                // This is an exact code match, so if the current language is not in the list, no
                // row ends up selected.
                if (TextUtils.equals(LanguageUtil.getLanguage(), languageBean.getLanguage())) {
                    languageBean.setSelected(true);
                } else {
                    languageBean.setSelected(false);
                }
            }

        }
        languageAdapter.setDatas(languageBeans);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.me_system_language));
        getToolbar().setLeftImg(R.drawable.icon_back);
        rv_languages = findViewById(R.id.rv_languages);
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back does not close the screen; only onSuccess below
        // finishes it.
        progressDialogManager.showDialog("LOADING", this);
        String language = languageAdapter.getCurrentSelectenLanguage();
        // The language is applied before the network call, so it stays changed even if the
        // start-up call fails.
        changeLanguage(language);
        new UserApiUnit(SystemLanguageActivity.this).appStartUp(new OkgoCommonListener<AppStartUpBean>() {
            @Override
            public void onSuccess(AppStartUpBean appStartUpBean) {
                progressDialogManager.dimissDialog("LOADING", 0);
                SystemLanguageActivity.this.finish();
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the user stays on this screen with the message shown and can press
                // back to try again.
                progressDialogManager.dimissDialog("LOADING", 0);
                MessageUtil.snackbar(getContentView(), msg);
            }
        });

    }

    /**
     * 语言切换处理
     */
    private void changeLanguage(String language) {
        // An empty selection leaves preferences and locale untouched, though onBackPressed still
        // makes the start-up call.
        if (TextUtils.isEmpty(language)) {
            return;
        }
        if (language.equals("auto")) {
            //语言auto
            SPUtil.getSPUtil(MainApplication.getApplication(), "APP").put("LANGUAGE_AUTO", true);
            // Auto mode applies the stored "LANGUAGE_SYSTEM" code, or
            // LanguageUtil.LANGUAGE_DEFAULT when none is stored.
            language = (String) SPUtil.getSPUtil(MainApplication.getApplication(), "APP").get("LANGUAGE_SYSTEM", LanguageUtil.LANGUAGE_DEFAULT);
        } else {
            // An explicit code turns auto off, so GeneralSettingActivity then labels its row by
            // the current language.
            SPUtil.getSPUtil(MainApplication.getApplication(), "APP").put("LANGUAGE_AUTO", false);
        }
        LanguageUtil.changeLanguage(SystemLanguageActivity.this, language);
        ApiConstant.unbindTopic(ApiConstant.getTopics());
    }
}
