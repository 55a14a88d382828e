/*
 * A screen that asks the user to put the airer into pairing mode. Its confirm button hands off to
 * PairNextClickListener, which checks Wi-Fi permission before the flow moves on.
 */
package app.binding.airer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class AirerPreparePairFragment extends BaseApConfigFragment {
    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(com.philips.home.R.layout.fragment_binding_airer_prepare_pair_mode, container, false);
        final Button button = view.findViewById(com.philips.home.R.id.btn_next_confirm);
        button.setOnClickListener(new PairNextClickListener(this));
        return view;
    }

    public final static int STEP_INDEX = 0;
}
