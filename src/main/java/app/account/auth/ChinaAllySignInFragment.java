/*
 * Supplies the layout for one ally sign-in screen. The host must implement SigninView, because the
 * inherited final onAttach throws ClassCastException otherwise.
 */
package app.account.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.philips.home.R;

/**
 * A {@link Fragment} subclass.
 */
public class ChinaAllySignInFragment extends AllySignInFragment {
    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_china_ally_sign_in, container, false);
    }
}
