/*
 * Handles a tap on a duress key row. The key comes from the view's tag, and its index becomes the
 * adapter's selected index. When a callback is set, it is treated as the DuressKeyAssignFragment
 * whose setting, save button and list are updated.
 */
package app.obvaria.ui;

import android.view.View;

import com.elrifen.home.model.ObvaRiaKey;

public final class KeyItemClickListener implements View.OnClickListener
{
    public final DuressKeyAdapter adapter;

    public KeyItemClickListener(DuressKeyAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        ObvaRiaKey key = (ObvaRiaKey) v.getTag();
        adapter.selectedIndex = key.getIndex();
        DuressKeyAdapter.DuressKeyCallback callback = adapter.callback;
        if (callback != null) {
            // The callback has to be a DuressKeyAssignFragment or this cast throws. With no
            // callback the selection still changes, but the list is not redrawn.
            DuressKeyAssignFragment fragment = (DuressKeyAssignFragment) callback;
            fragment.uiCallback.setTimeout(key.getIndex());
            fragment.nextButton.setEnabled(true);
            fragment.keyAdapter.notifyDataSetChanged();
        }
    }
}
