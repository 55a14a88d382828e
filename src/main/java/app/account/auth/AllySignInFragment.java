/*
 * Base for ally sign-in screens. Attaching requires a host that implements SigninView, which is
 * kept in signinUi before super.onAttach runs; any other host throws ClassCastException with a
 * message built from the context.
 */
package app.account.auth;

import android.content.Context;

import com.elrifen.home.base.BaseTaskFragment;

import app.prisavio.CommonUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public abstract class AllySignInFragment extends BaseTaskFragment {
    public SigninView signinUi;

    @Override
    public final void onAttach(Context context) {
        if (context instanceof SigninView) {
            signinUi = (SigninView) context;
            super.onAttach(context);
        } else {
            throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(), " must implement IAllySignInUI"));
        }
    }
}
