/*
 * Shows the sharing invitations held in DeviceShareHelper.waitingShares as a list, and lets the
 * user reload them or switch the list into an edit mode. A reload starts either from a pull on the
 * refresh layout or from a true "Refresh" extra at start. Both paths call
 * DeviceShareHelper.fetchReceivingInfo with an InvitationsRefreshCallback that holds this
 * activity. Edit mode lives only in the adapter's removable flag: the options menu reads that flag
 * each time it is prepared, and the menu handlers flip it and invalidate the menu so Edit and
 * Cancel swap places.
 */
package com.elrifen.home.ui.share;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.invite.InvitationsRefreshCallback;

/**
 * Page to show the sharing invitations that the current user
 * received from other users.
 */
public class InvitationsActivity
        extends BaseTaskActivity
        implements InvitationsAdapter.OnInvitationActionListener {

	@Override
	public void onMyCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_invitations);
		
		Toolbar toolbar = findViewById(R.id.toolbar_main);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		((TextView) findViewById(R.id.toolbar_title)).setText(R.string.share_receive_alert_title);
		
		// Nothing in this class stops the spinner once a fetch starts; refreshLayout is a public
		// field, so code holding this activity can reach it.
		refreshLayout = findViewById(R.id.view_invitations_refresh);
		refreshLayout.setColorSchemeColors(
				MiscUtils.resolveColor(R.color.afColorPrimary),
				MiscUtils.resolveColor(R.color.afColorAccent));
		refreshLayout.setSize(SwipeRefreshLayout.LARGE);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				DeviceShareHelper.fetchReceivingInfo(new InvitationsRefreshCallback(InvitationsActivity.this));
			}
		});

		final RecyclerView listView = findViewById(R.id.view_invitations_list);

		listView.setLayoutManager(new LinearLayoutManager(this));
		listView.setItemAnimator(new DefaultItemAnimator());

		invitationsAdapter = new InvitationsAdapter(this, DeviceShareHelper.waitingShares, this);
		listView.setAdapter(invitationsAdapter);

		// Refresh the invitation list if the input intent asks to.
		if ( getIntent().getBooleanExtra("Refresh", false) ) {
			// The spinner is switched on by hand because setRefreshing(true) does not fire
			// onRefresh, so the fetch has to be started directly as well.
			refreshLayout.setRefreshing(true);
			DeviceShareHelper.fetchReceivingInfo(new InvitationsRefreshCallback(this));
		}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This toggles out edit mode.
        boolean editModeOn = invitationsAdapter != null && invitationsAdapter.removable;
        if (editModeOn) {
            menu.findItem(R.id.menu_item_edit).setVisible(false);
            MenuItem cancelItem = menu.findItem(R.id.menu_item_cancel_edit);
            String title = MiscUtils.getStringRes(R.string.common_cancel);
            // The span runs from index 0 to title.length(), so every character of the Cancel title
            // takes the white tips text style.
            SpannableString s = new SpannableString(title);
            s.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance_Alfred_Tips_White), 0, title.length(), 0);
            cancelItem.setTitle(s);
            cancelItem.setVisible(true);
        }
        else {
            menu.findItem(R.id.menu_item_edit).setVisible(true);
            menu.findItem(R.id.menu_item_cancel_edit).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_item_edit) {
            if (invitationsAdapter != null) {
                // Setting removable alone changes nothing on screen; notifyDataSetChanged makes
                // the adapter rebind every row in the new mode.
                invitationsAdapter.removable = true;
                invitationsAdapter.notifyDataSetChanged();
            }
            // Invalidating the menu makes onPrepareOptionsMenu run again, which now hides Edit and
            // shows the styled Cancel item.
            supportInvalidateOptionsMenu();
            return true;
        }

        if (id == R.id.menu_item_cancel_edit) {
            if (invitationsAdapter != null) {
                invitationsAdapter.removable = false;
                invitationsAdapter.notifyDataSetChanged();
            }
            // The reverse of the Edit case: rows rebind with removable false, and the menu falls
            // back to showing Edit.
            supportInvalidateOptionsMenu();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Public, so code outside the class that holds this activity can reach the refresh spinner and
     * the adapter.
     */
    public SwipeRefreshLayout refreshLayout;
    public InvitationsAdapter invitationsAdapter;
}
