/*
 * Builds one VideoDetailFragment per ImageInfo path and serves them to the DragViewPager. Each
 * updateData call replaces the whole fragment list. Because getItemPosition reports POSITION_NONE,
 * the pager then drops its old pages and rebuilds from the new list. Each fragment's onInit passes
 * its root view to the pager through setCurrentShowView.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;

/**
 * 视频预览适配器
 */
public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    private DragViewPager mPager;

    private ArrayList<Fragment> mFragmentList;

    public VideoPagerAdapter(FragmentManager fm, List<ImageInfo> imgs, DragViewPager pager) {
        super(fm);
        mPager = pager;
        // Attached before updateData so that the notifyDataSetChanged in setViewList reaches the
        // pager.
        mPager.setAdapter(this);
        updateData(imgs);
    }

    private void setViewList(ArrayList<Fragment> mViewList) {
        if (mFragmentList != null) {
            mFragmentList.clear();
        }
        this.mFragmentList = mViewList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void updateData(List<ImageInfo> imgs) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0, count = imgs.size(); i < count; i++) {
            VideoDetailFragment fragment = VideoDetailFragment.newInstance(imgs.get(i).getImagePath());
            fragment.setOnImageListener(new VideoDetailFragment.OnVideoListener() {
                @Override
                public void onInit() {
                    // getView is read only when onInit fires, after the fragment's view exists.
                    View currentView = fragment.getView();
                    mPager.setCurrentShowView(currentView);
                }
            });
            fragments.add(fragment);
        }
        setViewList(fragments);
    }

}
