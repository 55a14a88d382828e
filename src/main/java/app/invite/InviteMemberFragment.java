/*
 * Base for the invite-flow fragments. On attach it takes the host context as the InviteMemberUI
 * that subclasses read and write shared invite state through, and throws if the host does not
 * implement it.
 */
package app.invite;

import android.content.Context;

import com.elrifen.home.base.BaseTaskFragment;

public abstract class InviteMemberFragment extends BaseTaskFragment {
    public InviteMemberUI uiListener;

    @Override
    public final void onMyAttach(Context context) {
        if (context instanceof InviteMemberUI) {
            uiListener = (InviteMemberUI) context;
        } else {
            throw new ClassCastException(context + " must implement InviteMemberUI");
        }
    }
}
