/*
 * Modal consent dialog built by the splash activity, which also serves as its listener. Back
 * presses and outside touches can't dismiss it, so only the confirm button and cancel text
 * respond, each wired to a router listener built with this dialog. The body text gets two bold,
 * clickable ranges; tapping one opens WebViewActivity with a title and a URL read from AppState.
 */
package com.elrifen.home.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.init.ClickRouter;
import app.init.ClickRouterSecondary;
import app.state.AppState;

import com.elrifen.home.ui.WebViewActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class PrivacyDialog extends Dialog {

    public final Context context;
    public final Listener listener;

    /**
     * One activity serves as both the themed context and the listener; the spans later cast
     * listener back to MySplashActivity to launch pages.
     */
    public PrivacyDialog(MySplashActivity context, MySplashActivity listener) {
        super(context, R.style.Theme_Alfred_Dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_privacy_notify);

        // Blocking both cancel paths leaves the dialog's own two controls as the only way to
        // respond.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        SpannableString spanString = new SpannableString(MiscUtils.getStringRes(R.string.app_privacy_notify_content));
        // Span bounds are the lengths of the start and end marker strings, not searched positions:
        // with a 10-character start marker and a 25-character end marker, characters 10 to 24 are
        // styled, so these resources must stay in step with the content text or setSpan throws on
        // bad bounds.
        spanString.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_Alfred_Primary_Bold), MiscUtils.getStringRes(R.string.app_privacy_notify_span_terms_start).length(), MiscUtils.getStringRes(R.string.app_privacy_notify_span_terms_end).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TermsSpan uses the same range as the bold style so the tap target and the styled text
        // coincide.
        spanString.setSpan(new TermsSpan(), MiscUtils.getStringRes(R.string.app_privacy_notify_span_terms_start).length(), MiscUtils.getStringRes(R.string.app_privacy_notify_span_terms_end).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_Alfred_Primary_Bold), MiscUtils.getStringRes(R.string.app_privacy_notify_span_privacy_start).length(), MiscUtils.getStringRes(R.string.app_privacy_notify_span_privacy_end).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new PrivacySpan(), MiscUtils.getStringRes(R.string.app_privacy_notify_span_privacy_start).length(), MiscUtils.getStringRes(R.string.app_privacy_notify_span_privacy_end).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView contentTextView = (TextView) findViewById(R.id.txt_privacy_notify_content);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        contentTextView.setText(spanString);

        ((Button) findViewById(R.id.btn_privacy_notify_confirm)).setOnClickListener(new ClickRouter(this, 0));
        ((TextView) findViewById(R.id.txt_privacy_notify_cancel)).setOnClickListener(new ClickRouterSecondary(this, 0));
    }

    public interface Listener {
    }

    /**
     * Opens the agreement page, using the listener activity as the launching context.
     */
    public final class TermsSpan extends ClickableSpan {
        @Override
        public final void onClick(View widget) {
            // With a null listener a tap does nothing.
            if (listener != null) {
                Context listener = (MySplashActivity) PrivacyDialog.this.listener;

                Intent intentPrivacy = new Intent(listener, WebViewActivity.class);
                intentPrivacy.putExtra("Title", MiscUtils.getStringRes(R.string.login_agreement_tap_string));
                intentPrivacy.putExtra("URL", AppState.agreementUrl);
                listener.startActivity(intentPrivacy);
            }
        }

        /**
         * Draws the link in the primary colour with no underline, replacing ClickableSpan's
         * default link look.
         */
        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(MiscUtils.resolveColor(R.color.afColorPrimary));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as TermsSpan, but with the privacy title and AppState.privacyUrl.
     */
    public final class PrivacySpan extends ClickableSpan {
        @Override
        public final void onClick(View widget) {
            if (listener != null) {
                Context listener = (MySplashActivity) PrivacyDialog.this.listener;

                Intent intentPrivacy = new Intent(listener, WebViewActivity.class);
                intentPrivacy.putExtra("Title", MiscUtils.getStringRes(R.string.login_privacy_tap_string));
                intentPrivacy.putExtra("URL", AppState.privacyUrl);
                listener.startActivity(intentPrivacy);
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(MiscUtils.resolveColor(R.color.afColorPrimary));
            ds.setUnderlineText(false);
        }
    }
}
