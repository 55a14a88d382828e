/*
 * Shows gateway reset instructions inside the restart-dialog frame, with a picture chosen by
 * device type and a tip whose highlighted part opens an email composer. The confirm button is
 * relabelled to continue; it dismisses the dialog and then calls the ResetListener. The cancel
 * view is hidden, so confirming is the only way out. The RestartListener given to the parent is
 * always null, and this dialog replaces the parent's click handler after super.onCreate.
 */
package apconfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elrifen.home.model.DeviceType;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.router.CallbackRouter;

public final class GatewayResetDialog extends RestartDialog {

    public interface ResetListener {
        void onReset();
    }

    public final DeviceType deviceType;
    public final Context context;
    public final ResetListener listener3;

    public GatewayResetDialog(FragmentActivity context, ResetListener listener) {
        // Passes no RestartListener, because resets are reported through listener3 instead.
        super(context, null);
        this.context = context;
        deviceType = DeviceType.GATEWAY;
        listener3 = listener;
    }

    /**
     * The CallbackRouter is stored as listener3, so it must implement ResetListener.
     */
    public GatewayResetDialog(android.content.Context context, DeviceType deviceType, CallbackRouter listener) {
        super(context, null);
        this.context = context;
        this.deviceType = deviceType;
        listener3 = listener;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.view_binding_gateway_reset_device;
    }

    @Override
    public final int getTitleRes() {
        return R.string.binding_gateway_reset_title;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = findViewById(R.id.img_reset_gateway);
        // Only GATEWAY and BLE_GATEWAY get a picture, and any other type keeps whatever the layout
        // shows.
        switch (deviceType) {
            case GATEWAY:
                imageView.setImageResource(R.drawable.bind_gw_reset);
                break;
            case BLE_GATEWAY:
                imageView.setImageResource(R.drawable.pair_problem_gateway_5);
                break;
            default:
                break;
        }
        SpannableString tipsText = new SpannableString(MiscUtils
                .getStringRes(R.string.binding_gateway_reset_tips_2));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(MiscUtils
                .resolveColor(R.color.afColorPrimary));
        // The range runs from the length of the span-start string to the length of the span-end
        // string, not from positions found in the tip text. For example, lengths 20 and 30 colour
        // characters 20 to 29. Those strings must stay in step with the tip, because a range past
        // the tip's length makes setSpan throw.
        tipsText.setSpan(colorSpan, MiscUtils
                        .getStringRes(R.string.binding_gateway_reset_tips_2_span_start).length(),
                MiscUtils.getStringRes(R.string.binding_gateway_reset_tips_2_span_end)
                        .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ContactUsSpan contactUsSpan = new ContactUsSpan();
        // The clickable span covers the same range as the colour span.
        tipsText.setSpan(contactUsSpan, MiscUtils
                        .getStringRes(R.string.binding_gateway_reset_tips_2_span_start).length(),
                MiscUtils.getStringRes(R.string.binding_gateway_reset_tips_2_span_end)
                        .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView contractView = findViewById(R.id.txt_reset_gateway_contact_us);
        // LinkMovementMethod is needed for the TextView to pass taps on to ContactUsSpan.
        contractView.setMovementMethod(LinkMovementMethod.getInstance());
        contractView.setText(tipsText);
        confirmButton.setText(R.string.common_continue);
        // This runs after super.onCreate, so it overrides the parent's handler, which would only
        // call the null RestartListener.
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (listener3 != null) {
                    listener3.onReset();
                }
            }
        });
        cancelView.setVisibility(View.GONE);
    }

    /**
     * Makes the highlighted tip text open a mail app with the address built from string resources,
     * and draws it in the primary colour without an underline.
     */
    public final class ContactUsSpan extends ClickableSpan {

        @Override
        public final void onClick(View widget) {
            String email = MiscUtils.getFormattedString(R.string.me_about_our_mail_tmpl,
                    MiscUtils.getStringRes(R.string.me_about_our_mail_address));
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(email));
            // The resolveActivity check skips the launch when no app can handle ACTION_SENDTO,
            // which avoids an ActivityNotFoundException.
            if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(sendIntent);
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(MiscUtils.resolveColor(R.color.afColorPrimary));
            // Clears the default link underline, and the colour matches the ForegroundColorSpan.
            ds.setUnderlineText(false);
        }
    }

}
