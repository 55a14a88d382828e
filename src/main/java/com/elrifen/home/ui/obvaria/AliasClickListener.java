/*
 * Forwards a tap on an alias card to ObvaRiaKeyChangeAliasActivity.saveAlias, passing the
 * alias at the position stored in the card's tag; taps do nothing when the adapter has no
 * listener.
 */
package com.elrifen.home.ui.obvaria;

import android.view.View;

public final class AliasClickListener implements View.OnClickListener {
	
	// 成员变量
	public final AliasAdapter adapter;
	
	public AliasClickListener(AliasAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
        AliasAdapter.AliasSelectListener  listener = adapter.listener;
        if (listener != null) {
            int      pos   = (Integer)v.getTag();
            String   alias = adapter.aliases.get(pos);
            ((ObvaRiaKeyChangeAliasActivity) listener).saveAlias(alias);
        }
	}
}
