/*
 * A power-on instruction screen whose confirm button moves the UI host to the next step with no
 * checks. It keeps BaseApConfigFragment's attach check and command routing, but overrides neither
 * result hook.
 */
package app.binding.airer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class AirerPreparePowerFragment extends BaseApConfigFragment {
    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(com.philips.home.R.layout.fragment_binding_airer_prepare_power_on, container, false);
        final Button button = view.findViewById(com.philips.home.R.id.btn_next_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.postTask();
            }
        });
        return view;
    }
}
