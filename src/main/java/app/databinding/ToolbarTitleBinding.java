/*
 * Holds a toolbar and its title text view; RootHeaderBinding nests this binding to reach the
 * header's title.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarTitleBinding implements ViewBinding {

    public final Toolbar headerBar;
    public final TextView textView;

    public ToolbarTitleBinding(Toolbar headerBar, TextView textView) {
        this.headerBar = headerBar;
        this.textView = textView;
    }

    @Override
    public Toolbar getRoot() {
        return headerBar;
    }
}
