/*
 * Shows one row per key type the lock supports, hiding the others, and wires each row to its own
 * click listener. The row descriptions are filled with key counts by onUpdateView. A fetch of
 * share info is started when the view is built, and its callback handles the result.
 */
package app.obvaria.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.widget.GrandeLabelView;
import com.philips.home.R;

/**
 * onMyCreateView reads lock directly, so onUpdateLockData must have set it before the view is
 * created.
 */
public class DuressKeySettingsFragment extends BaseTaskFragment implements LockDataListener {

    public GrandeLabelView pinKeysView;
    public GrandeLabelView fingerprintsView;
    public GrandeLabelView bluetoothKeysView;
    public GrandeLabelView cardKeysView;
    public GrandeLabelView faceIdsView;
    public ObvaRia lock;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.view_kds_lock_key_settings, container, false);

        pinKeysView = (GrandeLabelView) root.findViewById(R.id.view_dev_setting_pin_keys);
        pinKeysView.setOnClickListener(new PinKeysClickListener(this));
        // A row is shown only when the lock reports support for that key type; onUpdateView
        // applies the same checks.
        pinKeysView.setVisibility(lock.isSupportPinKey() ? View.VISIBLE : View.GONE);

        fingerprintsView = (GrandeLabelView) root.findViewById(R.id.view_dev_setting_fingerprints);
        fingerprintsView.setOnClickListener(new TouchKeysClickListener(this));
        fingerprintsView.setVisibility(lock.isSupportFingerprint() ? View.VISIBLE : View.GONE);

        bluetoothKeysView = (GrandeLabelView) root.findViewById(R.id.view_dev_setting_bluetooth_keys);
        bluetoothKeysView.setOnClickListener(new ShareMembersClickListener(this));
        bluetoothKeysView.setVisibility(lock.isSupportBluetoothKey() ? View.VISIBLE : View.GONE);

        cardKeysView = (GrandeLabelView) root.findViewById(R.id.view_dev_setting_access_cards);
        cardKeysView.setOnClickListener(new AccessCardsClickListener(this));
        cardKeysView.setVisibility(lock.isSupportAccessCard() ? View.VISIBLE : View.GONE);

        faceIdsView = (GrandeLabelView) root.findViewById(R.id.view_dev_setting_face_ids);
        faceIdsView.setOnClickListener(new OpenFaceIdClickListener(this));
        faceIdsView.setVisibility(lock.isSupportFaceID() ? View.VISIBLE : View.GONE);

        // Runs asynchronously; ValidSharesCallback receives the share info for this lock's type
        // and device ID.
        DeviceShareHelper.fetchShareInfoSet(lock.getType(), lock.getDeviceID(), new ValidSharesCallback(this));
        return root;
    }

    @Override
    public final void onUpdateLockData(ObvaRia lock) {
        this.lock = lock;
    }

    @Override
    public final void onUpdateView(ObvaRia lock) {
        // Each description is the number of keys that pickKeys returns for that row's type code.
        // Unsupported rows are skipped, so their hidden views keep their old text.
        if (lock.isSupportPinKey()) {
            pinKeysView.setDescription(String.valueOf(lock.getExt().pickKeys(0).size()));
        }
        if (lock.isSupportFingerprint()) {
            fingerprintsView.setDescription(String.valueOf(lock.getExt().pickKeys(4).size()));
        }
        if (lock.isSupportAccessCard()) {
            cardKeysView.setDescription(String.valueOf(lock.getExt().pickKeys(3).size()));
        }
        if (lock.isSupportFaceID()) {
            faceIdsView.setDescription(String.valueOf(lock.getExt().pickKeys(7).size()));
        }

        if (lock.isSupportBluetoothKey()) {
            // Shows 0 until share info has been loaded onto the lock.
            int validShares = lock.getShareInfoSet() != null ? lock.getShareInfoSet().validShares() : 0;
            bluetoothKeysView.setDescription(String.valueOf(validShares));
        }
    }
}
