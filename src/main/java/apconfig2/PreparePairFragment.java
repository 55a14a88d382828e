/*
 * Shows the prepare-pairing screen. Its confirm button, through NextClickListener, asks for pair
 * mode, and the flow moves on only when PairModeCallback reports success.
 */
package apconfig2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class PreparePairFragment extends ApConfigFragment {
    @Override
    public final View onMyCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.philips.home.R.layout.fragment_binding_safebox_prepare_pair_mode, viewGroup, false);
        ((Button) inflate.findViewById(com.philips.home.R.id.btn_next_confirm)).setOnClickListener(new NextClickListener(this));
        return inflate;
    }
}
