/*
 * Non-cancelable dialog explaining why one Android permission is needed. onCreate matches the
 * permission string to pick a title, a tips text and, for location, an image. The refuse button
 * goes to ClickRouterSecondary kind 19 (the denial) and the settings button to ClickRouter kind 22
 * (permission settings), each given this dialog. An unknown permission shows an error title and
 * message and disables the settings button.
 */
package app.alfred.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.PermissionChecker;
import com.philips.home.R;

import app.init.ClickRouter;
import app.init.ClickRouterSecondary;

public final
class PermissionRequestDialog extends Dialog{

    public static final int DEFAULT_INDEX=0;

    /**
     * Holds the PermissionChecker passed to the constructor, so that type implements
     * PermissionCallback.
     */
    public final PermissionCallback callback;

    public final String permission;

    public
    PermissionRequestDialog(Context context,String permission,PermissionChecker callback){
        super(context,R.style.Theme_Alfred_Dialog);

        this.permission=permission;

        this.callback=callback;
    }

    //--------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_permission_request_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView title=findViewById(R.id.txt_permission_request_title);
        ImageView image=findViewById(R.id.img_permission_request);
        TextView tips=findViewById(R.id.txt_permission_request_tips);

        TextView refuse=findViewById(R.id.btn_permission_request_refuse);
        refuse.setOnClickListener(new ClickRouterSecondary(this,19));

        Button setting=findViewById(R.id.btn_permission_request_setting);
        setting.setOnClickListener(new ClickRouter(this,22));

        // id is assigned only in the matched cases. The default branch returns before id is read,
        // which keeps it definitely assigned at the final setText.
        int id;

        // A String switch calls hashCode on the value, so a null permission throws
        // NullPointerException here; permission must be non-null.
        switch(permission){
            case Manifest.permission.ACCESS_COARSE_LOCATION:
            // Coarse and fine location share one tips text. Background location below gets its own
            // tips but the same title and image.
            case Manifest.permission.ACCESS_FINE_LOCATION:{
                title.setText(R.string.permission_requst_location_title);
                image.setImageResource(R.drawable.auto_4);
                id=R.string.permission_requst_location_tips;
            }break;
            // Only the location cases set the image; every other case keeps whatever image the
            // layout defines.
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_SCAN:{
                title.setText(R.string.permission_requst_bluetooth_title);
                id=R.string.permission_requst_bluetooth_tips;
            }break;
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:{
                title.setText(R.string.permission_requst_location_title);
                image.setImageResource(R.drawable.auto_4);
                id=R.string.permission_requst_background_location_tips;
            }break;
            case Manifest.permission.NEARBY_WIFI_DEVICES:{
                title.setText(R.string.permission_requst_nearby_title);
                id=R.string.permission_requst_nearby_tips;
            }break;
            case Manifest.permission.POST_NOTIFICATIONS:{
                title.setText(R.string.permission_requst_notification_title);
                id=R.string.permission_requst_notification_tips;
            }break;
            case Manifest.permission.CAMERA:{
                title.setText(R.string.permission_requst_camera_title);
                id=R.string.permission_requst_camera_tips;
            }break;
            case Manifest.permission.READ_CONTACTS:{
                title.setText(R.string.permission_requst_contact_title);
                id=R.string.permission_requst_contact_tips;
            }break;
            // All storage and media read permissions share one title and one tips string.
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_AUDIO:
            case Manifest.permission.READ_MEDIA_VIDEO:{
                title.setText(R.string.permission_requst_storage_title);
                id=R.string.permission_requst_storage_tips;
            }break;
            default:{
                // Shows an error description as the title and an English message naming the
                // permission, for example: Unsupported permission
                // "android.permission.RECORD_AUDIO"! With settings disabled, only refuse remains.
                title.setText(AlfredError.REQUEST_ILLEGAL_PARAMETER.toDescription());

                String text=MiscUtils.formatWithLocale("Unsupported permission \"%s\"!",
                        permission);
                tips.setText(text);

                setting.setEnabled(false);
                // Returning here skips tips.setText(id), which would overwrite the error message.
                return;
            }

        }
        tips.setText(id);
    }

    //--------------------------------------------------------------

    public interface PermissionCallback{

        void onPermissionDenied(String permission);

        void openPermissionSettings(String permission);
    }

}
