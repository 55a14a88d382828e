/*
 * Verification flows the auth screens run in, with print giving each one's title.
 */
package com.elrifen.home.ui.auth;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

enum VerifyMode
{
    signup, resetpassword, bind_email;

    public String print()
    {
        // Cases follow the ordinal, so reordering the constants changes which title each prints.
        switch(ordinal())
        {
        case 0:
            return MiscUtils.getStringRes(R.string.login_sign_up);

        case 1:
            return MiscUtils.getStringRes(R.string.login_reset_password_nav);

        case 2:
            return MiscUtils.getStringRes(R.string.me_account_bind_email_title);
        }
        throw new IllegalArgumentException();
    }
}
