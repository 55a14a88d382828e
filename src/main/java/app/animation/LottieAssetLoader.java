/*
 * Holds what is needed to load animation assets. The asset manager comes from the context of the
 * view behind the drawable callback, next to maps for fonts and images and a default font
 * extension.
 */
package app.animation;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

public final class LottieAssetLoader {
    public final AssetManager assets;
    public final MutablePair fontLoader = new MutablePair<>();
    public final HashMap fontMap = new HashMap<>();
    public String fontExtension = ".ttf";
    public final HashMap imageMap = new HashMap<>();

    public LottieAssetLoader(Drawable.Callback callback) {
        // Only a View can supply the context. For any other callback, assets stays null and a
        // warning is logged rather than an exception thrown.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }
}
