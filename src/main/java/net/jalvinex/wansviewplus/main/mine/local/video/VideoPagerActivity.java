/*
 * Hosts a swipeable pager of local videos that startImagePage passes in as a list of ImageInfo
 * plus a start index. initView reads the intent, builds the VideoPagerAdapter, which attaches
 * itself to the pager, and sets the toolbar title to "position of count". A page listener keeps
 * that title current as the user swipes. The bottom bar offers a save-location tip and deletion:
 * deleting removes the file and its list entry, then refresh either rebuilds the pages or closes
 * the screen when none remain. Pages call fullScreen to switch between portrait with toolbar and
 * landscape full screen.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.ClickActionRouter;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.ClickDispatcher;
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * 视频预览界面
 */
public class VideoPagerActivity extends BaseTittleActivity implements VideoDetailFragment.OnLoadListener {

    public static final String STATE_POSITION = "STATE_POSITION";
    /**
     * Intent keys that startImagePage writes and initView reads back.
     */
    private static final String EXTRA_IMAGE_INDEX = "image_index";
    private static final String EXTRA_IMAGE_URLS = "image_urls";

    private DragViewPager mPager;
    private VideoPagerAdapter mAdapter;
    private LottieAnimationView progress;
    private int pagerPosition;
    private ArrayList<ImageInfo> mImgs;
    private LinearLayout ll_bottom;
    private LinearLayout ll_save;
    private LinearLayout ll_delete;

    /**
     * Public static entry points to the private save-tip and delete handlers, for callers outside
     * this class.
     */
    public static void showSaveVideoTip(VideoPagerActivity objects, View v) {
        objects.onSaveTipClick(v);
    }

    public static void showDeleteDialog(VideoPagerActivity objects, View v) {
        objects.onDeleteClick(v);
    }

    public static DragViewPager getPager(VideoPagerActivity objects) {
        return objects.mPager;
    }

    public static void deleteImage(VideoPagerActivity objects, ImageInfo info) {
        objects.delete(info);
    }

    private void delete(ImageInfo info) {
        try {
            File file = new File(info.getImagePath());
            // The list entry is removed only when the file existed. refresh runs in every case,
            // even after a caught exception.
            if (file.exists()) {
                file.delete();
                mImgs.remove(info);
            }
        } catch (Exception e) {
        }
        refresh();
    }

    private void onDeleteClick(View view) {
        // Deletes the item shown on the current page, after the user confirms.
        showBottomDialog(mImgs.get(mPager.getCurrentItem()));
    }

    private void onSaveTipClick(View view) {
        String format = getResources().getString(R.string.me_save_video_file_tip);
        // Fills the tip's format string with the short-video directory from the application's
        // fileIO.
        MessageUtil.singleLong(String.format(format, MainApplication.getApplication().fileIO.getShortVideoFileDirectory()));
    }

    private void refresh() {
        // Removing the last video closes the screen. Otherwise every page is rebuilt and the title
        // is recomputed; for example, after deleting one of three videos, it reads current page +
        // 1 of 2.
        if (mImgs.size() == 0) {
            finish();
        } else {
            // An offscreen limit equal to the list size keeps every page alive, as in initView.
            mPager.setOffscreenPageLimit(mImgs.size());
            mAdapter.updateData(mImgs);
            StringBuilder title = new StringBuilder();
            title.append(getString(R.string.me_local_detail_title, mPager.getCurrentItem() + 1, mPager.getAdapter().getCount()));
            getToolbar().setTittle(title.toString());
        }
    }

    private void showBottomDialog(ImageInfo info) {
        CommonBottomDialog dialog = new CommonBottomDialog(this);
        dialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
        dialog.setConfirmBgRes(R.drawable.shape_red_fill);
        dialog.setCancelBgRes(R.drawable.shape_blue_stroke);
        dialog.setDialogClickListener(new CommonBottomDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                // Deletion happens only through confirm.
                deleteImage(VideoPagerActivity.this, info);
            }
        });
        dialog.show();
    }

    /**
     * 视频浏览界面入口
     */
    public static void startImagePage(Context context, ArrayList<ImageInfo> imgs, int pos, View mSurfaceView) {
        Intent intent = new Intent(context, VideoPagerActivity.class);
        // The list goes in as a Serializable extra, so its ImageInfo elements must serialize for
        // the intent to be delivered.
        intent.putExtra(EXTRA_IMAGE_URLS, imgs);
        intent.putExtra(EXTRA_IMAGE_INDEX, pos);

        context.startActivity(intent);
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    public void fullScreen(boolean state) {
        // true hides the toolbar and bottom bar, keeps the screen on, goes full screen and forces
        // landscape. false undoes each of these steps and forces portrait. Called by
        // VideoLocalDetailFragment.fullScreen.
        if (state) {
            setToolBarVisible(false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ll_bottom.setVisibility(View.GONE);
        } else {
            setToolBarVisible(true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_detail_page;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initListener() {
        ll_delete.setOnClickListener(new ClickActionRouter(this, 6));
        ll_save.setOnClickListener(new ClickDispatcher(this, 7));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int pos) {
                StringBuilder title = new StringBuilder();
                // The title is built from the pager's current item, which equals pos here, as
                // position + 1 of count.
                title.append(getString(R.string.me_local_detail_title, getPager(VideoPagerActivity.this).getCurrentItem() + 1, getPager(VideoPagerActivity.this).getAdapter().getCount()));
                getToolbar().setTittle(title.toString());
            }
        });
    }

    @Override
    public void initView() {
        getToolbar().setLeftImg(R.drawable.icon_back);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // The intent must carry the list, because its size is read just below without a null
        // check.
        mImgs = (ArrayList<ImageInfo>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        ll_save = (LinearLayout) findViewById(R.id.ll_save);
        mPager = (DragViewPager) findViewById(R.id.pager);
        mPager.setOffscreenPageLimit(mImgs.size());
        // The adapter sets itself on mPager in its constructor, so getAdapter() below is not null.
        mAdapter = new VideoPagerAdapter(getSupportFragmentManager(), mImgs, mPager);
        progress = (LottieAnimationView) findViewById(R.id.progress);
        StringBuilder title = new StringBuilder();
        // For example, start index 2 in a list of 5 gives the arguments 3 and 5 for the title.
        title.append(getString(R.string.me_local_detail_title, pagerPosition + 1, mPager.getAdapter().getCount()));
        getToolbar().setTittle(title.toString());
        // The start page is selected only after the adapter is attached and filled, so that page
        // exists.
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadFailed() {
        // The load callbacks only toggle the progress animation: onLoadStart shows it, and success
        // or failure hides it.
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadStart() {
        if (progress.getVisibility() != View.VISIBLE) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadSuccess() {
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

}
