/*
 * Shows the subscription layout with a toolbar titled by the logout title string; it sets no
 * listeners and keeps no state, so all content comes from the layout.
 */
package com.elrifen.home.ui.me;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.BaseTaskActivity;
import com.philips.home.R;

public class SubscribeActivity extends BaseTaskActivity
{

    public SubscribeActivity()
    {
    }

    @Override
    public final void onMyCreate(Bundle bundle)
    {
        setContentView(R.layout.activity_subscribe);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView)findViewById(R.id.toolbar_title)).setText(R.string.me_logout_title);
    }
}
