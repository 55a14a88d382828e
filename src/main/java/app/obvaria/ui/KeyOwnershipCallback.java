/*
 * Handles the cloud reply to a key ownership request in KeyChoiceFragment. On success it replaces
 * the owner list and rebinds the adapter to the fragment's choices; on error it shows the message
 * and empties the adapter.
 */
package app.obvaria.ui;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.KeyOwnership;
import com.elrifen.home.ui.obvaria.KeyChoiceFragment;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;

import java.util.ArrayList;

public final class KeyOwnershipCallback implements CloudCallback {
    public final KeyChoiceFragment fragment;

    public KeyOwnershipCallback(KeyChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCloudSuccess(ObvaRia lock, Object result) {
        KeyOwnership ownership = (KeyOwnership) result;

        // Refresh views
        fragment.ownership.getOwners().clear();
        fragment.ownership.getOwners().addAll(ownership.getOwners());
        // The adapter is bound to fragment.choices, not to anything from the reply, and then
        // redrawn.
        fragment.adapter.keyChoices = fragment.choices;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCloudError(ObvaRia lock, ApiError error) {
        SnackbarUtils.showSnackbar(fragment.getView(), error.message, Snackbar.LENGTH_SHORT);
        // A fresh empty list is bound on error, so no stale choices stay on screen.
        fragment.adapter.keyChoices = new ArrayList<>();
        fragment.adapter.notifyDataSetChanged();
    }
}
