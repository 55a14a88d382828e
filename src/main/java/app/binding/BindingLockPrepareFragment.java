/*
 * Shows the preparation screen of the lock-binding flow. Its only behavior is that tapping the
 * confirm button asks addDeviceUi to go to the next step.
 */
package app.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.philips.home.R;

public class BindingLockPrepareFragment extends BaseLockBindFragment {
    @Override
    public final View onMyCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_binding_lock_prepare, viewGroup, false);
        ((Button) inflate.findViewById(R.id.btn_next_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BindingLockPrepareFragment.this.addDeviceUi.postTask();
            }
        });
        return inflate;
    }
}
