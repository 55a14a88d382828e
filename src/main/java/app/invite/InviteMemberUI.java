/*
 * The host activity implements this for the invite fragments. They read and write the pending
 * account, alias and type through it, check existing shares, and move on with finishInput.
 */
package app.invite;

import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.DeviceShareOutSet;
import com.elrifen.home.model.ShareOutChoice;

public interface InviteMemberUI {
    void finishInput(Object... objects);

    String getCountry();

    AccountType getAccountType();

    void switchAccountType(AccountType type);

    void setAccount(String mail);

    String getAccount();

    void setAlias(String alias);

    void onChooseMember(ShareOutChoice choice);

    DeviceShareOutSet getSharedMembers();
}
