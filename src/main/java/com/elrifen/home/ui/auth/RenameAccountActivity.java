/*
 * Lets the signed-in user change the account alias. getCurrentName supplies the current value, and
 * onClickConfirm posts the new text to the cloud rename endpoint. On success the alias is written
 * into the locally stored account record and the screen closes; on failure the loading state is
 * cleared and the API error message is shown. init must run before getCurrentName, which reads
 * accountManager when no alias is set.
 */
package com.elrifen.home.ui.auth;

import android.text.TextUtils;

import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.ui.BaseEditNameActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.elrifen.library.model.SigninAccountInfo;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import org.json.JSONException;
import org.json.JSONObject;

import account.AccountManager;
import app.ui.view.AppHelper;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;

public class RenameAccountActivity
    extends BaseEditNameActivity
{

    public static final int NO_VALUE;
    public AccountManager accountManager;

    static
    {
        NO_VALUE = 0;
    }

    public RenameAccountActivity()
    {
    }

    @Override
    public final String getHintText()
    {
        return MiscUtils.getStringRes(R.string.me_rename_placehold);
    }

    @Override
    public final String getCurrentName()
    {
        SigninAccountInfo info = AccountManager.findRecentSignin();
        // With no signed-in account info this returns null, which TextUtils.equals in
        // onClickConfirm treats as different from any non-null input.
        if(info == null)
            return null;
        String alias = info.getAlias();
        // Without an alias the account name is shown instead
        return TextUtils.isEmpty(alias) ? accountManager.getDecryptedUsername() : alias;
    }

    @Override
    public final void init()
    {
        accountManager = AccountManager.getInstance();
    }

    @Override
    public final void onClickConfirm()
    {
        // An unchanged name closes the screen without a network call; e.g. alias "Home" with input
        // "Home" just finishes.
        if(TextUtils.equals(getCurrentName(), getInputName()))
        {
            finish();
            return;
        }
        waitingDialog.showDialog();
        CloudApiImpl cloudApi = AppHelper.deviceApi;
        String name = getInputName();
        ResponseCallback callback = new ResponseCallback<com.google.gson.JsonObject>() {

            @Override
            public final void onFail(ApiError result)
            {
                ApiError apierror = (ApiError)result;
                waitingDialog.dismissDialog();
                // The screen stays open so the user can try again.
                SnackbarUtils.showSnackbar(getRootView(), apierror.message, Snackbar.LENGTH_SHORT);
            }

            @Override
            public final void onSucc(com.google.gson.JsonObject result)
            {
                String alias = getInputName();
                SigninAccountInfo info = AccountManager.findRecentSignin();
                if(info != null)
                {
                    // An empty input is stored as an empty alias, which getCurrentName then
                    // replaces with the account name.
                    info.setAlias(TextUtils.isEmpty(alias) ? "" : alias);
                    AccountManager.getSigninAccountInfoDao().update(info);
                }
                waitingDialog.dismissDialog();
                finish();
            }

        };
        JSONObject body = new JSONObject();
        try
        {
            body.put("alias", name);
        }
        catch(JSONException e)
        {
            // The key is a non-null literal, so put() is not expected to fail
        }
        cloudApi.requestAsync("/v3/rename", body, callback);
    }

}
