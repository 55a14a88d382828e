/*
 * Handles taps on a key-type group's add button. It reads the key type from the button's tag, and
 * if the activity's lock already has 5 or more duress keys it shows a formatted limit message.
 * Otherwise it opens ObvaRiaDuressKeySettingsActivity for the lock's did and that key type, with
 * request code 10024.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Intent;
import android.view.View;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class DuressKeyAddClickListener implements View.OnClickListener {
	
	// 成员变量
	public final DuressKeyListAdapter adapter;

	public DuressKeyAddClickListener (DuressKeyListAdapter adapter) {
		this.adapter = adapter;
	}
	
    @Override
    public final void onClick(View v) {
        DuressKeyListAdapter.KeyTypeListener listener = adapter.listener;
        if (listener != null) {
            // The tag is the Byte set in DuressKeyListAdapter.onBindViewHolder; unboxing throws if
            // the button was bound without it.
            byte keyType = (Byte) v.getTag();
            ObvaRiaDuressKeyListActivity activity = (ObvaRiaDuressKeyListActivity) listener;
            // The limit counts all duress keys, not only this type's: 3 of one type plus 2 of
            // another already reaches 5.
            if (activity.lock.getDuressKeys().size() >= 5) {
                activity.popMessage(MiscUtils.getFormattedString(R.string.duress_key_create_dined, Integer.valueOf(5)));
            } else {
                Intent intent = new Intent(activity, ObvaRiaDuressKeySettingsActivity.class);
                intent.putExtra("LockID", activity.lock.getDid());
                intent.putExtra("LockKeyType", keyType);
                activity.startActivityForResult(intent, 10024);
            }
        }
    }
}
