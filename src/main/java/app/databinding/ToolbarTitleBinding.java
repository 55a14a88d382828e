/*
 * Holds a toolbar and its title text view; RootHeaderBinding nests this binding to reach the
 * header's title.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import binding.RootBinding;

public final class ToolbarTitleBinding implements RootBinding {

    public final Toolbar headerBar;
    public final TextView textView;

    public ToolbarTitleBinding(Toolbar headerBar, TextView textView) {
        this.headerBar = headerBar;
        this.textView = textView;
    }
}
