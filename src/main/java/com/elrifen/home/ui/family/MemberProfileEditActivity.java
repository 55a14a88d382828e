/*
 * Edit screen for a family member, keyed by the PersonID intent extra, which fetches the
 * DelegatingDeviceManager singleton when created.
 */
package com.elrifen.home.ui.family;

import android.os.Bundle;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;

@Deprecated
public class MemberProfileEditActivity extends BaseTaskActivity {

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        String pid = getIntent().getStringExtra("PersonID");

        DelegatingDeviceManager manager = DelegatingDeviceManager.getInstance();
        throw new IllegalArgumentException("No such member \"" + pid + "\"!");
    }
}
