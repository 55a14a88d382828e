/*
 * Views of the gateway connecting step, inflated from fragment_add_bridge_connecting: the
 * connecting animation, the failed panel with its restart button, and the status and countdown
 * texts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import net.jalvinex.wansviewplus.R;

/**
 * Unlike the other bindings here, this one can also build itself through inflate, which finds each
 * child view by its id inside the inflated layout.
 */
public final class FragmentAddBridgeConnectingBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView animationBindingConnecting;
    public final AppCompatButton btnConnectingFailedRestart;
    public final ConstraintLayout lytBindingGatewayConnectingFailed;
    public final TextView txtBindingConnecting;
    public final TextView txtWaitConnectingCountdown;

    public FragmentAddBridgeConnectingBinding(ConstraintLayout rootView, ImageView animationBindingConnecting, AppCompatButton btnConnectingFailedRestart, ConstraintLayout lytBindingGatewayConnectingFailed, TextView txtBindingConnecting, TextView txtWaitConnectingCountdown) {
        this.rootView = rootView;
        this.animationBindingConnecting = animationBindingConnecting;
        this.btnConnectingFailedRestart = btnConnectingFailedRestart;
        this.lytBindingGatewayConnectingFailed = lytBindingGatewayConnectingFailed;
        this.txtBindingConnecting = txtBindingConnecting;
        this.txtWaitConnectingCountdown = txtWaitConnectingCountdown;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is attached to
     * nothing and its layout_ attributes are not turned into layout params; the caller must add
     * getRoot() to a hierarchy itself.
     */
    public static FragmentAddBridgeConnectingBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_add_bridge_connecting, null, false);
        // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's
        // top element is any other type; the five children are looked up only inside this root, in
        // the same order as the constructor's parameters.
        return new FragmentAddBridgeConnectingBinding((ConstraintLayout) root,
                root.findViewById(R.id.animation_binding_connecting),
                root.findViewById(R.id.btn_connecting_failed_restart),
                root.findViewById(R.id.lyt_binding_gateway_connecting_failed),
                root.findViewById(R.id.txt_binding_connecting),
                root.findViewById(R.id.txt_wait_connecting_countdown));
    }

    /**
     * Returns the root that was inflated or passed in, the same object on every call.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
