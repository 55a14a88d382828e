/*
 * Builds the About screen and wires its taps. The version text shows the app version and, when
 * tapped, shows the loading indicator and asks the cloud API for the latest version, with
 * AboutUpdateCallback handling the reply. The site link opens the browser, while terms of use and
 * privacy policy open WebViewActivity with a title and a URL from AppState. Each resume decides
 * from a stored version string whether the new-version badge is shown.
 */
package com.elrifen.home.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.AppUtils;
import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.ui.WebViewActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.philips.home.R;

import app.state.AppState;
import app.ui.settings.AboutUpdateCallback;
import app.ui.view.AppHelper;

public class AboutActivity extends BaseTaskActivity
{
    public static final int INITIAL_VALUE;
    public View contentView;
    public ImageView newVersionBadge;

    static {
        INITIAL_VALUE = 0;
    }

    public AboutActivity()
    {
    }

    @Override
    public final void onMyCreate(Bundle bundle)
    {
        setContentView(R.layout.activity_about);
        contentView = ((ViewGroup)findViewById(0x1020002)).getChildAt(0);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView)findViewById(R.id.toolbar_title)).setText(R.string.me_about_title);
        TextView textview = (TextView)findViewById(R.id.txt_about_app_version);
        textview.setText(MiscUtils.getFormattedString(R.string.me_about_app_version_tmpl, new Object[] {
            MiscUtils.getStringRes(R.string.app_version)
        }));
        textview.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view)
            {
                // Loading is shown before the request so the user sees progress while the check
                // runs.
                AboutActivity.this.waitingDialog.showDialog();
                AppHelper.cloudApi.checkAppFirmware(new AboutUpdateCallback(AboutActivity.this));
            }
        });
        newVersionBadge = (ImageView)findViewById(R.id.img_about_app_version_new);
        ((TextView)findViewById(R.id.txt_about_url)).setOnClickListener(new android.view.View.OnClickListener() {

            public final void onClick(View view)
            {
                Intent intent;
                Uri uri;
                uri = Uri.parse(MiscUtils.getStringRes(R.string.me_about_url));
                intent = new Intent("android.intent.action.VIEW", uri);
                // Starting only when some activity resolves the intent avoids
                // ActivityNotFoundException on a device with no browser; otherwise the tap does
                // nothing.
                if(intent.resolveActivity(getPackageManager()) != null){
                    startActivity(intent);
                }
            }
        });
        ((TextView)findViewById(R.id.txt_about_terms_of_use)).setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view)
            {
                Intent intent = new Intent();
                intent.setClass(AboutActivity.this, WebViewActivity.class);
                intent.putExtra("Title", MiscUtils.getStringRes(R.string.me_about_terms_conditions_label));
                // Terms and privacy share WebViewActivity and differ only in the Title and URL
                // extras.
                intent.putExtra("URL", AppState.agreementUrl);
                startActivity(intent);
            }
        });
        ((TextView)findViewById(R.id.txt_about_privacy_policy)).setOnClickListener(new android.view.View.OnClickListener() {
        	
            public final void onClick(View view)
            {
                Intent intent = new Intent();
                intent.setClass(AboutActivity.this, WebViewActivity.class);
                intent.putExtra("Title", MiscUtils.getStringRes(R.string.me_about_privacy_label));
                intent.putExtra("URL", AppState.privacyUrl);
                startActivity(intent);
            }
        });
        ((TextView)findViewById(R.id.txt_app_slave_code)).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onMyResume()
    {
        int i;
        // Show the badge when a newer version than the installed one is known
        if (MiscUtils.compareVersions((String)SharedPrefs.get("new-version", ""), AppUtils.appVersionName()) > 0)
            i = 1;
        else
            i = 0;
        // Maps the flag to a visibility: 0 becomes 8 (View.GONE) and 1 becomes 0 (View.VISIBLE).
        if (i == 0)
            i = 8;
        else
            i = 0;
        newVersionBadge.setVisibility(i);
    }
}
