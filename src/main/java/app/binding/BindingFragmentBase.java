/*
 * Activity base that hosts binding screens in one container and forwards lock connection events to
 * whichever fragment is shown there. Subclasses supply prepareFragmentManager. pushFragment swaps
 * in a new screen with slide animations and adds it to the back stack under its class simple name.
 * Each state callback looks up the current fragment and, if it implements ObvaRiaListener, calls
 * the matching listener method; otherwise the event is dropped.
 */
package app.binding;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.Fragment;

import com.elrifen.home.base.BaseFragment;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.philips.home.R;

import app.obvaria.ui.ObvaRiaListener;
import app.obvaria.ui.LockConnectActivity;

public abstract class BindingFragmentBase extends LockConnectActivity {
    public abstract void prepareFragmentManager();

    // :::::::::: Fragments ::::::::::

    public FragmentManager fragmentManager;

    // :::::::::: Methods ::::::::::

    public void pushFragment(BaseFragment fragment) {
        // The back-stack tag is the class simple name, so entries for the same screen class share
        // a tag.
        String tag = fragment.getClass().getSimpleName();
        // Any failure building or committing the transaction is ignored, so the shown screen
        // simply stays the same.
        try {
            prepareFragmentManager();
            FragmentManager fm = fragmentManager;
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_open_enter, R.anim.slide_open_exit, R.anim.slide_close_enter, R.anim.slide_close_exit);
            ft.replace(R.id.lyt_binding_main, fragment, null);
            ft.addToBackStack(tag);
            ft.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when the container is empty or holds a fragment that does not implement
     * ObvaRiaListener.
     */
    public ObvaRiaListener getBindingFragment() {
        prepareFragmentManager();
        final FragmentManager fragmentManager = this.fragmentManager;
        Fragment fragment = fragmentManager.findFragmentById(R.id.lyt_binding_main);
        if (fragment instanceof ObvaRiaListener) {
            return (ObvaRiaListener) fragment;
        }

        return null;
    }

    // :::::::::: State Callbacks ::::::::::

    @Override
    public final void onLockConnected(ObvaRia obvaRia) {
        // A connected lock is delivered to the fragment as onConnected.
        final ObvaRiaListener fragment = getBindingFragment();
        if (fragment != null) {
            fragment.onConnected(obvaRia);
        }
    }

    @Override
    public final void onLockDisconnected(ObvaRia obvaRia) {
        // A lock disconnection is delivered as onDisconnected.
        final ObvaRiaListener fragment = getBindingFragment();
        if (fragment != null) {
            fragment.onDisconnected(obvaRia);
        }
    }

    @Override
    public final void onLockConnectError(ObvaRia obvaRia, AlfredError error) {
        final ObvaRiaListener fragment = getBindingFragment();
        if (fragment != null) {
            // Failures pass both the lock and the error through onFail2.
            fragment.onFail2(obvaRia, error);
        }
    }

    @Override
    public final void onLockUpgradeRequired(ObvaRia obvaRia) {
        // A lock that needs a firmware upgrade is delivered as onUpdated.
        final ObvaRiaListener fragment = getBindingFragment();
        if (fragment != null) {
            fragment.onUpdated(obvaRia);
        }
    }
}
