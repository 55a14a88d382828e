/*
 * Opens a web page for cloud plan payment inside BaseH5Activity, with the page address and toolbar
 * title passed as intent extras by start. The base class gets the page through loadUrl.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.app.Activity;
import android.content.Intent;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseH5Activity;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

public class CloudPlanPayActivity extends BaseH5Activity {
    private String tittle;

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        if (getIntent() != null) {
            // If the "tittle" extra is missing, the title stays null.
            tittle = getIntent().getStringExtra("tittle");
        }

        MyToolbar myToolbar = getToolbar();
        if (myToolbar != null){
            myToolbar.setTittle(tittle);
            myToolbar.setLeftImg(R.drawable.icon_back);
        }
    }

    @Override
    public String loadUrl() {

        return getIntent().getStringExtra("url");
    }

    public static void start(Activity activity, String tittle, String url){
        Intent intent = new Intent(activity, CloudPlanPayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tittle", tittle);
        // Started for a result with request code 0, so the caller's onActivityResult is called
        // when this page closes.
        activity.startActivityForResult(intent, 0);
    }
}
