/*
 * The phone's own media of the signed-in account: pages of pictures, videos and video downloads
 * under tabs, with an edit mode that lets the shown page select all and delete. start opens it on
 * the page given by index.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityLocalHistoryBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class LocalHistoryActivity extends BaseTittleActivity {
    /**
     * Extra holding the index of the page to open on.
     */
    private static final String EXTRA_TAB = "tab";

    private ActivityLocalHistoryBinding binding;
    /**
     * fragments and titles are parallel lists: index i of each belongs to the same page.
     */
    private final List<LocalBaseFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /** The page in edit mode, null when none is. */
    private LocalBaseFragment editing;

    /**
     * With the pages added in initView, tab 0 is pictures, 1 is videos and 2 is downloads.
     */
    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, LocalHistoryActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        context.startActivity(intent);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityLocalHistoryBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public boolean hasTittle() {
        // No base title bar is used; this layout has its own title, back button and edit controls.
        return false;
    }

    @Override
    public void initView() {
        binding.tvTittle.setText(R.string.me_local_media_title);
        fragments.add(new ImageListFragment());
        titles.add(getString(R.string.me_local_tab_pictures));
        fragments.add(new VideoListFragment());
        titles.add(getString(R.string.me_local_tab_videos));
        fragments.add(new DownloadListFragment());
        titles.add(getString(R.string.me_local_tab_downloads));
        // The offscreen limit equals the page count, so every page stays alive while others are
        // shown.
        binding.vpContent.setOffscreenPageLimit(fragments.size());
        binding.vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The FragmentManager can hand back a fragment it restored instead of the one from
                // getItem. Writing it back into fragments keeps currentFragment pointing at the
                // page that is actually on screen.
                LocalBaseFragment fragment = (LocalBaseFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.vpContent);
        // Without the extra, the screen opens on page 0.
        binding.vpContent.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, 0));
        // Edit mode starts off, so the title bar starts with only the edit button visible.
        setEdit(false);
    }

    @Override
    public void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivEdit.setOnClickListener(v -> setEdit(true));
        binding.tvCancel.setOnClickListener(v -> setEdit(false));
        // Select-all and delete act on the shown page. Because changing page ends edit mode, this
        // is the page that entered edit mode.
        binding.tvSelectAll.setOnClickListener(v -> currentFragment().selectAll());
        binding.ivDelete.setOnClickListener(v -> currentFragment().delete());
        binding.vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Leaving a page ends its edit mode.
                setEdit(false);
            }
        });
    }

    private LocalBaseFragment currentFragment() {
        // The ViewPager's current index is used directly as an index into fragments.
        return fragments.get(binding.vpContent.getCurrentItem());
    }

    /** Swaps the title bar's edit button for the cancel, select-all and delete bar. */
    private void setEdit(boolean edit) {
        // Any page already in edit mode leaves it first, so at most one page is ever in edit mode.
        // Calling with true twice restarts edit mode on the current page.
        if (editing != null) {
            editing.cancelEdit();
            editing = null;
        }
        if (edit) {
            // The page is recorded before it enters edit mode, so the next call can end that mode.
            editing = currentFragment();
            editing.setEdit();
        }
        // The edit bar and its buttons are visible only in edit mode; the edit button is visible
        // only outside it.
        binding.cvEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        binding.ivEdit.setVisibility(edit ? View.GONE : View.VISIBLE);
        binding.tvCancel.setVisibility(edit ? View.VISIBLE : View.GONE);
        binding.tvSelectAll.setVisibility(edit ? View.VISIBLE : View.GONE);
        binding.ivDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
    }
}
