/*
 * Bottom-sheet menu that lists a caller-supplied list of MenuItem rows in a RecyclerView.
 * MenuAdapter binds each row, stores the row position as the label's tag and attaches a
 * MenuItemClickListener, which dismisses the dialog and calls the item's listener. The adapter
 * exists only after onCreate, which the first show triggers. Each show refreshes the rows, so
 * changes to the shared list appear.
 */
package app.alfred.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.widget.ShortLabelView;
import com.philips.home.R;

import java.util.List;

public final
class BottomMenuDialog extends Dialog{

    public static final int DEFAULT_INDEX=0;

    public final Context context;
    /**
     * The caller's list is kept by reference, so edits made between shows are picked up by the
     * refresh in show.
     */
    public final List<? extends MenuItem> items;

    /**
     * Null until onCreate runs on the first show.
     */
    public MenuAdapter adapter;

    public
    BottomMenuDialog(Context context,List<? extends MenuItem> items){
        super(context,R.style.Theme_Alfred_BottomDialog);

        this.context=context;
        this.items=items;
    }

    //--------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_bottom_menu_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        //outside
        ConstraintLayout outside=findViewById(R.id.lyt_bottom_menu_outside);
        // A tap on the backdrop layout itself dismisses the dialog, in addition to the standard
        // outside-touch cancel.
        outside.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view){
                dismiss();
            }
        });

        //list
        RecyclerView list=findViewById(R.id.view_bottom_menu_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(adapter=new MenuAdapter());
    }

    //--------------------------------------------------------------

    @Override
    public final void show(){
        // super.show must come first. On the first show it runs onCreate, which creates the
        // adapter, so calling notifyDataSetChanged earlier would hit a null adapter.
        super.show();
        adapter.notifyDataSetChanged();
    }

    //--------------------------------------------------------------

    public static
    class MenuItem{

        public final CharSequence title;
        public final View.OnClickListener listener;
        /**
         * Optional payload. MenuItemClickListener puts it on the clicked view's tag before calling
         * listener, so the listener reads it with view.getTag().
         */
        public Object tag;

        public
        MenuItem(String title,View.OnClickListener listener){
            this.title=title;
            this.listener=listener;
            tag=null;
        }
    }

    /**
     * The same row under the name some callers use.
     */
    public static final
    class MenuItem2 extends MenuItem{

        public
        MenuItem2(String title,View.OnClickListener listener){
            super(title,listener);
        }
    }

    //--------------------------------------------------------------

    public final
    class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        //Enclosing dialog, read by MenuItemClickListener.
        final BottomMenuDialog dialog=BottomMenuDialog.this;

        @Override
        public final int getItemCount(){
            return items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
            View view=LayoutInflater.from(context).inflate(R.layout.view_bottom_menu_item,parent,false);
            return new MenuViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder,int position){
            MenuViewHolder holder=(MenuViewHolder)viewHolder;
            MenuItem item=items.get(position);

            // title must be non-null, since toString is called on it.
            holder.label.setTitle(item.title.toString());

            // The position is boxed to an Integer tag, which MenuItemClickListener unboxes to find
            // this item; for example, the third row gets tag 2 and maps back to items.get(2).
            Object tag=position;
            View label=holder.label;
            label.setTag(tag);
            label.setOnClickListener(new MenuItemClickListener(this));
        }

        //------------------------------------------------------

        public final
        class MenuViewHolder extends RecyclerView.ViewHolder{

            public final ShortLabelView label;

            public
            MenuViewHolder(View view){
                super(view);

                this.label=view.findViewById(R.id.view_bottom_menu_label);
            }
        }
    }
}
