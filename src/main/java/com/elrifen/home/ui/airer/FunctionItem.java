/*
 * State of one airer function shown in the function grid: whether the airer supports it, its
 * background drawable and title, and whether it is enabled and running. value holds the timer text
 * of a running timed function, or null.
 */
package com.elrifen.home.ui.airer;

final class FunctionItem {

    public final Function function;
    public final boolean supported;
    public final int backgroundRes;
    public final int titleRes;
    public boolean enabled;
    public boolean activated;
    public String value;

    FunctionItem(Function function, boolean supported, int backgroundRes, int titleRes) {
        this.function = function;
        this.supported = supported;
        this.backgroundRes = backgroundRes;
        this.titleRes = titleRes;
    }
}
