/*
 * Lists family members so that a key of the inherited lock can be shared with one of them, using
 * LockSharingActivity's lock, sharing and sharedKey state. onMyCreate sets the title by lock type
 * and binds a MemberShareAdapter to the lock's did, with this activity as its ShareSelectListener.
 * New keys arrive in two ways: through onMyResume, which takes a pending sharedKey while sharing
 * is set, or through the REQUEST_SHARE result. Both go through addSharedKey, which attaches the
 * key to selectedMember and then reloads and re-sorts members. A successful member creation
 * reloads the list the same way.
 */
package com.elrifen.home.ui.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.list.LockSharingActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.FamilyMember;
import com.elrifen.home.model.SharedKey;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.event.FamilyRefreshEvent;

@Deprecated
public class FamilyMemberToShareActivity extends LockSharingActivity
                                         implements MemberShareAdapter.ShareSelectListener {

    // 成员变量

    public MemberShareAdapter adapter;
    /**
     * Kept sorted by ShareMemberOrderComparator and also assigned to adapter.members; each reload
     * replaces both.
     */
    public List<FamilyMember>  members;

    /**
     * Receives the next key in addSharedKey; when it is null the local add is skipped and only the
     * reload runs.
     */
    public FamilyMember selectedMember;

    // 添加共享钥匙(处理新建分享后的钥匙压入流程)

    public final void addSharedKey(SharedKey sharedKey) {
        if (selectedMember != null) {
            selectedMember.getSharedKeys().add(sharedKey);
        }

        DelegatingDeviceManager.getInstance();
        members = adapter.members == null ? new ArrayList<>() : new ArrayList<>(adapter.members);

        final Comparator<FamilyMember> familyMemberShareOrderComparator =
                new ShareMemberOrderComparator(this);
        // Sorted on every reload, so the adapter order keeps following ShareMemberOrderComparator
        // after keys change.
        Collections.sort(members, familyMemberShareOrderComparator);

        adapter.members = members;
        // Called directly because both callers, onMyResume and onActivityResult, run on the main
        // thread.
        adapter.notifyDataSetChanged();
    }

    // 重写基类方法

    @Override
    public final void onMyDestroy() {
        // Passes the same instance that onMyCreate gave to EventBus.getDefault().register.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {

        /*-------------------------------------------------------------------------------*
         *   Content Layout
         *-------------------------------------------------------------------------------*/

        setContentView(R.layout.activity_family_member_to_share);

        /*-------------------------------------------------------------------------------*
         *   Root View
         *-------------------------------------------------------------------------------*/

        final Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        /*-------------------------------------------------------------------------------*
         *   Tool Bar Controls
         *-------------------------------------------------------------------------------*/

        final TextView toolbarTitle = findViewById(R.id.toolbar_title);
        // Camera locks get their own title; every other lock type uses the generic share title.
        toolbarTitle.setText(lock.getType() == DeviceType.CAMERA_LOCK
                             ? R.string.home_lock_share_videolock
                             : R.string.family_member_to_share_title);

        /*-------------------------------------------------------------------------------*
         *   Normal Controls
         *-------------------------------------------------------------------------------*/

        final CardView btnMemberCreate = findViewById(R.id.card_family_member_create);
        btnMemberCreate.setOnClickListener(v -> {
            final Intent intent = new Intent(this, MemberCreateActivity.class);
                         intent.putExtra("SimpleCreate", true);

            // Request code 10010 routes the result to the reload branch in onActivityResult.
            startActivityForResult(intent, 10010);
        });

        /*-------------------------------------------------------------------------------*
         *   Data Controls
         *       既定人员列表
         *-------------------------------------------------------------------------------*/

        final RecyclerView keysList = findViewById(R.id.view_family_member_list);
        // 布局管理器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        keysList.setLayoutManager(layoutManager);
        // 动画效果
        final DefaultItemAnimator animator = new DefaultItemAnimator();
        keysList.setItemAnimator(animator);
        // 数据适配器
        adapter = new MemberShareAdapter(this, lock.getDid(), this);
        keysList.setAdapter(adapter);

        DelegatingDeviceManager.getInstance();

        // EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onMyResume() {

        // todo 无钥可分享时再做分享的流程?

        if (sharing) {
            // While sharing is set but no key has arrived, both fields stay as they are, so a
            // later resume can still apply the key.
            if (sharedKey!=null) {

                addSharedKey(sharedKey);
                // Both are cleared after the add so that the next resume does not attach the same
                // key again.
                sharedKey = null;
                sharing = false;

            }
        }

    }

    /// 刷新(EventBus)

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvRefreshFamilies(FamilyRefreshEvent event) {

        trace("onEvRefreshFamilies");

        DelegatingDeviceManager.getInstance();
    }

    /// ActivityResult

    private static final int REQUEST_SHARE = 10005;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case (REQUEST_SHARE): {
                // A successful share returns SharedPersonId and SharedKey; the person id is only
                // traced, and a result without a key falls through to the base class.
                if (resultCode == RESULT_OK && data != null) {
                    final String pid = data.getStringExtra("SharedPersonId");
                    trace("# recive pid: \"%s\"", pid);

                    DelegatingDeviceManager.getInstance();
                    // With selectedMember cleared, addSharedKey skips the local add and applies
                    // the key only through the reload.
                    this.selectedMember = null;

                    final SharedKey sharedKey = (SharedKey) data.getSerializableExtra("SharedKey");
                    if (sharedKey != null) {
                        trace("# recive sharedKey: \"%s\"", sharedKey.getKid());
                        addSharedKey(sharedKey);
                        // Returning keeps the base class from also receiving this result.
                        return;
                    }
                }
            } break;
            case (10010): {
                // Only a successful create reloads the list; a cancelled create reaches the base
                // class.
                if (resultCode == Activity.RESULT_OK) {
                    DelegatingDeviceManager.getInstance();
                    members = adapter.members == null ? new ArrayList<>() : new ArrayList<>(adapter.members);
                    final Comparator<FamilyMember> familyMemberShareOrderComparator =
                            new ShareMemberOrderComparator(this);
                    Collections.sort(members, familyMemberShareOrderComparator);
                    adapter.members = members;
                    adapter.notifyDataSetChanged();
                    return;
                }
            } break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
