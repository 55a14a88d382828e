/*
 * Holds a root layout and two child views in fields typed as View. This lets one binding serve a
 * list screen, with a RecyclerView and a SwipeRefreshLayout, and a two-text screen whose TextViews
 * fill the same fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoViewBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Callers cast these fields to the types the chosen constructor stored.
     */
    public final View recyclerView;
    public final View refreshLayout;

    public TwoViewBinding(ConstraintLayout rootView, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.recyclerView = firstText;
        this.refreshLayout = secondText;
    }

    public TwoViewBinding(ConstraintLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
