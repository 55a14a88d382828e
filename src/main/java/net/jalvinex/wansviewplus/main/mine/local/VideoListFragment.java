/*
 * Shows the account's locally recorded and downloaded videos in a two-column grid, grouped by day,
 * and lets the user select and delete them. Like ImageListFragment, a load runs when the base
 * class calls loadData, on each resume after a pause, and after a delete: it lists the files of
 * the video directory, turns names holding a yyyy-MM-dd-HHhmmmsss time into ImageInfo entries,
 * sorts them newest first and numbers the day sections.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import account.AccountManager;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.FragmentVideoListBinding;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.adapter.MultimediaAdapter;
import net.jalvinex.wansviewplus.main.mine.local.adapter.MultimediaDecoration;
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class VideoListFragment extends LocalBaseFragment {
    private static final String TAG = "VideoListFragment";
    /** The time part of a video file name, as DateUtil.getVideoFileName writes it. */
    private static final Pattern VIDEO_TIME = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})-(\\d{2})h(\\d{2})m(\\d{2})s");

    private FragmentVideoListBinding binding;
    private MultimediaAdapter mAdapter;
    /**
     * These are the entries on screen. The same list object is handed to the adapter, and delete
     * reads the check flags from it.
     */
    private final ArrayList<ImageInfo> mlist = new ArrayList<>();
    /**
     * Set on pause, so onResume reloads only when the fragment comes back, not on its first
     * resume.
     */
    private boolean isPause = false;
    /**
     * The running load is disposed in onDestroyView, so a late result cannot reach a destroyed
     * binding.
     */
    private Disposable disposable;
    private CommonBottomDialog commonBottomDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoListBinding.inflate(inflater, container, false);
        mAdapter = new MultimediaAdapter(true);
        // Two columns per row.
        binding.rvData.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.rvData.addItemDecoration(new MultimediaDecoration());
        binding.rvData.setAdapter(mAdapter);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void loadData() {
        // The base class's load request is served by the same loader used after resume and delete.
        initData();
    }

    private void initData() {
        // The directory depends on the signed-in username, so each account lists its own videos.
        String savePath = MainApplication.fileIO.getVideoFileDirectory(AccountManager.getInstance().getDecryptedUsername());
        // One path goes in and is turned into one sorted list. collect wraps it into a Single, and
        // onErrorReturn turns a failure in the steps above into an empty list, so the empty state
        // is shown.
        Observable.just(savePath)
                .map(ImageListFragment::listFilePaths)
                .doOnNext(VideoListFragment::onVideosLoaded)
                .map(paths -> (List<ImageInfo>) mapVideoList(paths))
                // newest first
                .map(list -> {
                    // createTime is 14 fixed-width digits, so string order matches time order.
                    // Comparing second to first sorts the newest entries first.
                    Collections.sort(list, (first, second) -> second.getCreateTime().compareTo(first.getCreateTime()));
                    return list;
                })
                .map(list -> (List<ImageInfo>) assignSections(list))
                .collect(() -> (List<ImageInfo>) new ArrayList<ImageInfo>(), (all, list) -> all.addAll(list))
                .onErrorReturn(err -> (List<ImageInfo>) onLoadError(err))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog opens as the load starts, and both outcomes close it under
                        // the same "LOADING" key.
                        ProgressDialogManager.getDialogManager().showDialog("LOADING", mActivity);
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(List<ImageInfo> list) {
                        ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                        showList(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                        // A failure that still gets through is shown as an empty list.
                        showList(null);
                    }
                });
    }

    private void showList(List<ImageInfo> list) {
        // The same list object is cleared and refilled, so the adapter and delete both see the new
        // entries.
        mlist.clear();
        if (list != null) {
            mlist.addAll(list);
        }
        mAdapter.setData(mlist);
        // An empty list swaps the grid for the empty-state layout.
        binding.imageLy.setVisibility(mlist.isEmpty() ? View.VISIBLE : View.GONE);
        binding.rvData.setVisibility(mlist.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void cancelEdit() {
        // Leaving edit mode redraws the grid.
        mAdapter.setEdit(false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectAll() {
        mAdapter.selectAll();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEdit() {
        // Any earlier selection is cleared before edit mode starts, so old checks do not carry
        // over.
        mAdapter.selectNone();
        mAdapter.setEdit(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void delete() {
        // The confirm dialog opens only when at least one entry is checked; otherwise a snackbar
        // asks for a choice.
        for (ImageInfo info : mlist) {
            if (info.isCheck()) {
                showBottomDialog();
                return;
            }
        }
        MessageUtil.snackbar(binding.rvData, R.string.me_download_choose_path);
    }

    private void showBottomDialog() {
        // The dialog is built once and reused. Its confirm action is deleteSelectVideo.
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(mActivity);
            commonBottomDialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
            commonBottomDialog.setDialogClickListener(this::deleteSelectVideo);
        }
        commonBottomDialog.show();
    }

    private void deleteSelectVideo() {
        for (ImageInfo info : mlist) {
            if (info.isCheck()) {
                // The result of each delete is ignored. A file that could not be removed shows up
                // again after the reload.
                new File(info.getImagePath()).delete();
            }
        }
        // The list is rebuilt from disk rather than edited in place, so it shows the files that
        // are actually left.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPause) {
            initData();
            isPause = false;
        }
    }

    /**
     * Turns video file paths into ImageInfo entries: headTime yyyy-MM-dd, name HH:mm:ss and
     * createTime yyyyMMddHHmmss, from the time in the file name. Files without such a time are
     * skipped.
     */
    public static List mapVideoList(List paths) {
        List<ImageInfo> infos = new ArrayList<>();
        for (Object item : paths) {
            String path = (String) item;
            // Only the file name after the last '/' is searched, so a directory name cannot match.
            // find() allows other text around the time.
            Matcher m = VIDEO_TIME.matcher(path.substring(path.lastIndexOf('/') + 1));
            // A file name without the time pattern gives no entry.
            if (!m.find()) {
                continue;
            }
            ImageInfo info = new ImageInfo();
            // Groups 1 to 3 are year, month and day; groups 4 to 6 are hour, minute and second.
            // For example, "14h05m09s" gives the name "14:05:09".
            info.setHeadTime(m.group(1) + "-" + m.group(2) + "-" + m.group(3));
            info.setImageName(m.group(4) + ":" + m.group(5) + ":" + m.group(6));
            // The 14-digit concatenation is the key that the newest-first sort in initData
            // compares.
            info.setCreateTime(m.group(1) + m.group(2) + m.group(3) + m.group(4) + m.group(5) + m.group(6));
            info.setImagePath(path);
            // New entries start unselected.
            info.setCheck(false);
            infos.add(info);
        }
        return infos;
    }

    public static List assignSections(List<ImageInfo> result) {
        // Day sections are numbered the same way as on the pictures page.
        return ImageListFragment.assignSections(result);
    }

    public static List onLoadError(Throwable err) {
        // An empty list, which showList shows as the empty state.
        return new ArrayList<ImageInfo>();
    }

    public static void onVideosLoaded(List videoNames) {
        // Each listed path is logged at debug level.
        for (Object videoName : videoNames) {
            WLog.d(TAG, "VideoName" + "：" + videoName);
        }
    }
}
