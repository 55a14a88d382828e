/*
 * Hands a shared key's invitation link to the system share chooser as plain text.
 */
package com.elrifen.home.util;

import android.content.Context;
import android.content.Intent;

import com.elrifen.home.model.SharedKey;

public final class SharedKeyUtils {
    private SharedKeyUtils() {
    }

    public static void share(Context context, SharedKey key) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, key.getUrl());
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, null));
    }
}
