/*
 * Help screen for when the device's indicator is not flashing. It shows numbered tips and a Q6
 * picture when type is 1. The third tip is built as rich text: the substring matching
 * add_not_flashing_tips_2_match becomes a link that opens ContactActivity. jumpToWansView hands
 * the user over to the package "wansview.p2pwificam.client". If that package is installed it
 * launches it; otherwise it opens the app's Play Store page if the store is present, or else shows
 * an error message.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.ContactActivity;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;
import net.jalvinex.wansviewplus.support.utils.StringUtil;
import net.jalvinex.wansviewplus.support.utils.VersionUtil;

public class AddDeviceNotFlashActivity extends BaseTittleActivity {

    private TextView tv_tips_1, tv_tips_2, tv_tips_3;
    private ImageView iv_tip;
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AddDeviceNotFlashActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_not_flash;
    }

    @Override
    public void setTheme() {
        super.setTheme();
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // A missing type defaults to 1, which picks the Q6 image; any other value keeps the
            // layout's image.
            type = getIntent().getIntExtra("type", 1);
            switch (type) {
                case 1:
                    iv_tip.setImageResource(R.mipmap.ic_pair_not_flashing_q6);
                    break;
            }
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_not_flash_tittle));
        getToolbar().setLeftImg(R.drawable.icon_back);
        tv_tips_1 = findViewById(R.id.tv_tips_1);
        tv_tips_2 = findViewById(R.id.tv_tips_2);
        tv_tips_3 = findViewById(R.id.tv_tips_3);
        iv_tip = findViewById(R.id.iv_tip);
        // The argument is the tip's number; "3" gives text starting "3." followed by the tip
        // string.
        setTips3("3");
    }

    private void setTips3(String msg) {
        String allString = msg + "." + getResources().getString(R.string.add_not_flashing_tips_2);
        String matchString = getResources().getString(R.string.add_not_flashing_tips_2_match);
        // A LinkMovementMethod is needed, or the ClickableSpan inside the text never gets touch
        // events.
        tv_tips_3.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tips_3.setText(StringUtil.formatRichTextClick(allString, matchString, getResources().getColor(R.color.colorPrimary), new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the paint's link colour without the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Makes the highlight colour transparent, so the tapped text is not left tinted
                // after the click.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                startActivity(new Intent(AddDeviceNotFlashActivity.this, ContactActivity.class));
            }
        }));
    }

    private void jumpToWansView() {
        // When the package is installed, starts its launch intent in a new task, finishes every
        // tracked activity, and then kills this process, so this app does not stay behind it.
        if (VersionUtil.isApplicationAvilible(this, "wansview.p2pwificam.client")) {
            PackageManager packageManager = getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("wansview.p2pwificam.client");
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                for (Activity activity : MainApplication.getApplication().getActivities()) {
                    activity.finish();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(-1);
            }
        } else if (VersionUtil.isApplicationAvilible(this, "com.android.vending")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "wansview.p2pwificam.client"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
                finish();
            } catch (Exception e) {
                MessageUtil.single(R.string.common_error);
            }
        } else {
            MessageUtil.single(R.string.update_error_tips);
        }
    }
}
