/*
 * Tutorial page that shows the auto-unlock warning layout. Confirming calls goNextStep on the
 * hosting tutorial UI, which AutoUnlockFragment bound during attach, so the host decides which
 * page comes next.
 */
package app.autounlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.philips.home.R;

public class AutoUnlockWarningFragment extends AutoUnlockFragment {

    @Override
    public final View onMyCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment adds the view itself.
        final View root = inflater.inflate(R.layout.fragment_auto_unlock_warning, container, false);
        ((Button) root.findViewById(R.id.btn_next_confirm)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                AutoUnlockWarningFragment.this.tutorialUI.goNextStep();
            }
        });
        return root;
    }

}
