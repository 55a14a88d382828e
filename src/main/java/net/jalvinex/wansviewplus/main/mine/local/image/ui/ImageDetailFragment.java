/*
 * One page of the local picture pager: shows the picture file whose path newInstance stores in the
 * arguments, zoomable, and tells its listener once the view exists so the pager can drag it.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;

import net.jalvinex.wansviewplus.databinding.ImageDetailFragmentBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.WVFragment;

public class ImageDetailFragment extends WVFragment {
    private String mImageUrl;
    private ImageDetailFragmentBinding binding;
    private OnImageListener onImageListener;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    public static void initTitle(ImageDetailFragment fragment, String title) {
        fragment.initTitle(title);
    }

    /** Shows title in the host screen's toolbar, when it has one. */
    private void initTitle(String title) {
        if (mActivity instanceof BaseTittleActivity && ((BaseTittleActivity) mActivity).getToolbar() != null) {
            ((BaseTittleActivity) mActivity).getToolbar().setTittle(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        mImageUrl = args != null ? args.getString("url", "") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ImageDetailFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.image.setImage(ImageSource.uri(mImageUrl));
        if (onImageListener != null) {
            onImageListener.onInit();
        }
    }

    public void setOnImageListener(OnImageListener onImageListener) {
        this.onImageListener = onImageListener;
    }

    public interface OnImageListener {
        void onInit();
    }
}
