/*
 * Holds the root ConstraintLayout of a header layout together with the binding for its nested
 * toolbar and title.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ToolbarTitleBinding toolbarTitle;

    public RootHeaderBinding(ConstraintLayout rootView, ToolbarTitleBinding toolbarTitle) {
        this.rootView = rootView;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
