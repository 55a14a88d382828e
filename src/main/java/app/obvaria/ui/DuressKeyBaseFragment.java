/*
 * Base fragment for duress key settings screens that keeps its host activity as uiCallback; a host
 * that does not implement ObvaRiaSettingsView fails at attach time.
 */
package app.obvaria.ui;

import android.content.Context;

import com.elrifen.home.base.BaseTaskFragment;

public abstract class DuressKeyBaseFragment extends BaseTaskFragment {

    public ObvaRiaSettingsView uiCallback;

    /**
     * 重写onAttach，判断context是否实现了IObvaRiaDuressKeySettingsUI
     */
    @Override
    public final void onAttach(Context context) {
        if (context instanceof ObvaRiaSettingsView)
            uiCallback = (ObvaRiaSettingsView) context;
        else
            throw new ClassCastException(context + " must implement ObvaRiaSettingsView");
        // The check and throw come before super.onAttach, so an unsuitable host fails before the
        // base attach runs.
        super.onAttach(context);
    }
}
