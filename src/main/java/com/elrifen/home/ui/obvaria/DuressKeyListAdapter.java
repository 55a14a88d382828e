/*
 * Builds the outer duress key list: one row per key type the lock supports, each holding a nested
 * RecyclerView driven by its own DuressKeyAdapter. The constructor creates a KeyTypeGroup per
 * supported type in a LinkedHashMap, whose insertion order (type 0, then 4, then 3) fixes the row
 * order. Each group takes its key list from the lock and wires a DuressKeyListenerImpl so nested
 * rows can reach this adapter's listener. refreshAllGroups and refreshGroup refill the existing
 * lists from the lock and notify the nested adapters.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.philips.home.R;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class DuressKeyListAdapter extends RecyclerView.Adapter {

    public interface KeyTypeListener {
    }

    // 成员变量
    public final Context context;
    public final ObvaRia lock;
    public final KeyTypeListener listener; 
    /**
     * Keyed by key type byte; row position N maps to the Nth group in insertion order.
     */
    public final LinkedHashMap<Byte, KeyTypeGroup> groups; //钥匙类型分组：根据钥匙类型

    // 钥匙类型分组
    public final class KeyTypeGroup {
        public final byte keyType;
        public final List<DuressKey> keys;
        public final DuressKeyAdapter adapter;

        public KeyTypeGroup(byte keyType) {
            this.keyType = keyType;
            // The lock's list is kept and later cleared and refilled in place by refreshGroup, so
            // it must be mutable.
            keys         = lock.getDuressKeys(keyType);
            
            DuressKeyListenerImpl actionListener = new DuressKeyListenerImpl();
            adapter = new DuressKeyAdapter(context, keys, actionListener);
        }
    }
    
    // 胁迫钥匙操作 listener 接口的实现类
    public final class DuressKeyListenerImpl implements DuressKeyAdapter.DuressKeyActionListener {
        // 所属的外层适配器
        final DuressKeyListAdapter outer = DuressKeyListAdapter.this;
    }

    public DuressKeyListAdapter(Context context, ObvaRia lock, KeyTypeListener listener) {
        super();
        this.context  = context;
        this.lock     = lock;
        this.listener = listener;
        
        // 根据门锁支持的功能来分组显示
        groups = new LinkedHashMap<>();
        // A type gets a group only when the lock supports it; with no supported types the map is
        // empty and getItemCount returns 0.
        if (lock.isSupportPinKey()) {
        	groups.put((byte) 0, new KeyTypeGroup((byte) 0));
		}
        if (lock.isSupportFingerprint()) {
        	groups.put((byte) 4, new KeyTypeGroup((byte) 4));
		}
        if (lock.isSupportAccessCard()) {
        	groups.put((byte) 3, new KeyTypeGroup((byte) 3));
		}
    }

    // ==========================================================================================

    public final void refreshAllGroups() {
        if (lock.isSupportPinKey()) {
            refreshGroup((byte) 0);
        }
        if (lock.isSupportFingerprint()) {
            refreshGroup((byte) 4);
        }
        if (lock.isSupportAccessCard()) {
            refreshGroup((byte) 3);
        }
    }

    /**
     * A key type without a group, such as one the lock does not support, is ignored.
     */
    public final void refreshGroup(byte keyType) {
        KeyTypeGroup group = groups.get(keyType);
        if (group != null) {
            List<DuressKey> keys = group.keys;
            // clear plus addAll keeps the same list object the nested adapter holds, so
            // notifyDataSetChanged is enough to show the new keys.
            keys.clear();
            keys.addAll(lock.getDuressKeys(keyType));
            group.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return groups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KeyTypeViewHolder holder = (KeyTypeViewHolder)viewHolder;
        Collection<KeyTypeGroup> values = groups.values();
        // values().toArray() copies all groups on every bind; with groups for types 0 and 4,
        // position 1 picks the type-4 group.
        KeyTypeGroup group = (KeyTypeGroup)values.toArray()[position];

        // 设置钥匙类型图标
        holder.typeIcon.setImageResource(ObvaRiaKey.showType(group.keyType));
        holder.typeName.setText(ObvaRiaKey.printType(group.keyType));

        // 设置添加钥匙按钮
        holder.addButton.setTag(group.keyType);
        // A new listener is created on each bind, and it reads the key type from the tag set just
        // above.
        holder.addButton.setOnClickListener(new DuressKeyAddClickListener(this));

        // 设置展示钥匙列表
        holder.keyList.setAdapter(group.adapter);
        // Forces the nested list to redraw when an outer row is rebound with the same adapter.
        group.adapter.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_duress_key_list, parent, false);
        return new KeyTypeViewHolder(view);
    }

    // ==========================================================================================

    public final class KeyTypeViewHolder extends RecyclerView.ViewHolder {
    	
        // 成员变量
        public final ImageView typeIcon;     //钥匙类型-图标
        public final TextView typeName; //钥匙类型-名称
        public final ImageView addButton;   //钥匙类型-添加按钮
        public final RecyclerView keyList;

        public KeyTypeViewHolder(View parent) {
            super(parent);
            typeIcon   = (ImageView) parent.findViewById(R.id.img_duress_key_list);
            typeName   = (TextView) parent.findViewById(R.id.txt_duress_key_list);
            addButton  = (ImageView) parent.findViewById(R.id.img_duress_key_add);
            keyList = (RecyclerView) parent.findViewById(R.id.view_duress_key_list);
            keyList.setItemAnimator(new DefaultItemAnimator());
            // Each outer row gets its own vertical layout manager and animator once, when the
            // holder is created.
            keyList.setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
