/*
 * Base activity for the pairing screens: it keeps the support FragmentManager and places
 * BaseAddDeviceFragment instances into lyt_binding_main with slide animations. Each fragment is
 * tagged with its class's simple name unless a tag is given. Subclasses provide
 * beforeFragmentCommit, run just before the fragment is placed, and the single-argument LOGCache;
 * the varargs LOGCache formats with the locale first and then calls it.
 */
package app.prisavio;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.elrifen.home.base.BaseFragment;
import com.elrifen.home.base.StepTaskActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

@Deprecated
public abstract class BindingBaseActivity extends StepTaskActivity {
    public FragmentManager fragmentManager;

    public abstract void beforeFragmentCommit();
    public abstract void LOGCache(String message);

    public final void LOGCache(String message, Object... formatArgs) {
        LOGCache(MiscUtils.formatWithLocale(message, formatArgs));
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Set before super.onCreate, so the field is already non-null while it runs.
        this.fragmentManager = getSupportFragmentManager();
        super.onCreate(savedInstance);
    }

    public final void showFragment(BaseAddDeviceFragment fragment, Bundle arguments) {
        String tag = fragment.getClass().getSimpleName();
        showFragmentWithTag(fragment, tag, arguments);
    }

    public final void showFragmentWithTag(BaseAddDeviceFragment fragment, String tag, Bundle arguments) {
        try {
            // Null arguments leave any arguments the fragment already holds.
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            FragmentTransaction tx = this.fragmentManager.beginTransaction();
            tx.setCustomAnimations(R.anim.slide_open_enter, R.anim.slide_open_exit, R.anim.slide_close_enter, R.anim.slide_close_exit);
            beforeFragmentCommit();
            tx.replace(R.id.lyt_binding_main, fragment, tag);
            tx.addToBackStack(tag);
            tx.commit();
        } catch (Exception ignored) {}
    }

    public final void showFragmentWithDefaultTag(BaseFragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        // The cast runs outside the try, so a fragment that is not a BaseAddDeviceFragment throws
        // ClassCastException to the caller.
        showFragmentWithTag((BaseAddDeviceFragment) fragment, tag, null);
    }

}
