/*
 * Base for map fragments that report back to their host. onAttach requires the host context to
 * implement ICallback and keeps it in callback, throwing ClassCastException otherwise, before
 * calling the parent onAttach.
 */
package com.elrifen.home.ui.autounlock;

import android.content.Context;

import app.autounlock.AutoUnlockDelegateBase;
import app.prisavio.CommonUtils;

public abstract class LocationFragment extends AutoUnlockDelegateBase {
    public interface ICallback {
        public void onLocationReady();
    }

    public LocationFragment.ICallback callback;

    // Begin Fragment

    @Override
    public void onAttach(Context context) {
        if (!(context instanceof ICallback))
            throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(),
                    " must implement LocationFragment.ICallback"));
        callback = (ICallback) context;

        super.onAttach(context);
    }

    // End Fragment
}
