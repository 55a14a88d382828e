/*
 * Bottom dialog that lets the user pick a standard or strong wind level for whichever drying
 * function was stored in selectedFunction before it was shown. Each choice plays a click animation
 * and sends the function with a level through the activity's sendTimedFunctionRequest: 1 for
 * standard, 255 for strong. It then clears the pending function, stops the activity's state
 * polling, shows its waiting dialog and dismisses. The listener must be the AirerRackActivity itself, because it is
 * cast back to reach those members.
 */
package com.elrifen.home.ui.airer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.AppUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.philips.home.R;

public final class WindChoiceDialog extends Dialog {

    /////////////////////////////////////////////////////////////////////////

    public interface WindChoiceListener {
    }

    ///////////////////////////////////////////////////////////////////////////

    public final WindChoiceListener listener;

    /**
     * Both choice layouts are bound in onCreate and stay null until the dialog is first shown.
     */
    public ConstraintLayout standardChoiceLayout;
    public ConstraintLayout strongChoiceLayout;

    /**
     * Must be set before either choice is tapped, since both handlers switch on it directly.
     */
    public Function selectedFunction;

    ///////////////////////////////////////////////////////////////////////////

    public WindChoiceDialog(Context context, WindChoiceListener listener) {

        super(context, R.style.Theme_Alfred_BottomDialog);

        this.listener = listener;
    }

    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_drying_wind_choice_dialog);
        setCancelable(true);

        // Together with the outside layout's listener below, this lets a tap beyond the choice
        // area close the dialog without changing any level.
        setCanceledOnTouchOutside(true);

        // The layout's outer area gets its own click handler, so touches on it dismiss the dialog
        // even when they land inside the window bounds.
        final ConstraintLayout outside = findViewById(R.id.lyt_bottom_dialog_outside);

        outside.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        dismiss();
                    }
                }
        );

        standardChoiceLayout = findViewById(R.id.lyt_choice_standard);
        standardChoiceLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        standardChoiceLayout.startAnimation(AppUtils.pressAnimation());
                        if (listener != null) {
                            // The listener is cast to the concrete activity to reach
                            // sendTimedFunctionRequest, timerDialog and waitingDialog; any other
                            // listener type would throw here.
                            AirerRackActivity activity = (AirerRackActivity) listener;
                            // standard wind level
                            switch (selectedFunction) {
                                case DRYING:
                                    activity.sendTimedFunctionRequest(Function.DRYING, 1);
                                    break;
                                case DRYING_AIR:
                                    activity.sendTimedFunctionRequest(Function.DRYING_AIR, 1);
                                    break;
                                // Functions other than the two drying modes send no level, but
                                // they still clear the selection and refresh the views.
                                default:
                                    break;
                            }
                            // Clearing the pending function means the next show must set it again
                            // before a choice does anything.
                            activity.timerDialog.selectedFunction = null;
                            activity.stopDeviceStateQuery();
                            activity.waitingDialog.showDialog();
                        }
                        dismiss();
                    }
                }
        );

        strongChoiceLayout = findViewById(R.id.lyt_choice_strong);
        strongChoiceLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        strongChoiceLayout.startAnimation(AppUtils.pressAnimation());
                        if (listener != null) {
                            AirerRackActivity activity = (AirerRackActivity) listener;
                            // strong wind level
                            switch (selectedFunction) {
                                case DRYING:
                                    // Strong sends level 255 where the standard handler sends 1;
                                    // everything after the switch is identical in both handlers.
                                    activity.sendTimedFunctionRequest(Function.DRYING, 255);
                                    break;
                                case DRYING_AIR:
                                    activity.sendTimedFunctionRequest(Function.DRYING_AIR, 255);
                                    break;
                                default:
                                    break;
                            }
                            activity.timerDialog.selectedFunction = null;
                            activity.stopDeviceStateQuery();
                            activity.waitingDialog.showDialog();
                        }
                        dismiss();
                    }
                }
        );
    }
}
