/*
 * Base for tutorial pages. onAttach binds the host as AutoUnlockTutorialUI before super.onAttach,
 * so subclasses can call tutorialUI.goNextStep from their views.
 */
package app.autounlock;

import android.content.Context;

import com.elrifen.home.base.BaseFragment;

public abstract class AutoUnlockFragment extends BaseFragment {

    public AutoUnlockTutorialUI tutorialUI;

    @Override
    public final void onAttach(final Context context) {
        if (context instanceof AutoUnlockTutorialUI) {
            tutorialUI = (AutoUnlockTutorialUI) context;
        } else {
            // A host that does not implement the interface fails at attach.
            throw new ClassCastException(new StringBuilder().append(context).append(" must implement IAutoUnlockTutorialsUI").toString());
        }
        super.onAttach(context);
    }

}
