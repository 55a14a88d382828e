/*
 * Tutorial page that shows a fixed description layout; its confirm button advances the hosting
 * AutoUnlockTutorialUI, which AutoUnlockFragment bound during attach.
 */
package app.autounlock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.philips.home.R;

public class AutoUnlockDescriptionFragment extends AutoUnlockFragment {

    @Override
    public final View onMyCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_auto_unlock_description, container, false);
        ((Button) root.findViewById(R.id.btn_next_confirm)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // tutorialUI is set in onAttach, which throws rather than leave it unset, so it is
                // non-null by the time the view exists.
                AutoUnlockDescriptionFragment.this.tutorialUI.goNextStep();
            }
        });
        return root;
    }

}
