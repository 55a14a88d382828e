/*
 * Lists the duress keys of one key type in a RecyclerView. Keys without an alias get a plain row,
 * and keys with one get a named row showing an avatar and the alias text. Each row's menu button
 * carries its DuressKey as a tag. Tapping it climbs from the listener through the owning
 * DuressKeyListAdapter to ObvaRiaDuressKeyListActivity, sets the key as the target of the rename
 * and delete actions, and shows the key menu dialog. The keys list is shared with
 * DuressKeyListAdapter, which refills it in place.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.DuressKey;
import com.elrifen.home.widget.AvatarImageView;
import com.philips.home.R;

import java.util.List;

public final class DuressKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        
    // 胁迫钥匙操作 listener 接口
    public interface DuressKeyActionListener {
    }

    // 成员变量
    public final Context context;
    /**
     * This is the same list instance held by KeyTypeGroup; refreshGroup clears and refills it, so
     * this adapter sees updates without being replaced.
     */
    public final List<DuressKey> keys;
    public final DuressKeyActionListener listener;

    /**
     * The parameter is typed as DuressKeyListenerImpl because the menu click handler casts the
     * listener back to that class to reach the outer adapter.
     */
    public DuressKeyAdapter(Context context, List<DuressKey> keys, DuressKeyListAdapter.DuressKeyListenerImpl listener) {
        this.context  = context;
        this.keys     = keys;
        this.listener = listener;
    }

    // ==========================================================================================

    @Override
    public final int getItemCount() {
        return keys.size();
    }

    @Override
    public final int getItemViewType(int position) {
        DuressKey key = keys.get(position);
        // View type 1 means a null or empty alias and 2 means an alias is set; onCreateViewHolder
        // and onBindViewHolder both rely on these two values.
        if (TextUtils.isEmpty(key.alias))
            return 1;
        else
            return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // NamedDuressKeyViewHolder extends DuressKeyViewHolder, so this cast holds for both view
        // types and the shared fields are bound first.
        DuressKeyViewHolder holder = (DuressKeyViewHolder)viewHolder;
        DuressKey durKey = keys.get(position);
        holder.name.setText(durKey.printName());
        holder.contact.setText(durKey.printContract());
        // The key is stored as the tag and read back on click, so the handler acts on the key
        // bound when the tap happens, even after the holder is recycled.
        holder.menu.setTag(durKey);
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
            	if (listener != null) {
            		DuressKey tag = (DuressKey) v.getTag();
            		// The tap is dropped if the list adapter has no KeyTypeListener, and the cast
            		// below requires that listener to be ObvaRiaDuressKeyListActivity.
            		DuressKeyListAdapter.KeyTypeListener typeListener = ((DuressKeyListAdapter.DuressKeyListenerImpl) listener).outer.listener;
            		if (typeListener != null) {
            			ObvaRiaDuressKeyListActivity activity = (ObvaRiaDuressKeyListActivity) typeListener;
            			// Both actions get the same target, so whichever item the dialog triggers
            			// acts on this key.
            			activity.editItem.tag = tag;
            			activity.removeItem.tag = tag;
            			activity.actionSheet.show();
            		}
				}
            }
        });

        // 用户自定义别名
        switch (getItemViewType(position)) {
            case 2:
                // Type 2 holders were created as NamedDuressKeyViewHolder in onCreateViewHolder,
                // so this cast holds; type 1 rows need nothing more.
                NamedDuressKeyViewHolder nodHolder = (NamedDuressKeyViewHolder)viewHolder;
                nodHolder.avatar.setTextShort(durKey.alias);
                nodHolder.aliasText.setText(durKey.alias);
                break;
            default:
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // Any view type other than 2 falls through to the plain layout.
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_duress_key_named, parent, false);
                return new NamedDuressKeyViewHolder(view);
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_duress_key, parent, false);
                return new DuressKeyViewHolder(view);
        }

    }

    // ==================================================================================================

    public static class DuressKeyViewHolder extends RecyclerView.ViewHolder {
        // 成员变量
        public final TextView  name;  //挟持钥匙-姓名
        public final TextView  contact; //挟持钥匙-联系方式
        public final ImageView menu; //挟持钥匙-菜单

        public DuressKeyViewHolder(View parent) {
            super(parent);
            name    = (TextView) parent.findViewById(R.id.txt_duress_key_name);
            contact = (TextView) parent.findViewById(R.id.txt_duress_key_contact_number);
            menu    = (ImageView) parent.findViewById(R.id.img_duress_key_menu);
        }
    }

    public static final class NamedDuressKeyViewHolder extends DuressKeyViewHolder {
        public final AvatarImageView avatar; //自定义别名-头像
        public final TextView        aliasText; //自定义别名-文本
        
        public NamedDuressKeyViewHolder(View parent) {
            super(parent);
            avatar    = (AvatarImageView) parent.findViewById(R.id.img_duress_key_alias);
            aliasText = (TextView) parent.findViewById(R.id.txt_duress_key_alias);
        }
    }
}
