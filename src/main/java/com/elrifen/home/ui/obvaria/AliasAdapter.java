/*
 * Shows a list of alias strings as cards, each with an avatar drawn from the alias text and the
 * alias itself. Binding stores the row position in the card's tag and attaches an
 * AliasClickListener. On a tap, that listener reads the tag back, looks up the alias and hands it
 * to the selecting listener.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.widget.AvatarImageView;
import com.philips.home.R;

import java.util.List;

public final class AliasAdapter extends RecyclerView.Adapter {

    public interface AliasSelectListener {
    }
    
    // 成员变量
    public final Context context;
    /**
     * Indexed by adapter position; the list is held as passed in, so changes need a notify call
     * before they show.
     */
    public final List<String> aliases;
    /**
     * When null, AliasClickListener ignores taps; when set, it must be a
     * ObvaRiaKeyChangeAliasActivity because of the cast there.
     */
    public final AliasSelectListener listener;

    public AliasAdapter(Context context, List<String> aliases, AliasSelectListener listener) {
        this.context  = context;
        this.aliases = aliases;
        this.listener = listener;
    }

    // ==========================================================================================

    @Override
    public final int getItemCount() {
        return aliases.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_alias, parent, false);
        return new AliasViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final AliasViewHolder holder = (AliasViewHolder)viewHolder;
        // The tag holds the position at bind time, which AliasClickListener uses as an index into
        // aliases.
        holder.card.setTag(position);
        holder.card.setOnClickListener(new AliasClickListener(this));
        final String alias = aliases.get(position);
        holder.avatar.setTextShort(alias);
        holder.aliasText.setText(alias);
    }

    // ==========================================================================================

    public static final class AliasViewHolder extends RecyclerView.ViewHolder {

        // 成员变量
        public final CardView card;
        public final AvatarImageView avatar;
        public final TextView aliasText;
        
        public AliasViewHolder(View parent) {
            super(parent);
            card      = (CardView) parent.findViewById(R.id.view_alias_card);
            avatar    = (AvatarImageView) parent.findViewById(R.id.img_alias_avator);
            aliasText = (TextView) parent.findViewById(R.id.txt_alias);
        }
    }
}
