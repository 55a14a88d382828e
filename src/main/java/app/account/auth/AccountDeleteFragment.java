/*
 * Base for account-deletion screens. On attach it requires the context to be a DoneListener
 * and keeps it in deleteUi for subclasses.
 */
package app.account.auth;

import android.content.Context;

import com.elrifen.home.base.BaseTaskFragment;

import app.prisavio.CommonUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public abstract class AccountDeleteFragment extends BaseTaskFragment {

    public DoneListener deleteUi;

    @Override
    public final void onAttach(Context context) {
        // The check comes before super.onAttach, so a wrong host fails before any attach work.
        // onAttach is final, so subclasses cannot skip the check.
        if (context instanceof DoneListener) {
            deleteUi = (DoneListener) context;
            super.onAttach(context);
        } else {
            throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(), " must implement IAccountDeteleUI"));
        }
    }
}
