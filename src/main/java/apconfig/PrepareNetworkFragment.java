/*
 * Shows the network-preparation instructions; the next button calls host.postTask without any
 * check, so this step always moves on when tapped.
 */
package apconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.philips.home.R;

public class PrepareNetworkFragment extends BaseAddGatewayFragment {

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_binding_gateway_prepare_for_network, container, false);

        Button mBtnNext = view.findViewById(R.id.btn_next_confirm);
        mBtnNext.setOnClickListener((view1) -> host.postTask());

        return view;
    }
}
