/*
 * Dialog in the bottom-dialog style that asks whether the duress contact is reached by mail or by
 * mobile. Picking either option starts an animation on the tapped row, writes the matching
 * DuressKey.AccountType through the listener's uiCallback, and dismisses. Tapping the outside
 * layout, pressing back or touching outside just closes it. The tip text comes from a string
 * resource filled with the app name.
 */
package app.obvaria.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.model.DuressKey;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class ContractChoiceDialog extends Dialog {
    /**
     * May be null, in which case a choice only dismisses. When set it must be a
     * DuressKeyContractFragment, because the click handlers cast it to reach uiCallback;
     * ContractChoiceListener itself declares no methods.
     */
    public final ContractChoiceListener listener;

    public ContractChoiceDialog(FragmentActivity activity, ContractChoiceListener listener) {
        super(activity, R.style.Theme_Alfred_BottomDialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.view_duress_key_contract_choice_dialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        ((ConstraintLayout) this.findViewById(R.id.lyt_bottom_dialog_outside)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContractChoiceDialog.this.dismiss();
            }
        });

        ((TextView) this.findViewById(R.id.txt_choice_tips)).setText(MiscUtils.getFormattedString(R.string.duress_key_contact_chose_tips, MiscUtils.getStringRes(R.string.app_name)));

        ((ConstraintLayout) this.findViewById(R.id.lyt_choice_mail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(androidx.activity.AppUtils.pressAnimation());
                if (ContractChoiceDialog.this.listener != null) {
                    DuressKeyContractFragment fragment = (DuressKeyContractFragment) ContractChoiceDialog.this.listener;
                    fragment.uiCallback.setAccountType(DuressKey.AccountType.MAILBOX);
                }
                // Dismisses whether or not a listener was set.
                ContractChoiceDialog.this.dismiss();
            }
        });

        ((ConstraintLayout) this.findViewById(R.id.lyt_choice_mobile)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(androidx.activity.AppUtils.pressAnimation());
                if (ContractChoiceDialog.this.listener != null) {
                    DuressKeyContractFragment fragment = (DuressKeyContractFragment) ContractChoiceDialog.this.listener;
                    fragment.uiCallback.setAccountType(DuressKey.AccountType.MOBILE);
                }
                ContractChoiceDialog.this.dismiss();
            }
        });
    }

    public interface ContractChoiceListener {
    }

}
