/*
 * Views of the manual connection step, inflated from fragment_add_bridge_manual_connect: the two
 * tip lines and the button that opens the system Wi-Fi settings.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.philips.home.R;

/**
 * Fields are public and final, so callers read each view straight from the binding; the
 * constructor does no lookup of its own.
 */
public final class FragmentAddBridgeManualConnectBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatButton btnConnectManually;
    public final TextView txtBindingTips1;
    public final TextView txtBindingTips2;

    public FragmentAddBridgeManualConnectBinding(ConstraintLayout rootView, AppCompatButton btnConnectManually, TextView txtBindingTips1, TextView txtBindingTips2) {
        this.rootView = rootView;
        this.btnConnectManually = btnConnectManually;
        this.txtBindingTips1 = txtBindingTips1;
        this.txtBindingTips2 = txtBindingTips2;
    }

    public static FragmentAddBridgeManualConnectBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false leaves the root detached, so the
        // caller must add getRoot() to its own view hierarchy.
        View root = inflater.inflate(R.layout.fragment_add_bridge_manual_connect, null, false);
        // The cast needs the layout's root to be a ConstraintLayout; findViewById gives null for
        // an id the layout lacks, and that null is stored in the field unchecked.
        return new FragmentAddBridgeManualConnectBinding((ConstraintLayout) root,
                root.findViewById(R.id.btn_connect_manually),
                root.findViewById(R.id.txt_binding_tips_1),
                root.findViewById(R.id.txt_binding_tips_2));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
