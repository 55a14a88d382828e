package net.jalvinex.wansviewplus.support.customview.dialog;

import android.content.Context;

/**
 * A question with confirm and cancel buttons at the bottom of the screen: the bottom dialog with
 * a title; the listener's confirm runs for the confirm button only.
 */
public class ConfirmDialog extends CommonBottomDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
