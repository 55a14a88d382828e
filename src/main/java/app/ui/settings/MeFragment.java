/*
 * Builds the account tab. onMyCreateView inflates the layout, wires each row to the screen it
 * opens, and starts two fetches whose callbacks fill in the counts of shared and received devices.
 * onMyResume refreshes the displayed name, both counts, the About row's new-version flag and the
 * subscribe row's visibility. It reads state written elsewhere, such as the "new-version"
 * preference saved by the update check. The view fields are assigned only in onMyCreateView, so
 * onMyResume relies on that method having run first. Sign-out goes through ClickListener, which
 * asks for confirmation in a snackbar before anything happens.
 */
package app.ui.settings;

import app.prisavio.ClickDispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.init.ClickRouter;
import app.init.ClickRouterSecondary;
import app.state.AppState;

import account.AccountManager;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseFragment;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.IHomepageView;
import com.elrifen.home.ui.WebViewActivity;
import com.elrifen.home.ui.me.AboutActivity;
import com.elrifen.home.ui.me.ContactActivity;
import com.elrifen.home.ui.me.GeneralSettingsActivity;
import com.elrifen.home.ui.me.SubscribeActivity;
import com.elrifen.home.ui.security.SecuritySettingsActivity;
import com.elrifen.home.ui.share.DeviceSharingInfoActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.home.util.SnackbarUtils;
import com.elrifen.home.widget.AvatarImageView;
import com.elrifen.home.widget.NotifyTallLabelView;
import com.elrifen.home.widget.TallLabelView;
import com.elrifen.library.model.SigninAccountInfo;
import com.philips.home.R;

import net.jalvinex.wansviewplus.main.mine.local.LocalHistoryActivity;

public class MeFragment extends BaseFragment implements IHomepageView {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Views kept in fields because onMyResume and the fetch callbacks update them after the layout
     * has been built.
     */
    public AvatarImageView avatarView;

    public TextView nicknameView;
    public ImageView nicknameEditor;

    public TextView usernameView;
    public ImageView usernameCopy;

    public TextView hostDeviceNum;
    public TextView guestDeviceNum;

    public NotifyTallLabelView aboutView;
    public TallLabelView subscribeView;

    @Override
    public int getTitle() {
        return R.string.common_blank;
    }

    @Override
    public int getText() {
        return R.string.me_nav;
    }

    @Override
    public int getIcon() {
        return R.drawable.tab_me_img_selector;
    }

    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_me, container, false);

        avatarView = view.findViewById(R.id.img_me_avatar);

        // The avatar's listener has an empty handler, so tapping it does nothing.
        avatarView.setOnClickListener(new AvatarClickListener());

        nicknameView = view.findViewById(R.id.txt_me_nickname);
        nicknameEditor = view.findViewById(R.id.img_me_nickname_editor);
        nicknameEditor.setOnClickListener(new ClickRouterSecondary(this, 15));

        usernameView = view.findViewById(R.id.txt_me_username);
        // The username is set once, at creation; onMyResume does not refresh it.
        usernameView.setText(AccountManager.getInstance().getDecryptedUsername());

        usernameCopy = view.findViewById(R.id.img_me_username_copy);
        usernameCopy.setOnClickListener(new ClickDispatcher(this, 15));

        final ConstraintLayout vInfo = view.findViewById(R.id.lyt_me_device_info);
        vInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context activity = MeFragment.this.getActivity();
                int defaultValue = DeviceSharingInfoActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, DeviceSharingInfoActivity.class);
                activity.startActivity(intent);
            }
        });

        hostDeviceNum = view.findViewById(R.id.txt_host_device_num);
        guestDeviceNum = view.findViewById(R.id.txt_guest_device_num);

        final TallLabelView vShare = view.findViewById(R.id.view_me_album);
        vShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalHistoryActivity.start(MeFragment.this.getActivity(), 0);
            }
        });

        final TallLabelView vSecurity = view.findViewById(R.id.view_me_security);
        vSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context activity = MeFragment.this.getActivity();
                int defaultValue = SecuritySettingsActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, SecuritySettingsActivity.class);
                // Unlike the other rows, this one starts its activity from the host activity with
                // FLAG_ACTIVITY_NEW_TASK instead of through the fragment.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });

        final TallLabelView vGeneral = view.findViewById(R.id.view_me_general_settings);
        vGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = MeFragment.this.getActivity();
                Intent intent = new Intent(activity, GeneralSettingsActivity.class);
                MeFragment.this.startActivity(intent);
            }
        });

        final TallLabelView vHelp = view.findViewById(R.id.view_me_help);
        vHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MeFragment.this.getActivity(), WebViewActivity.class);
                intent.putExtra("Title", MiscUtils.getStringRes(R.string.me_help_center_title));
                // The help URL is read from AppState at click time, so a value set after the view
                // was built is still used.
                intent.putExtra("URL", AppState.helpCenterUrl);
                MeFragment.this.startActivity(intent);
            }
        });

        final TallLabelView vContact = view.findViewById(R.id.view_me_contact);

        vContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = MeFragment.this.getActivity();
                Intent intent = new Intent(activity, ContactActivity.class);
                MeFragment.this.startActivity(intent);
            }
        });

        // The row keeps its listener but is hidden, so it cannot be tapped unless something makes
        // it visible again.
        vContact.setVisibility(View.GONE);

        aboutView = view.findViewById(R.id.view_me_about);
        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = MeFragment.this.getActivity();
                Intent intent = new Intent(activity, AboutActivity.class);
                MeFragment.this.startActivity(intent);
            }
        });

        subscribeView = view.findViewById(R.id.view_me_subscribe);
        subscribeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = MeFragment.this.getActivity();
                Intent intent = new Intent(activity, SubscribeActivity.class);
                MeFragment.this.startActivity(intent);
            }
        });

        final TallLabelView viewSignOut = view.findViewById(R.id.view_me_sign_out);
        viewSignOut.setOnClickListener(new ClickListener(this));

        // A failure is ignored, and the host count keeps whatever onMyResume last wrote.
        DeviceShareHelper.fetchSendingInfo(new ResultCallback() {
            @Override
            public void onFail(Object error) {
            }

            @Override
            public void onSucc(Object devices) {
                // The sets are rebuilt before counting so the number reflects the fresh data; with
                // three non-empty sets the label reads "3".
                DeviceShareHelper.rebuildOutSets();
                hostDeviceNum.setText(String.valueOf(DeviceShareHelper.getNonEmptyOutSets().size()));
            }
        });

        DeviceShareHelper.fetchReceivingInfo(new ResultCallback() {
            @Override
            public void onFail(Object error) {
            }

            @Override
            public void onSucc(Object invitations) {
                // The count comes from the helper's stored invitations, not from the callback
                // argument.
                guestDeviceNum.setText(String.valueOf(DeviceShareHelper.getReceivedInvitations().size()));
            }
        });

        return view;
    }

    /**
     * Sign-out entry: asks for confirmation; the confirm action (ClickRouter kind 18) signs out
     * through this listener, which carries its fragment as outer.
     */
    public static final class ClickListener implements View.OnClickListener {
        public final MeFragment outer;

        public ClickListener(MeFragment outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(View view) {
            // The fragment's root view anchors the confirmation snackbar.
            final View contentView = outer.getView();

            SnackbarUtils.showWithAction(contentView, R.string.me_confirm_to_logout, new ClickRouter(this, 18));
        }
    }

    @Override
    public void onMyResume() {
        final AccountManager accountManager = AccountManager.getInstance();

        final SigninAccountInfo info = AccountManager.findRecentSignin();
        // With no recent sign-in the text is null; otherwise the alias is used, so an alias of
        // "Home" shows "Home", while an empty alias falls back to the decrypted username.
        final String str = info == null ? null : (TextUtils.isEmpty(info.getAlias()) ? accountManager.getDecryptedUsername() : info.getAlias());

        // The avatar shows a short form of the same string used for the nickname.
        avatarView.setTextShort(str);
        nicknameView.setText(str);

        // Both counts are re-read from DeviceShareHelper's current state, which may be newer than
        // what the fetch callbacks wrote.
        hostDeviceNum.setText(String.valueOf(DeviceShareHelper.getNonEmptyOutSets().size()));
        guestDeviceNum.setText(String.valueOf(DeviceShareHelper.getReceivedInvitations().size()));

        // If nothing is saved, "" is compared with the installed version; the flag shows only when
        // the saved version compares as newer.
        final String major = (String) SharedPrefs.get("new-version", "");
        aboutView.setNewFlagVisible(MiscUtils.compareVersions(major, androidx.activity.AppUtils.appVersionName()) > 0);

        // The first test compares two fixed, different strings, so the row is shown only when the
        // app locale's language is "zh" and hidden for any other language.
        subscribeView.setVisibility((!TextUtils.equals("china", "intl") && TextUtils.equals(ActivityTrackingApplication.instance.localInfo.locale.getLanguage(), "zh")) ?
                View.VISIBLE : View.GONE);
    }
}
