/*
 * Shows the keys of one type on a lock as choices for one person and reports toggles to the
 * hosting activity. onMyAttach requires the host to implement KeyChoiceListener. onMyCreate checks
 * the arguments and wraps each of the lock's keys of that type in a KeyChoice, pre-chosen if it
 * appears in ChosenKeys. onMyCreateView builds the list with a ObvaRiaKeyAdapter and a new
 * KeyOwnership, then starts a cloud fetch of key ownership with a KeyOwnershipCallback bound to
 * this fragment. toggleChoice turns a choice into a grantKey or revokeKey call.
 */
package com.elrifen.home.ui.obvaria;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.obvaria.DeviceOperation;
import app.obvaria.LockOwnershipTask;
import app.prisavio.CommonUtils;
import app.obvaria.ui.KeyOwnershipCallback;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.KeyChoice;
import com.elrifen.home.model.KeyOwnership;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class KeyChoiceFragment extends BaseTaskFragment implements ObvaRiaKeyAdapter.KeyChoiceCallback {
	
	public static final int DEFAULT_ARG = 0;
	
	public interface KeyChoiceListener {
        void grantKey(KeyChoice choice, String lockId, String personId);
        void revokeKey(KeyChoice choice, String lockId, String personId);
    }

	// 成员变量
    public View rootView;
    /**
     * Set in onMyAttach, which throws otherwise, so toggleChoice calls it without a null check.
     */
    public KeyChoiceListener listener;

    public ObvaRia lock;
    public String personId;
    public String personName;
    public byte keyType;
    public ArrayList<KeyChoice> choices;

    public KeyOwnership ownership;
    public ObvaRiaKeyAdapter adapter;
    
    @Override
    public final void onMyAttach(Context context) {
        if (context instanceof KeyChoiceListener) {
            listener = (KeyChoiceListener)context;
        } else {
        	StringBuilder messageBuilder = new StringBuilder();
            // The fragment cannot attach to a host that lacks the interface;
            // CommonUtils.appendContext builds the message around the context.
            throw new ClassCastException(CommonUtils.appendContext(context, messageBuilder, " must implement ObvaRiaKeyChoiceFragment.IListener"));
        }
    }
    
    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("Missing input argument!");
        }
        personId = args.getString("PersonID");
        // PersonID only has to be non-null, so an empty string passes, while PersonName must be
        // non-empty.
        if (personId == null) {
            throw new IllegalArgumentException("Missing input argument PersonID!");
        }
        personName = args.getString("PersonName");
        if (TextUtils.isEmpty(personName)) {
            throw new IllegalArgumentException("Missing input argument PersonName!");
        }
        String lockId = args.getString("LockID");
        lock = DelegatingDeviceManager.getInstance().getLock(lockId);
        if (lock == null) {
            throw new IllegalArgumentException("Missing input argument LockID!");
        }
        // -1 is the default that marks the argument as absent, so a key type of -1 is rejected as
        // well.
        keyType = args.getByte("KeyType", (byte)-1);
        if (keyType == -1) {
            throw new IllegalArgumentException("Missing input argument KeyType!");
        }
        // This is an unchecked cast, so ChosenKeys must hold a List of ObvaRiaKey.
        List<ObvaRiaKey> chosenKeys = (List<ObvaRiaKey>)args.getSerializable("ChosenKeys");
        if (chosenKeys == null) {
            throw new IllegalArgumentException("Missing input argument ChosenKeys!");
        }

        // 把所有钥匙包装成选择对象
        List<ObvaRiaKey> locks = lock.pickUpKeys(keyType);
        ArrayList<KeyChoice> choices = new ArrayList<>();
        for (ObvaRiaKey key : locks) {
            KeyChoice choice = new KeyChoice(key);
            // contains relies on ObvaRiaKey.equals: if 2 of the lock's 3 keys equal entries in
            // ChosenKeys, 2 choices start chosen.
            if (chosenKeys.contains(key)) {
                choice.setChosen(true);
            }
            choices.add(choice);
        }
        // Assigned only after the list is complete; toggleChoice indexes it by position, so
        // positions follow the order returned by lock.pickUpKeys.
        this.choices = choices;
    }

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_kds_lock_key_choice, container, false);
        TextView tips = (TextView)rootView.findViewById(R.id.txt_lock_key_choice_tips);
        tips.setText(MiscUtils.getFormattedString(R.string.lock_key_choice_tips_tmpl, ObvaRiaKey.printType(keyType), personName));
        RecyclerView view = (RecyclerView)rootView.findViewById(R.id.view_lock_key_list);
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.setItemAnimator(new DefaultItemAnimator());
        // A fresh KeyOwnership is made on each view creation and handed to the adapter.
        ownership = new KeyOwnership();
        adapter   = new ObvaRiaKeyAdapter(getActivity(), this, personId, personName, keyType, ownership);
        view.setAdapter(adapter);
        // 数据访问云端
        trace("# Fetching key-ownership from cloud ...");
        // The operation gets a LockOwnershipTask built on itself and is then started with a
        // KeyOwnershipCallback holding this fragment.
        DeviceOperation operation = (DeviceOperation)lock.callServer();
        operation.prepareTask(new LockOwnershipTask(operation), new Void[0]);
        operation.startTask(new KeyOwnershipCallback(this));
        return rootView;
    }

    // ==========================================================================================

    public final void toggleChoice(int position, String personId) {
        KeyChoice choice = choices.get(position);
        choice.isChosen();
        TextUtils.isEmpty(personId);

        // Acts on the chosen flag as it is now: true grants the key to personId on the lock's did,
        // and false revokes it.
        if (choice.isChosen()) {
            listener.grantKey(choice, lock.getDid(), personId);
        } else {
            listener.revokeKey(choice, lock.getDid(), personId);
        }
    }
}
