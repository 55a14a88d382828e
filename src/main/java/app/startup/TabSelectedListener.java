/*
 * On tab selection, shows the title of the adapter item at the tab's position in MainActivity's
 * toolbar and invalidates the options menu so Android rebuilds it for the new page; unselect and
 * reselect do nothing.
 */
package app.startup;

import com.elrifen.home.ui.homepage.MainActivity;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectedListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        HomepageAdapter adapter = activity.pagerAdapter;
        activity.toolbarTitle.setText(adapter.items.get(tab.getPosition()).getTitle());
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
