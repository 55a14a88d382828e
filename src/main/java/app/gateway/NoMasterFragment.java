/*
 * Inflates the no-master layout and wires its add-device button to a ClickDispatcher with kind 14,
 * which decides what the click does.
 */
package app.gateway;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.philips.home.R;

import app.prisavio.ClickDispatcher;

public class NoMasterFragment extends SubdeviceStepFragment {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    @Override
    public final View onMyCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_subdevice_no_master, viewGroup, false);
        ((Button)inflate.findViewById(R.id.btn_add_device)).setOnClickListener(new ClickDispatcher(this, 14));
        return inflate;
    }
}
