/*
 * Builds the custom view for each home tab when TabLayoutMediator asks: it inflates the tab
 * layout, fills its icon and text from the adapter item at the same position, and sets the result
 * on the tab.
 */
package app.startup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrifen.home.ui.homepage.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.philips.home.R;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;

    public TabConfigurator(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        HomepageAdapter adapter = activity.pagerAdapter;
        // The tab container is passed only for layout parameters; attachToRoot false leaves
        // attaching to setCustomView.
        View mTabContainerView = LayoutInflater.from(adapter.activity)
                .inflate(R.layout.item_homepage_tab, (ViewGroup) activity.findViewById(R.id.lyt_tabs_main), false);
        ImageView tabIconImage = mTabContainerView.findViewById(R.id.img_tab_item);
        tabIconImage.setImageResource(adapter.items.get(position).getIcon());

        TextView tabTextView = mTabContainerView.findViewById(R.id.txt_tab_item);
        tabTextView.setText(adapter.items.get(position).getText());

        tab.setCustomView(mTabContainerView);
    }
}
