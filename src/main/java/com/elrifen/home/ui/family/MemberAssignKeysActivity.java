/*
 * Collects results from the screens started with request codes 10007, 10008, 10019 and 10026 and
 * hands each one to handleKeyChoiceResult with its own byte tag: 0, 4, 3 and 7 in that order. Only
 * RESULT_OK with non-null data is handled; anything else goes to the base class. Back is ignored,
 * so the back key does not dismiss the screen.
 */
package com.elrifen.home.ui.family;

import android.content.Intent;
import android.os.Bundle;

import app.ui.view.AppHelper;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;

import java.util.ArrayList;

@Deprecated
public class MemberAssignKeysActivity extends BaseTaskActivity {

    /// ActivityResult (接收反馈)

    private Runnable refreshEventRunnable = new RefreshEventRunnable();

    /**
     * Reads the chosen lock id and the increased and decreased key lists, each of which
     * getSerializableExtra returns as null when it is missing; the lists are only formatted for
     * tracing here.
     */
    public final void handleKeyChoiceResult(final Intent data, byte activity) {
        final String keyChoiceLockID = data.getStringExtra("KeyChoiceLockID");
        trace("# recive did            : \"%s\"", keyChoiceLockID);

        final ArrayList increasedKeys = (ArrayList) data.getSerializableExtra("KeyChoiceIncreased");
        final ArrayList decreasedKeys = (ArrayList) data.getSerializableExtra("KeyChoiceDecreased");

        trace("# recive increased keys : %s", AppHelper.listToString(increasedKeys));
        trace("# recive decreased keys : %s", AppHelper.listToString(decreasedKeys));

        throw null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case 10007: {
                // Both RESULT_OK and data are required, since handleKeyChoiceResult reads extras
                // from data without a null check.
                if (resultCode == RESULT_OK && data != null) {
                    handleKeyChoiceResult(data, (byte) 0);
                    return;
                }
            } break;
            case 10008: {
                if (resultCode == RESULT_OK && data != null) {
                    handleKeyChoiceResult(data, (byte) 4);
                    return;
                }
            } break;
            case 10019: {
                if (resultCode == RESULT_OK && data != null) {
                    handleKeyChoiceResult(data, (byte) 3);
                    return;
                }
            } break;
            case 10026: {
                if (resultCode == RESULT_OK && data != null) {
                    handleKeyChoiceResult(data, (byte) 7);
                    return;
                }
            } break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 禁用返回键

    @Override
    public final void onBackPressed() {
        // There is no call to super, so pressing Back leaves the screen open.
        return;
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {

        final String personID = getIntent().getStringExtra("PersonID");

        DelegatingDeviceManager.getInstance();
        throw new IllegalArgumentException("No such member \"" + personID + "\"!");
    }
}
