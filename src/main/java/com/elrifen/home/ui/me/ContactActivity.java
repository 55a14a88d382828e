/*
 * Shows the contact screen, titled with the About title string, and makes the mail address
 * tappable. A tap builds a mail URI by putting the address resource into the mail template and
 * sends it with ACTION_SENDTO.
 */
package com.elrifen.home.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public class ContactActivity extends BaseTaskActivity
{

    public ContactActivity()
    {
    }

    @Override
    public final void onMyCreate(Bundle bundle)
    {
        setContentView(R.layout.activity_contact_w);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView)findViewById(R.id.toolbar_title)).setText(R.string.me_about_title);
        ((TextView)findViewById(R.id.txt_contact_mail_address)).setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view)
        {
            Uri uri = Uri.parse(MiscUtils.getFormattedString(R.string.me_about_our_mail_tmpl, new Object[] {
                    MiscUtils.getStringRes(R.string.me_about_our_mail_address)
                }));
                Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,uri);
                // Starting only when an app resolves the intent keeps the tap from crashing on a
                // device without a mail app; then nothing happens.
                if(intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);
            }
        });
    }

}
