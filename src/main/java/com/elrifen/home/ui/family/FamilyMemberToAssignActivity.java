/*
 * Lets the user choose a family member as the new owner of a lock key and returns that choice to
 * the calling screen. onMyCreate reads the LockKey, OldOwner and Guiding extras and fills a
 * RecyclerView through MemberAssignAdapter, which gets this activity as its AssignSelectListener.
 * Confirm reads adapter.selectedIndex and passes it to returnSelectedOwner, which maps it back
 * into the sorted members list. A successful return from the create screen reloads and re-sorts
 * that list. In guiding mode Back is swallowed, so skip and confirm are the ways out.
 */
package com.elrifen.home.ui.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.FamilyMember;
import com.elrifen.home.model.ObvaRiaKey;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.event.FamilyRefreshEvent;

@Deprecated
public class FamilyMemberToAssignActivity extends BaseTaskActivity
    implements MemberAssignAdapter.AssignSelectListener {

    // 默认标识

    private static final int  DEFAULT_VISIBILITY = View.VISIBLE;

    // 成员变量

    public View rootView;

    /**
     * Built in onMyCreate; its selectedIndex feeds the confirm button, and its members field is
     * replaced on every reload.
     */
    public MemberAssignAdapter adapter;
    /**
     * Sorted list also assigned to adapter.members; returnSelectedOwner indexes into it, so it
     * must stay in the order the adapter shows.
     */
    public List<FamilyMember> members;

    /**
     * Comes from the Guiding extra and is false if that extra is absent; it picks the tips text,
     * shows or hides the skip/confirm bar and decides whether Back closes the screen.
     */
    public boolean guiding;

    /**
     * Required input, sent back unchanged under the same LockKey extra in the result.
     */
    public ObvaRiaKey lockKey;
    /**
     * Read from the OldOwner extra and may be null; it is passed to the adapter and returned as
     * OldOwnerID.
     */
    public String     oldOwnerId;

    /**
     * Always finishes; a negative or too-large index skips setResult, so the caller gets the
     * default cancelled result. Example: index 2 with five members returns the third member's id
     * as NewOwnerID.
     */
    public final void returnSelectedOwner(int selectedIndex) {
        if (selectedIndex>=0 && selectedIndex<members.size()) {
            final FamilyMember selected = members.get(selectedIndex);
            final Intent resultIntent = new Intent();
            resultIntent.putExtra("LockKey", lockKey);
            // The input is read under OldOwner but written back under the key OldOwnerID.
            resultIntent.putExtra("OldOwnerID", oldOwnerId);

            resultIntent.putExtra("NewOwnerID", selected.getId());

            setResult(Activity.RESULT_OK, resultIntent);
        }

        finish();
    }

    // 重写基类方法

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // #特性-01: LockKey为必需参数.
        lockKey = (ObvaRiaKey) getIntent().getSerializableExtra("LockKey");
        // Creation stops with an exception before any layout is set, so callers must pass LockKey
        // as a Serializable extra.
        if (lockKey==null)
            throw new IllegalArgumentException( "Missing input argument LockKey");

        // #特性-02: OldOwnerID无需强制.
        oldOwnerId = getIntent().getStringExtra("OldOwner");

        // #引导模式
        guiding = getIntent().getBooleanExtra("Guiding", false);

        /*-------------------------------------------------------------------------------*
         *   Content Layout
         *-------------------------------------------------------------------------------*/

        setContentView(R.layout.activity_family_member_to_assign);

        /*-------------------------------------------------------------------------------*
         *   Root View
         *-------------------------------------------------------------------------------*/

        final ViewGroup contentView = findViewById(android.R.id.content);
        rootView = contentView.getChildAt(0);

        final Toolbar toolbar = findViewById(R.id.toolbar_main);
        // 只有非引导模式才有工具栏的返回按钮.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(!guiding);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        /*-------------------------------------------------------------------------------*
         *   Tool Bar Controls
         *-------------------------------------------------------------------------------*/

        final TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(guiding ? R.string.lock_key_choice_owner_title
                                     : R.string.lock_key_choice_owner_title);

        /*-------------------------------------------------------------------------------*
         *   Normal Controls
         *-------------------------------------------------------------------------------*/

        final TextView familyChoiceTips = findViewById(R.id.txt_family_choice_tips);
        familyChoiceTips.setText(guiding ? R.string.family_member_choice_guiding
                                         : R.string.family_member_choice_tips);

        final CardView btnMemberCreate = findViewById(R.id.card_family_member_create);
        // Request code 10010 routes this screen's result to the reload branch of onActivityResult.
        btnMemberCreate.setOnClickListener(v -> {
            final Intent intent = new Intent(this, MemberCreateActivity.class);
                         intent.putExtra("SimpleCreate", true);

            startActivityForResult(intent, 10010);
        });

        /*-------------------------------------------------------------------------------*
         *   Data Controls
         *       既定人员
         *       引导模式确认按钮
         *-------------------------------------------------------------------------------*/

        final RecyclerView keysList = findViewById(R.id.view_family_member_list);
        // 布局管理器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        keysList.setLayoutManager(layoutManager);
        // 动画效果
        final DefaultItemAnimator animator = new DefaultItemAnimator();
        keysList.setItemAnimator(animator);
        // 数据适配器
        adapter = new MemberAssignAdapter(this, oldOwnerId, guiding, this);
        keysList.setAdapter(adapter);

        final ConstraintLayout guideButtonsLayout = findViewById(R.id.lyt_family_member_guiding_choice);
        // GONE rather than INVISIBLE, so outside guiding mode the bar takes no layout space.
        guideButtonsLayout.setVisibility(guiding ? DEFAULT_VISIBILITY : View.GONE);

        final Button btnGuidingSkip = findViewById(R.id.btn_family_member_guiding_choice_skip);
        btnGuidingSkip.setOnClickListener(v -> finish());

        final Button btnGuidingConfirm = findViewById(R.id.btn_family_member_guiding_choice_confirm);
        btnGuidingConfirm.setOnClickListener(v -> {
            final int selectedIndex = adapter.selectedIndex;
            returnSelectedOwner(selectedIndex);
        });

        // 数据载入
        DelegatingDeviceManager.getInstance();
        members = new ArrayList<>();
        final Comparator<FamilyMember> familyMemberOrderByComparator =
                new MemberAssignOrderComparator(this);

        // The adapter displays this order, and returnSelectedOwner relies on the same order when
        // it maps an index to a member.
        Collections.sort(members, familyMemberOrderByComparator);

        // With no members the adapter keeps whatever list it had and is not refreshed.
        if (members.size()==0) {
            // TODO 没有任何家庭成员?
            DelegatingDeviceManager.getInstance();
        } else {
            adapter.members = members;
            runOnUiThread(adapter::notifyDataSetChanged);
        }

        // EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onMyDestroy() {
        // Passes the same instance that onMyCreate gave to EventBus.getDefault().register.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onBackPressed() {
        // #引导模式: 拦截返回键
        if (guiding)
            return;
        else
            finish();
    }

    /// ActivityResult

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the create screen is handled here; a cancelled create and
        // every other request reach the base class.
        switch (requestCode) {
            case 10010:
                if (resultCode == Activity.RESULT_OK) {
                    DelegatingDeviceManager.getInstance();
                    members = new ArrayList<>();
                    final Comparator<FamilyMember> familyMemberOrderByComparator =
                            new MemberAssignOrderComparator(this);
                    // Uses the same comparator as onMyCreate, so indexes stay consistent with the
                    // adapter after new members appear.
                    Collections.sort(members, familyMemberOrderByComparator);
                    adapter.members = members;
                    adapter.notifyDataSetChanged();
                    // Returning keeps the base class from also receiving this result.
                    return;
                }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /// 刷新(EventBus)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvRefreshFamilies(FamilyRefreshEvent event) {
        DelegatingDeviceManager.getInstance();
    }

}
