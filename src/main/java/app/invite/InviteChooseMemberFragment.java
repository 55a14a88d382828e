/*
 * Builds the choose-member screen: a list of earlier share recipients plus rows for inviting by
 * email, phone or ally. The view starts with an empty adapter and then starts a fetch.
 * ShareOutLoadCallback later writes the fetched choices into both the fragment and the adapter and
 * refreshes the list. Until that callback runs, the list shows nothing.
 */
package app.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prisavio.ClickDispatcher;
import app.init.ClickRouter;
import app.init.ClickRouterSecondary;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.ShareOutChoice;
import com.philips.home.R;

import java.util.List;

public class InviteChooseMemberFragment extends InviteMemberFragment implements MemberChoiceAdapter.ChoiceListener {
    public static final int DEFAULT_TYPE = 0;
    /**
     * This is assigned before the fetch starts because ShareOutLoadCallback reads it when the
     * fetch answers.
     */
    public MemberChoiceAdapter adapter;
    /**
     * This is null until the fetch answers, and after that the adapter holds the same list object.
     */
    public List<ShareOutChoice> choices;

    @Override
    public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invite_choose_member, container, false);
        RecyclerView memberList = (RecyclerView) rootView.findViewById(R.id.view_family_member_list);
        memberList.setLayoutManager(new LinearLayoutManager(getActivity()));
        memberList.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new MemberChoiceAdapter(getActivity(), this);
        memberList.setAdapter(this.adapter);
        ((ConstraintLayout) rootView.findViewById(R.id.layout_invite_member_email)).setOnClickListener(new ClickRouter(this, 20));
        ((ConstraintLayout) rootView.findViewById(R.id.layout_invite_member_phone)).setOnClickListener(new ClickRouterSecondary(this, 17));
        ConstraintLayout allyButton = (ConstraintLayout) rootView.findViewById(R.id.layout_invite_member_ally);
        allyButton.setOnClickListener(new ClickDispatcher(this, 17));
        // TextUtils.equals compares two different constants, so this is always 8 (View.GONE) and
        // the ally row stays hidden.
        allyButton.setVisibility(TextUtils.equals("china", "intl") ? 0 : 8);
        // Clears any earlier rows so that a re-created view starts empty while the new fetch runs.
        this.adapter.choices = null;
        this.adapter.notifyDataSetChanged();
        DeviceShareHelper.fetchSendingInfo(new ShareOutLoadCallback(this));

        return rootView;
    }
}
