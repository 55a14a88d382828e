/*
 * Binds the general-settings layout, a LinearLayout root with language and notification rows. Each
 * row is a RelativeLayout with an arrow image and two text views. Both inflate overloads end in
 * bind, which also serves trees inflated elsewhere. bind looks up eight ids in a fixed order; the
 * first one not found stops the search and is reported by resource name in a NullPointerException,
 * so every field of a returned binding is non-null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

@SuppressLint("NonConstantResourceId")
public final class ActivityGeneralSettingBinding implements ViewBinding {

    /**
     * The same object bind received; getRoot returns it as a View and getRootLayout as a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout itemLanguage;
    @NonNull
    public final ImageView itemLanguageArrow;
    @NonNull
    public final RelativeLayout itemNotification;
    @NonNull
    public final ImageView itemNotificationArrow;
    @NonNull
    public final TextView tvLanguage;
    @NonNull
    public final TextView tvLanguageTips;
    @NonNull
    public final TextView tvNotification;
    @NonNull
    public final TextView tvNotificationTips;

    /**
     * No parent and no attachment; the caller decides where the returned root goes.
     */
    @NonNull
    public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take its layout params from
        // parent, while the add step stays in this method.
        View root = inflater.inflate(R.layout.activity_general_setting, parent, false);
        // parent must be non-null here; a true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    private ActivityGeneralSettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout itemLanguage, @NonNull ImageView itemLanguageArrow, @NonNull RelativeLayout itemNotification, @NonNull ImageView itemNotificationArrow, @NonNull TextView tvLanguage, @NonNull TextView tvLanguageTips, @NonNull TextView tvNotification, @NonNull TextView tvNotificationTips) {
        this.rootView = rootView;
        this.itemLanguage = itemLanguage;
        this.itemLanguageArrow = itemLanguageArrow;
        this.itemNotification = itemNotification;
        this.itemNotificationArrow = itemNotificationArrow;
        this.tvLanguage = tvLanguage;
        this.tvLanguageTips = tvLanguageTips;
        this.tvNotification = tvNotification;
        this.tvNotificationTips = tvNotificationTips;
    }

    /**
     * rootView must be a LinearLayout, since the return statement casts it.
     */
    @NonNull
    public static ActivityGeneralSettingBinding bind(@NonNull View rootView) {
        // Always holds the id of the current lookup, which the error path below relies on.
        int id;
        // A break from any null check leaves this block and jumps straight to the exception,
        // skipping the constructor.
        missingId: {
            id = R.id.item_language;
            RelativeLayout itemLanguage = (RelativeLayout) AppHelper.findView(id, rootView);
            if (itemLanguage == null) {
                break missingId;
            }

            id = R.id.item_language_arrow;
            ImageView itemLanguageArrow = (ImageView) AppHelper.findView(id, rootView);
            if (itemLanguageArrow == null) {
                break missingId;
            }

            id = R.id.item_notification;
            RelativeLayout itemNotification = (RelativeLayout) AppHelper.findView(id, rootView);
            if (itemNotification == null) {
                break missingId;
            }

            id = R.id.item_notification_arrow;
            ImageView itemNotificationArrow = (ImageView) AppHelper.findView(id, rootView);
            if (itemNotificationArrow == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = (TextView) AppHelper.findView(id, rootView);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_language_tips;
            TextView tvLanguageTips = (TextView) AppHelper.findView(id, rootView);
            if (tvLanguageTips == null) {
                break missingId;
            }

            id = R.id.tv_notification;
            TextView tvNotification = (TextView) AppHelper.findView(id, rootView);
            if (tvNotification == null) {
                break missingId;
            }

            id = R.id.tv_notification_tips;
            TextView tvNotificationTips = (TextView) AppHelper.findView(id, rootView);
            if (tvNotificationTips == null) {
                break missingId;
            }

            return new ActivityGeneralSettingBinding((LinearLayout) rootView, itemLanguage,
                    itemLanguageArrow, itemNotification, itemNotificationArrow, tvLanguage,
                    tvLanguageTips, tvNotification, tvNotificationTips);
        }
        // Example: if item_language and item_language_arrow are found but item_notification is
        // not, id equals R.id.item_notification here and the message names it. The five later ids
        // are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
