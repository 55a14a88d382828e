/*
 * Supplies the three home pages, devices, inbox and me, to a ViewPager2 in that order;
 * TabSelectedListener and TabConfigurator index the same items list by tab position, so page and
 * tab order must stay aligned.
 */
package app.startup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.device.list.DevicesFragment;
import app.ui.settings.MeFragment;
import com.elrifen.home.model.HomepageItem;

import inbox.InboxFragment;

import java.util.ArrayList;

public final class HomepageAdapter extends FragmentStateAdapter {
    public final ArrayList<HomepageItem> items;
    public final FragmentActivity activity;

    public HomepageAdapter(FragmentActivity fa) {
        super(fa);

        this.activity = fa;
        this.items = new ArrayList<>();
        this.items.add(new HomepageItem(new DevicesFragment()));
        this.items.add(new HomepageItem(new InboxFragment()));
        this.items.add(new HomepageItem(new MeFragment()));
    }

    @NonNull
    @Override
    public final Fragment createFragment(int index) {
        // Each fragment is created once in the constructor, and the same instance is returned for
        // its index every time.
        return items.get(index).getFragment();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final Fragment getFragment(int index) {
        return items.get(index).getFragment();
    }
}
