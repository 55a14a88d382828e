/*
 * Holds back a child fragment's data load until its view has been created and it is visible to the
 * user, whichever comes last. It also declares the edit, select and delete actions that each child
 * carries out on its own list.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.main.application.WVFragment;

public abstract class LocalBaseFragment extends WVFragment {

    private boolean isViewCreated = false; // is create

    private boolean isUIVisible = false; // can see

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can arrive before or after onViewCreated. Both paths call lazyLoad, so
        // whichever comes second starts the load.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * load data
     */
    private void lazyLoad() {
        // Both flags are reset after loading, so becoming visible again does not reload until the
        // view is created again.
        if (isViewCreated && isUIVisible) {
            loadData();
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * public method for children, load data
     */
    public abstract void loadData();

    /**
     * public method for children, leave edit mode
     */
    public abstract void cancelEdit();


    /**
     * public method for children, select all
     */
    public abstract void selectAll();


    /**
     * public method for children, set status to edit
     */
    public abstract void setEdit();


    /**
     * public method for children, delete selected items
     */
    public abstract void delete();

}
