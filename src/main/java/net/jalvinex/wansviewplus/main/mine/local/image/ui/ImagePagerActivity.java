/*
 * Swipeable pager of local pictures that startImagePage passes in as a list of ImageInfo plus a
 * start index. The title reads "position of count" and follows the swipes. The bottom bar deletes
 * the shown picture after confirmation, closing the screen when none remain, or copies it to the
 * phone's album.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.prisavio.ClickDispatcher;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ImageDetailPageBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.file.FileUtil;

public class ImagePagerActivity extends BaseTittleActivity {
    private static final String EXTRA_IMAGE_INDEX = "image_index";
    private static final String EXTRA_IMAGE_URLS = "image_urls";

    private ImageDetailPageBinding binding;
    private ImagePagerAdapter mAdapter;
    private ArrayList<ImageInfo> mImgs;

    public static void startImagePage(Context context, ArrayList<ImageInfo> imgs, int pos, View view) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, imgs);
        intent.putExtra(EXTRA_IMAGE_INDEX, pos);
        context.startActivity(intent);
    }

    /** Delete button of the bottom bar. */
    public static void onPagerClick(ImagePagerActivity activity, View v) {
        activity.showDeleteDialog(activity.mImgs.get(activity.binding.pager.getCurrentItem()));
    }

    /** Save button of the bottom bar. */
    public static void onViewClick(ImagePagerActivity activity, View v) {
        FileUtil.saveToAlbum(activity, new File(activity.mImgs.get(activity.binding.pager.getCurrentItem()).getImagePath()));
        MessageUtil.singleLong(R.string.me_save_picture_success);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ImageDetailPageBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Alfred_Dark);
    }

    @Override
    public void initView() {
        getToolbar().setLeftImg(R.drawable.icon_back);
        int position = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mImgs = (ArrayList<ImageInfo>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        binding.progress.setVisibility(View.GONE);
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), binding.pager);
        mAdapter.updateData(mImgs);
        binding.pager.setCurrentItem(position);
        updateTitle();
    }

    @Override
    public void initListener() {
        binding.llDelete.setOnClickListener(new net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.ClickDispatcher(this, 6));
        binding.llSave.setOnClickListener(new ClickDispatcher(this, 27));
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.pager.setCurrentShowView(mAdapter.getItem(position).getView());
                updateTitle();
            }
        });
    }

    private void updateTitle() {
        getToolbar().setTittle(getString(R.string.me_local_detail_title, binding.pager.getCurrentItem() + 1, mAdapter.getCount()));
    }

    private void showDeleteDialog(ImageInfo info) {
        CommonBottomDialog dialog = new CommonBottomDialog(this);
        dialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
        dialog.setConfirmBgRes(R.drawable.shape_red_fill);
        dialog.setCancelBgRes(R.drawable.shape_blue_stroke);
        dialog.setDialogClickListener(new CommonBottomDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                delete(info);
            }
        });
        dialog.show();
    }

    private void delete(ImageInfo info) {
        File file = new File(info.getImagePath());
        if (file.exists()) {
            file.delete();
            mImgs.remove(info);
        }
        if (mImgs.isEmpty()) {
            finish();
        } else {
            mAdapter.updateData(mImgs);
            updateTitle();
        }
    }

    /** One ImageDetailFragment per picture; every update rebuilds all pages. */
    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private final DragViewPager mPager;
        private final List<Fragment> mFragmentList = new ArrayList<>();

        ImagePagerAdapter(FragmentManager fm, DragViewPager pager) {
            super(fm);
            mPager = pager;
            mPager.setAdapter(this);
        }

        void updateData(List<ImageInfo> imgs) {
            mFragmentList.clear();
            for (ImageInfo info : imgs) {
                ImageDetailFragment fragment = ImageDetailFragment.newInstance(info.getImagePath());
                fragment.setOnImageListener(() -> mPager.setCurrentShowView(fragment.getView()));
                mFragmentList.add(fragment);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
