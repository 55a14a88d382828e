/*
 * Lets the user pick the app language from a list and applies it when leaving. AppLanguageAdapter
 * holds the selection. Back press and the options item with the checked id both call
 * applyLanguageChange, which either finishes unchanged or stores the choice and posts
 * LanguageChangedEvent. The activity is registered on the EventBus between onMyCreate and
 * onMyDestroy, so it receives its own event and restarts MainActivity.
 */
package com.elrifen.home.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.LanguageSupport;
import com.elrifen.home.ui.homepage.MainActivity;
import com.elrifen.home.util.LanguageUtils;
import com.elrifen.home.util.SharedPrefs;
import com.philips.home.R;

import app.ui.settings.AppLanguageAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.event.LanguageChangedEvent;

public class LanguageActivity extends BaseTaskActivity
{
    public AppLanguageAdapter languageAdapter;

    public LanguageActivity()
    {
    }

    public final void applyLanguageChange()
    {
        LanguageSupport languageSupport;
        languageSupport = languageAdapter.selectedLanguage;
        // Identity comparison: the same LanguageSupport object as the current app language means
        // there is nothing to apply.
        if (languageSupport == LanguageUtils.getAppLanguage())
        {
            warn("Selected language is not changed!");
            finish();
            return;
        }
        waitingDialog.showDialog();
        // The choice is saved before the event is posted, so it is already stored when the handler
        // restarts MainActivity.
        SharedPrefs.putTo("APP", "LANGUAGE", languageSupport.name());
        if(ActivityTrackingApplication.instance != null)
        {
            ActivityTrackingApplication activitytrackingapplication = ActivityTrackingApplication.instance;
            LanguageUtils.createLocalizedContext(activitytrackingapplication, LanguageUtils.getLocale(LanguageUtils.getAppLanguage()));
            (new WebView(activitytrackingapplication)).destroy();
        }
        EventBus.getDefault().post(new LanguageChangedEvent());
        return;
    }

    @Override
    public final void onBackPressed()
    {
        // super is not called, so back never finishes this activity directly; only the unchanged
        // case calls finish.
        applyLanguageChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvLanguageChangeEvent(LanguageChangedEvent languagechangedevent)
    {
        // Runs on the main thread because of the subscription mode, so the UI calls below are
        // allowed.
        trace("onEvLanguageChangeEvent");
        waitingDialog.dismissDialog();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Restart", true);
        startActivity(intent);
    }

    @Override
    public final void onMyCreate(Bundle bundle)
    {
        setContentView(R.layout.activity_language);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView)findViewById(R.id.toolbar_title)).setText(R.string.me_general_settings_system_language_title);
        RecyclerView recyclerview = (RecyclerView)findViewById(R.id.view_languages_list);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        languageAdapter = new AppLanguageAdapter(this, LanguageUtils.getAppLanguage());
        recyclerview.setAdapter(languageAdapter);
        // Registration must happen before applyLanguageChange posts, or the handler would not
        // receive the event.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onMyDestroy()
    {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // This id sends the item to applyLanguageChange; other items keep the default handling.
        if (menuitem.getItemId() == 0x102002c)
        {
            applyLanguageChange();
            return true;
        } else
        {
            return super.onOptionsItemSelected(menuitem);
        }
    }
}
