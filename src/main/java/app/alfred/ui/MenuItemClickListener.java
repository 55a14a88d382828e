/*
 * Handles a BottomMenuDialog row click: dismisses the dialog first, then finds the item from the
 * view's Integer position tag.
 */
package app.alfred.ui;

import android.view.View;

public final
class MenuItemClickListener implements View.OnClickListener{

    public final BottomMenuDialog.MenuAdapter adapter;

    public
    MenuItemClickListener(BottomMenuDialog.MenuAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public final void onClick(View view){
        adapter.dialog.dismiss();

        int index=(int)view.getTag();
        BottomMenuDialog.MenuItem item=adapter.dialog.items.get(index);
        View.OnClickListener listener=item.listener;

        if(listener!=null){
            // The position tag is swapped for item.tag, so the item's listener reads its own
            // payload from the view; the next bind writes the position back.
            view.setTag(item.tag);
            listener.onClick(view);
        }
    }
}
