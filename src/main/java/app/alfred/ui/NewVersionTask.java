/*
 * Dialog that, on confirm, opens the stored url in whatever app handles a view intent for it, then
 * closes unless updateType is 9. Cancel does nothing, and the tips text is null.
 */
package app.alfred.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final
class NewVersionTask extends FirmwareUpdateDialog<Object>{

    public final String url;

    public
    NewVersionTask(BaseTaskActivity activity,String url,String host,int updateType){
        super(activity,null,host,updateType);

        this.url=url;
    }

    @Override
    public final void onConfirm(){
        Intent view=new Intent(Intent.ACTION_VIEW);
        view.setData(Uri.parse(url));

        Context context=this.context;
        PackageManager manager=context.getPackageManager();
        // resolveActivity returns null when no installed app can handle the url. Starting the
        // intent anyway would throw ActivityNotFoundException, so the link is skipped without an
        // error.
        if(view.resolveActivity(manager)!=null){
            context.startActivity(view);
        }

        //Update type 9 keeps the dialog open.
        if(updateType==9){
            return;
        }
        dismissDialog();
    }

    @Override
    public final void onCancel(){
        /*Do nothing*/
    }

    //--------------------------------------------------------------

    @Override
    public final String getTitleText(){
        return MiscUtils.getStringRes(R.string.dialog_new_version_1);
    }

    @Override
    public final String getTipsText(){
        return null;
    }

}
