/*
 * Builds the duress key assignment page: a tips line, a list of the lock's keys of the chosen
 * type, and a next button that calls uiCallback.refresh. The lock, key type and current selection
 * all come from uiCallback. The fragment passes itself to the adapter as its callback.
 */
package app.obvaria.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.Collections;
import java.util.List;

public class DuressKeyAssignFragment extends DuressKeyBaseFragment implements
  DuressKeyAdapter.DuressKeyCallback
{
  public ObvaRia lock;
  public DuressKeyAdapter keyAdapter;
  public Button nextButton;

  public static final int DEFAULT_ID = 0;

  @Override
  public View onMyCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
    final View view = inflater.inflate(R.layout.fragment_kds_lock_duress_key_assign, container, false);

    final TextView tipsText = view.findViewById(R.id.txt_duress_assign_key_tips);
    // The same printed key type fills both placeholders of the tips template.
    tipsText.setText(MiscUtils.getFormattedString(R.string.duress_key_assign_tips,
      ObvaRiaKey.printType(uiCallback.getKeyType()),
      ObvaRiaKey.printType(uiCallback.getKeyType())));

    // Must be set before sorting, because DuressKeyComparator reads fragment.lock on every
    // comparison.
    lock = uiCallback.getLock();

    // Recycler View
    final List<ObvaRiaKey> keys = lock.pickUpKeys(uiCallback.getKeyType() & 0xFF);
    // Keys not yet used as duress keys come first, and each group is ordered by index.
    Collections.sort(keys, new DuressKeyComparator(this));
    keyAdapter = new DuressKeyAdapter(getActivity(), lock, uiCallback.getKeyType(),
      keys,
      uiCallback.getKeyIndex(), this);
    final RecyclerView keyList = view.findViewById(R.id.view_duress_assign_key_list);
    keyList.setItemAnimator(new DefaultItemAnimator());
    final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    keyList.setLayoutManager(layoutManager);
    keyList.setAdapter(keyAdapter);

    // Button
    nextButton = view.findViewById(R.id.btn_duress_assign_key_next);
    nextButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(final View view)
      {
        uiCallback.refresh();
      }
    });
    // A negative selected index leaves the button disabled when the page is built.
    nextButton.setEnabled(uiCallback.getKeyIndex() >= 0);

    return view;
  }
}
