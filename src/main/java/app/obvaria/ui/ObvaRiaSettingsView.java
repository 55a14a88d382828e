/*
 * Declares what a lock settings screen exposes to its logic. It has readers for the entered alias,
 * account, password, country and key identity, setters that push values back into the screen, and
 * refresh.
 */
package app.obvaria.ui;

import com.elrifen.home.model.CountryData;
import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.ObvaRia;

public interface ObvaRiaSettingsView {
    String getAlias();
    String getEmail();
    String getPassword();
    CountryData getCountryData();
    void setAlias(String alias);
    void setPhoneNumber(String phoneNumber);
    void setCountryData(CountryData d);
    void setName(String val);
    ObvaRia getLock();
    int getKeyIndex();
    void setAccountName(String val);
    byte getKeyType();
    String getAccountName();
    void setAccountType(DuressKey.AccountType type);
    void setTimeout(int timeout);
    void refresh();
}
