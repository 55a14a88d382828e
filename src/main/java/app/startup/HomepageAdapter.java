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
        // A fresh fragment is created for its index every time the pager asks, and the item for that
        // index is updated to hold it.
        HomepageItem item;
        switch (index) {
            case 0:
                item = new HomepageItem(new DevicesFragment());
                break;
            case 1:
                item = new HomepageItem(new InboxFragment());
                break;
            default:
                item = new HomepageItem(new MeFragment());
                break;
        }
        items.set(index, item);
        return item.getFragment();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final Fragment getFragment(int index) {
        return items.get(index).getFragment();
    }
}
