/*
 * Shows the account's locally saved pictures in a two-column grid, grouped by day, and lets the
 * user select and delete them. A load runs when the base class calls loadData, again on each
 * resume that follows a pause, and after a delete. Each load walks the image directory, turns file
 * names that fit the expected pattern into ImageInfo entries, sorts them, numbers the day sections
 * and hands the result to the adapter from the observer callbacks. mlist is the shared list that
 * the adapter shows and that delete scans for checked items.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountManager;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.adapter.MultimediaAdapter;
import net.jalvinex.wansviewplus.main.mine.local.adapter.MultimediaDecoration;
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.support.customview.dialog.CommonBottomDialog;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;
import net.jalvinex.wansviewplus.support.tools.WLog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

public class ImageListFragment extends LocalBaseFragment {

    private final static String TAG = "ImageListFragment";

    private MultimediaAdapter mAdapter;

    private LinearLayout imageLy;

    /**
     * Cleared and refilled in place on every load, then passed to setData again.
     */
    private ArrayList<ImageInfo> mlist = new ArrayList<>();

    private RecyclerView rv_data;

    /**
     * Set in onPause so that onResume reloads. It is false on the first resume, which leaves that
     * load to lazyLoad.
     */
    private boolean isPause = false;

    /**
     * The handle received in onSubscribe of the latest load, disposed in onDestroyView if it is
     * not already disposed.
     */
    private Disposable disposable;

    /**
     * Built on the first delete request and reused afterwards, so the listener is attached only
     * once.
     */
    private CommonBottomDialog commonBottomDialog;

    @Override
    public void loadData() {
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_list, container, false);
        rv_data = (RecyclerView) view.findViewById(R.id.rv_data);
        imageLy = (LinearLayout) view.findViewById(R.id.image_ly);
        mAdapter = new MultimediaAdapter(false);
        rv_data.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        rv_data.addItemDecoration(new MultimediaDecoration());
        rv_data.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void initData() {
        // The per-account image directory is the only entry in the set that the chain starts from.
        String savePath = MainApplication.fileIO.getImageFileDirectory(AccountManager.getInstance().getDecryptedUsername());
        Set<String> dataSet = new HashSet<>();
        dataSet.add(savePath);
        for (String path : dataSet) {
            WLog.d(TAG, "File" + "：" + path);
        }
        // The functions passed here and below do the work in turn: list every file path under the
        // directory, log the paths, parse names into ImageInfo, sort them, then number the day
        // sections.
        Observable.fromIterable(dataSet)
                .map(ImageListFragment::listFilePaths)
                .doOnNext(ImageListFragment::logVideoNames)
                .map(paths -> (ArrayList<ImageInfo>) buildImageInfos(paths))
                // newest first
                .map(list -> {
                    // Compares second to first, which reverses the natural string order. This works as a
                    // time order because createTime keeps the fixed-width year, month, day and time order
                    // of the file name.
                    Collections.sort(list, (first, second) -> second.getCreateTime().compareTo(first.getCreateTime()));
                    return list;
                })
                .map(list -> (List<ImageInfo>) assignSections(list))
                // Starts from a new ArrayList and merges each incoming list into it with addAll.
                .collect(() -> (List<ImageInfo>) new ArrayList<ImageInfo>(), (all, list) -> all.addAll(list))
                .onErrorReturn(err -> (List<ImageInfo>) onLoadError(err))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ImageInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog is shown for each load and is dismissed under the
                        // same key in both outcomes.
                        ProgressDialogManager.getDialogManager().showDialog("LOADING", mActivity);
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(List<ImageInfo> list) {
                        ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                        // Clearing first keeps reloads from duplicating entries. A null list
                        // leaves the grid empty.
                        mlist.clear();
                        if (list != null) {
                            mlist.addAll(list);
                        }
                        mAdapter.setData(mlist);
                        mAdapter.notifyDataSetChanged();
                        showResult();
                    }

                    @Override
                    public void onError(Throwable t) {
                        ProgressDialogManager.getDialogManager().dimissDialog("LOADING", 0);
                        mlist.clear();
                        mAdapter.setData(mlist);
                        mAdapter.notifyDataSetChanged();
                        showResult();
                    }
                });
    }

    @Override
    public void cancelEdit() {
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
        // Clears any earlier selection before entering edit mode, so delete only sees items
        // checked in this edit session.
        mAdapter.selectNone();
        mAdapter.setEdit(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void delete() {
        // Only finds out whether anything is checked. The files are removed later, when the
        // dialog's confirm is pressed.
        boolean isSelect = false;
        for (int i = 0; i < mlist.size(); i++) {
            ImageInfo imageInfo = mlist.get(i);
            boolean isCheck = imageInfo.isCheck();
            if (isCheck) {
                isSelect = true;
                break;
            }
        }
        if (isSelect) {
            showBottomDialog();
        } else {
            MessageUtil.snackbar(rv_data, R.string.me_download_choose_path);
        }
    }

    private void showBottomDialog() {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(mActivity);
            commonBottomDialog.setTittle(getResources().getString(R.string.me_download_delete_tip));
            commonBottomDialog.setConfirmBgRes(R.drawable.shape_red_fill);
            commonBottomDialog.setCancelBgRes(R.drawable.shape_blue_stroke);
            commonBottomDialog.setDialogClickListener(new CommonBottomDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    deleteSelectPic();
                }
            });
        }
        commonBottomDialog.show();
    }

    public void deleteSelectPic() {
        // Removes the file of each checked item. An exception on one item is ignored and the loop
        // moves on to the next.
        for (int i = 0; i < mlist.size(); i++) {
            ImageInfo imageInfo = mlist.get(i);
            try {
                boolean isCheck = imageInfo.isCheck();
                if (isCheck) {
                    File file = new File(imageInfo.getImagePath());
                    file.delete();
                }
            } catch (Exception e) {

            }
        }
        // Rebuilds mlist from disk so that deleted files drop out of the grid.
        initData();
        mAdapter.notifyDataSetChanged();
    }

    private void showResult() {
        // An empty list swaps the grid for the empty-state layout.
        if (mlist.size() == 0) {
            imageLy.setVisibility(View.VISIBLE);
            rv_data.setVisibility(View.GONE);
        } else {
            imageLy.setVisibility(View.GONE);
            rv_data.setVisibility(View.VISIBLE);
        }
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
     * Depth-first. Adds the absolute path of every non-directory under dir, of any file type.
     * listFiles returns null for a non-directory or on an I/O error, which ends that branch
     * quietly.
     */
    public static void recursionFile(File dir, List<String> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                recursionFile(file, list);
            } else {
                list.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Returns an empty list when savePath is not a directory, for example when nothing has been
     * saved yet.
     */
    public static List listFilePaths(String savePath) {
        File filePath = new File(savePath);
        final List<String> result = new ArrayList<>();
        if (filePath.isDirectory()) {
            recursionFile(filePath, result);
        }
        return result;
    }

    /**
     * Example: "/dir/YYYY-MM-DD-hh_mm_ss.jpg" splits into YYYY, MM, DD, hh_mm_ss and jpg. That
     * gives headTime "YYYY-MM-DD", name "hh:mm:ss" and createTime "YYYYMMDDhh_mm_ssjpg". Files
     * whose names do not fit this pattern are skipped.
     */
    public static ArrayList buildImageInfos(List paths) {
        List<ImageInfo> imageInfos = new ArrayList<>();
        for (Object path1 : paths) {
            String path = (String) path1;
            String fileName;
            String createTime;
            String headTime;
            Pattern dot = Pattern.compile("[-.]");
            // A path without a slash has no file name part and is skipped.
            int lastSplash = path.lastIndexOf("/");
            if (lastSplash == -1) {
                continue;
            }
            fileName = path.substring(lastSplash + 1, path.length());
            if (fileName.startsWith("vlcsnap-")) {
                // 8 is the length of the prefix, so the remaining name starts at the year.
                fileName = fileName.substring(8);
            }
            String[] parts = dot.split(fileName);
            // The name must split into exactly year, month, day, time and extension. Any extra '-'
            // or '.' makes the count differ, and the file is skipped.
            if (parts.length != 5 || parts[3].length() < 8) {
                continue;
            }
            createTime = parts[0] + parts[1] + parts[2] + parts[3] + parts[4];
            headTime = parts[0] + "-" + parts[1] + "-" + parts[2];
            // Takes characters 0-1, 3-4 and 6-7 of the time part and puts colons in place of
            // whatever separators sit at 2 and 5.
            String imageTime = parts[3].substring(0, 2)
                    + ":"
                    + parts[3].substring(3, 5)
                    + ":"
                    + parts[3].substring(6, 8);

            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setHeadTime(headTime);
            imageInfo.setCheck(false);
            imageInfo.setImagePath(path);
            imageInfo.setImageName(imageTime);
            imageInfo.setCreateTime(createTime);
            imageInfos.add(imageInfo);
        }
        return (ArrayList) imageInfos;
    }

    /**
     * Replaces any failure in the chain with an empty list, so the grid falls back to its empty
     * state.
     */
    public static List onLoadError(Throwable err) {
        return new ArrayList<ImageInfo>();
    }

    /**
     * Gives each distinct headTime a number from 1 in order of first appearance. On the sorted
     * list, heads A, A, B, C get 1, 1, 2, 3.
     */
    public static List assignSections(List<ImageInfo> result) {
        Map<String, Integer> infoWrapper = new HashMap<>();
        int sectionNumber = 1;
        for (ImageInfo realtimeMultimediaInfo: result) {
            if (!infoWrapper.containsKey(realtimeMultimediaInfo.getHeadTime())) {
                infoWrapper.put(realtimeMultimediaInfo.getHeadTime(), sectionNumber);
                // Post-increment: this item gets the current number and the next new day gets the
                // one after.
                realtimeMultimediaInfo.setSection(sectionNumber++);
            } else {
                Integer section = infoWrapper.get(realtimeMultimediaInfo.getHeadTime());
                if (section != null) {
                    realtimeMultimediaInfo.setSection(section);
                }
            }
        }
        return result;
    }

    /**
     * Writes every received entry to the debug log and returns nothing.
     */
    public static void logVideoNames(List videoNames) {
        for (Object videoName: videoNames) {
            WLog.d(TAG, "VideoName" + "：" + videoName);
        }
    }
}
