/*
 * Screen for one family member's profile, identified by the PersonID intent extra. Both the
 * hardware back button and the toolbar home item are routed through exitProfile. Results from the
 * key-choice, shared-key and lock-key sub-screens come back through onActivityResult, which traces
 * the returned extras. All key-choice results pass through logResult with a byte type chosen per
 * request code. Every result is finally handed to the base class.
 */
package com.elrifen.home.ui.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.ui.view.AppHelper;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.SharedKey;

import java.util.ArrayList;

@Deprecated
public class MemberProfileActivity extends BaseTaskActivity {

    private final View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            throw null;
        }
    };

    private final View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            throw null;
        }
    };

    private final View.OnClickListener assignListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            throw null;
        }
    };

    private final View.OnClickListener callbackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            throw null;
        }
    };

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        // getStringExtra returns null when the caller did not supply PersonID.
        String pid = getIntent().getStringExtra("PersonID");

        DelegatingDeviceManager manager = DelegatingDeviceManager.getInstance();
        throw new IllegalArgumentException("No such member \"" + pid + "\"!");
    }

    @Override
    public void onMyResume() {
        throw null;
    }

    /**
     * Does not call super, so hardware back and the toolbar up arrow share one exit routine
     * instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        exitProfile();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow (android.R.id.home) is consumed here and treated like back; other
        // items fall through to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                exitProfile();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK and non-null data, so cancelled or empty results are
        // skipped and reach only the base class call at the end.
        switch (requestCode) {
            // Request codes 10007, 10008, 10019 and 10026 share logResult and differ only in the
            // type byte: 0, 4, 3 and 7, the same values MemberDeviceSet hands to
            // FamilyMember.pickKeys.
            case 10007:
                if (resultCode == RESULT_OK && data != null)
                    logResult(data, (byte) 0);
                break;
            case 10008:
                if (resultCode == RESULT_OK && data != null)
                    logResult(data, (byte) 4);
                break;
            case 10019:
                if (resultCode == RESULT_OK && data != null)
                    logResult(data, (byte) 3);
                break;
            case 10026:
                if (resultCode == RESULT_OK && data != null)
                    logResult(data, (byte) 7);
                break;
            // Shared-key result: traces the SharedLockID extra, then the SharedKey extra, which
            // must be present because getKid is called on it directly.
            case 10005:
                if (resultCode == RESULT_OK && data != null) {
                    trace("# recive did: \"" +
                            data.getStringExtra("SharedLockID") + "\"");

                    SharedKey sharedKey = (SharedKey)
                            data.getSerializableExtra("SharedKey");

                    trace("# recive sharedKey: \"" + sharedKey.getKid() + "\"");
                    throw null;
                }
                break;
            // Lock-key result: reads LockID and the serialized ObvaRiaKey, then traces the key
            // with the schedule that showSchedule renders for that lock id.
            case 10012:
                if (resultCode == RESULT_OK && data != null) {
                    String did = data.getStringExtra("LockID");
                    trace("# recive did: \"%s\"", did);

                    ObvaRiaKey lockKey = (ObvaRiaKey) data.getSerializableExtra("LockKey");

                    trace("# recive {key: %s, schedule: \"%s\"}", lockKey.toString(), lockKey.showSchedule(did));
                    throw null;
                }
                break;
            // Reads the same SharedKey extra as 10005 but traces no lock id.
            case 10009:
                if (resultCode == RESULT_OK && data != null) {
                    SharedKey sharedKey = (SharedKey)
                            data.getSerializableExtra("SharedKey");

                    trace("# recive sharedKey: \"" + sharedKey.getKid() + "\"");
                    throw null;
                }
                break;
            default:
                break;
        }
        // Reached only after a break, so non-OK results, null data and unknown request codes still
        // go to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Traces the key-choice lock id and the increased, decreased and reassigned key lists. The
     * casts require those extras to be ArrayLists or absent. The reassigned list is formatted with
     * arrayListToString rather than listToString.
     */
    public final void logResult(Intent data, byte type) {
        trace("# recive did            : \"%s\"",
                data.getStringExtra("KeyChoiceLockID"));
        trace("# recive increased keys : %s", AppHelper.listToString(
                (ArrayList<?>) data.getSerializableExtra("KeyChoiceIncreased")));
        trace("# recive decreased keys : %s", AppHelper.listToString(
                (ArrayList<?>) data.getSerializableExtra("KeyChoiceDecreased")));
        trace("# recive reassigned     : %s",
                AppHelper.arrayListToString((ArrayList<?>)
                        data.getSerializableExtra("KeyChoiceReassigned")));
        throw null;
    }

    public final void exitProfile() {
        throw null;
    }
}
