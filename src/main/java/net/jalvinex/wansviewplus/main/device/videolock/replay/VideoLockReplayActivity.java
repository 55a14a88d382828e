/*
 * Hosts replay for a cached video lock device in a paged view. It always has a cloud tab, and adds
 * a second TF card tab when the device supports a TF card whose config status is 2. onMyCreate
 * reads the device id and start page from the intent and looks the device up in the application
 * cache. If the device is missing, it shows an error toast and finishes. The adapter creates one
 * VideoLockReplayFragment per page and records it in a weak map. Back handling uses that map so
 * the visible page can close its action panel first.
 */
package net.jalvinex.wansviewplus.main.device.videolock.replay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.ref.WeakReference;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class VideoLockReplayActivity extends PermissionBaseActivity {

    private static final String ARG_DEVICE_ID = "deviceId";
    private static final String ARG_START_MODE = "startMode";

    private String deviceId;
    /**
     * Index of the page shown first: 0 is cloud and 1 is TF card; it defaults to 0 when the extra
     * is absent.
     */
    private int startMode;
    private Camera mDevice;

    /**
     * Keyed by page position; weak references let fragments the pager has dropped be collected
     * instead of being kept alive by this map.
     */
    private final SparseArray<WeakReference<Fragment>> fragments = new SparseArray<>();
    private ViewPager2 pager;
    private VideoLockReplayPagerAdapter pagerAdapter;
    private TabLayout tabLayout;

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    public void onBack(View view) {
        // Back first hides an open action panel on the visible page and finishes the activity only
        // when none is showing, so two presses can be needed.
        WeakReference<Fragment> ref = fragments.get(pager.getCurrentItem());
        if (ref != null && ref.get() != null && ((VideoLockReplayFragment) ref.get()).isActionShow()) {
            ((VideoLockReplayFragment) ref.get()).hideActionMore();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack(null);
    }

    @Override
    public void onDestroy() {
        MainApplication.getApplication().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        MainApplication.getApplication().pushActivity(this);
        setTheme(R.style.Theme_Alfred_Dark);
        setContentView(R.layout.activity_video_lock_replay);

        tabLayout = findViewById(R.id.table_tittle);

        pager = findViewById(R.id.vp_content);
        // Swiping is disabled, so pages change only through the tabs or setCurrentItem.
        pager.setUserInputEnabled(false);

        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra(ARG_DEVICE_ID);
            startMode = getIntent().getIntExtra(ARG_START_MODE, 0);
        }

        // The device must already be cached when this screen opens; setTabTitle reads mDevice
        // without a null check, so this early exit guards it.
        mDevice = MainApplication.getApplication().getDeviceCache().get(deviceId);

        if (mDevice == null) {
            Toast.makeText(this, R.string.common_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        pagerAdapter = new VideoLockReplayPagerAdapter(this, deviceId);
        pager.setAdapter(pagerAdapter);

        new TabLayoutMediator(tabLayout, pager, (tab, position) -> setTabTitle(tab, position)).attach();
        // Switches without animation; ViewPager2 clamps the index to the last page, so a startMode
        // of 1 on a one-page device shows cloud.
        pager.setCurrentItem(startMode, false);

    }

    // The TF card tab only exists while the card status is 2
    private void setTabTitle(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText(R.string.play_replay_top_cloud);
                break;

            case 1:
                if (!mDevice.supportTfCard() || mDevice.tfcardConfig.status != 2) {
                    break;
                }
                tab.setText(R.string.play_replay_top_TFCard);
                break;

        }
    }

    public class VideoLockReplayPagerAdapter extends FragmentStateAdapter {
        private final String deviceId;

        public VideoLockReplayPagerAdapter(@NonNull FragmentActivity activity, String deviceId) {
            super(activity);
            this.deviceId = deviceId;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Passes the page position to newInstance so each page's fragment knows which page it
            // belongs to.
            VideoLockReplayFragment fragment = VideoLockReplayFragment.newInstance(deviceId, position);
            // Replaces any earlier entry for the same position, so the map always points at the
            // most recently created fragment for that page.
            fragments.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public int getItemCount() {
            // Example: TF support with status 2 gives 2 pages; TF support with status 1, or no TF
            // support, gives 1 page, which is cloud only.
            return mDevice != null && mDevice.supportTfCard() && mDevice.tfcardConfig.status == 2 ? 2 : 1;
        }
    }

    /**
     * startMode picks the initial page as read back in onMyCreate.
     */
    public static void start(Context context, String deviceId, int startMode) {
        Intent intent = new Intent(context, VideoLockReplayActivity.class);
        intent.putExtra(ARG_DEVICE_ID, deviceId);
        intent.putExtra(ARG_START_MODE, startMode);
        context.startActivity(intent);
    }
}
