/*
 * Shows a modal warning that a new auto-unlock setting clashes with an existing one, in host or
 * guest wording. Callers put the Old and New configs, and optionally IsHost, into the arguments
 * before showing it. onMyAttach reads those arguments, and onMyCreateView then builds the text
 * from isHost, so the arguments must be set before the dialog is shown.
 */
package app.autounlock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.elrifen.home.base.BaseDialogFragment;
import com.elrifen.home.model.AutoUnlockConfig;
import com.elrifen.home.util.MiscUtils;
import com.amap.api.maps.AMap;
import com.philips.home.R;

public class AutoUnlockConflictDialog extends BaseDialogFragment implements AMap.OnMapLoadedListener {

    /**
     * Selects the host or guest warning text. It stays false when the caller omits IsHost, as
     * isOneTouchUnlockPermitted does.
     */
    public boolean isHost;

    @Override
    public final void onMyAttach(final Context context) {
        final Bundle args = getArguments();
        if (args != null) {
            final AutoUnlockConfig oldConfig = args.getParcelable("Old");
            final AutoUnlockConfig newConfig = args.getParcelable("New");
            isHost = args.getBoolean("IsHost", false);
        } else {
            // A dialog shown without arguments fails at attach instead of showing a warning with
            // no wording.
            throw new IllegalArgumentException("Missing inpit arguments!");
        }
    }

    @Override
    public final View onMyCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View root = inflater.inflate(R.layout.china_auto_unlock_conflict_alert_dialog, container);
        ((TextView) root.findViewById(R.id.txt_auto_unlock_conflict_warning)).setText(MiscUtils.getFormattedString(
                isHost ? R.string.lock_auto_unlock_conflict_warning_host
                        : R.string.lock_auto_unlock_conflict_warning_guest, 50));
        ((Button) root.findViewById(R.id.btn_finish)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                AutoUnlockConflictDialog.this.dismiss();
            }
        });
        return root;
    }

    @Override
    public final void onMapLoaded() {
    }

    @Override
    public final Dialog customizeDialog(final Dialog dlg) {
        // Back presses and outside taps are ignored, so the finish button is the only way to close
        // it.
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

}
