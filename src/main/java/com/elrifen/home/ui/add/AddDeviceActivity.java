/*
 * Shows a two-pane picker of device types: a left list of section titles and a right two-column
 * grid of all items, both built from the list in AppUtils.addDeviceMenu. Each title row in that list becomes one
 * left entry, so a left position maps to one title row in the grid. Tapping a left entry scrolls
 * the grid to its title, and scrolling the grid selects the left entry of the first visible title.
 * Both directions share the children and childIds lists and the left adapter's selectedPosition.
 */
package com.elrifen.home.ui.add;

import app.prisavio.AddDeviceAdapter;
import app.prisavio.AddDeviceItem;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.AppUtils;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elrifen.home.base.BaseTaskActivity;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.Arrays;

import net.jalvinex.wansviewplus.support.tools.WLog;

public class AddDeviceActivity extends BaseTaskActivity {

    /**
     * The titleRes of every title row in children, in list order, so index i here is left-list
     * position i.
     */
    public ArrayList<Integer> childIds;
    public ArrayList<AddDeviceItem> children;
    public LeftAdapter leftAdapter;
    public RecyclerView rightList;
    public AddDeviceAdapter childAdapter;

    public StaggeredGridLayoutManager layoutManager;

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_device);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.common_choose);

        final RecyclerView leftList = (RecyclerView) findViewById(R.id.view_add_device_left);
        rightList = (RecyclerView) findViewById(R.id.view_add_device_list);

        leftList.setLayoutManager(new LinearLayoutManager(this));
        children = AppUtils.addDeviceMenu;

        childIds = new ArrayList<>();
        for (AddDeviceItem add : children) {
            if (add.isTitle) {
                childIds.add(add.titleRes);
            }
        }
        leftAdapter = new LeftAdapter(this, childIds);
        leftAdapter.listener = new LeftAdapter.OnLeftSelectListener() {
            @Override
            public void onLeftSelected(int position) {
                // Finds the first row whose titleRes equals the tapped title; with children [title
                // A, item, item, title B, item], left position 1 gives index 3. If nothing
                // matches, index stays 0 and the grid goes to the top.
                int index = 0;
                for (int i = 0; i < children.size(); i++) {
                    if (children.get(i).titleRes == childIds.get(position)) {
                        index = i;
                        break;
                    }
                }
                rightList.scrollToPosition(index);
                // scrollToPosition only brings the row into view; this call also puts it at the
                // top edge with zero offset.
                layoutManager.scrollToPositionWithOffset(index, 0);
            }
        };
        childAdapter = new AddDeviceAdapter(this, children);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rightList.setLayoutManager(layoutManager);

        rightList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on each scroll state change, not on every scrolled pixel. The array
                // receives one first-visible position per column, and into[0] is the first
                // column's.
                int[] into = new int[children.size()];
                layoutManager.findFirstVisibleItemPositions(into);
                WLog.e(TAG, "into----:" + Arrays.toString(into));
                int position = into[0];
                int viewType = childAdapter.getItemViewType(position);
                WLog.e(TAG, "position----:" + position + "----view type --:" + viewType);
                // view type 1 is a title row; select its entry in the left list
                if (viewType == 1) {
                    AddDeviceItem item = children.get(position);
                    // The same lookup in reverse: the visible title's titleRes gives its index in
                    // childIds, with 0 as the fallback.
                    int index = 0;
                    for (int i = 0; i < childIds.size(); i++) {
                        if (item.titleRes == childIds.get(i)) {
                            index = i;
                            break;
                        }
                    }
                    leftAdapter.selectedPosition = index;
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });

        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(childAdapter);
    }

}
