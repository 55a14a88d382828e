/*
 * Hosts a web-based support chat inside this screen. First, initData derives a user token from the
 * vendor code and the decrypted username. If that token differs from the one last saved, all
 * WebView storage is cleared. It then creates the chat SDK on the layout's WebView with the device
 * language, registers this activity as its delegate and calls prepare. The SDK reports events back
 * through onEvent, which opens clicked links and sends contact details and the token once the chat
 * is ready.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebStorage;
import android.webkit.WebView;

import account.AccountManager;

import app.prisavio.CommonUtils;

import com.elrifen.home.util.MiscUtils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.mine.sdk.JivoDelegate;
import net.jalvinex.wansviewplus.main.mine.sdk.JivoSdk;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.cipher.CipherUtil;
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

public class CustomerServiceActivity extends BaseTittleActivity implements JivoDelegate {
  private JivoSdk jivoSdk;
  private String userToken;
  private String userName;

  @Override
  public int getLayoutId() {
    return R.layout.activity_customer_service;
  }

  @Override
  public boolean hasTittle() {
    return true;
  }

  @Override
  public void initData() {
    super.initData();
    userName = AccountManager.getInstance().getDecryptedUsername();
    // The token depends on both the vendor code and the username, joined by a backslash. Switching
    // accounts therefore produces a different token.
    userToken = CipherUtil.md5Encode(ApiConstant.appVendorCode + "\\" + userName, "JivoChat");
    // Runs after userToken is set and before the SDK is created, so stale web data from another
    // account is removed before the chat page loads.
    isDeleteAllData();
    String language = MiscUtils.getDefaultLocale().getLanguage();
    jivoSdk = new JivoSdk((WebView) findViewById(R.id.webview), language);
    // The delegate is assigned before prepare, so events raised while preparing already reach
    // onEvent.
    jivoSdk.delegate = this;
    jivoSdk.prepare();
  }

  @Override
  public void initView() {
    super.initView();
    getToolbar().setTittle(R.string.me_customer_service);
    getToolbar().setLeftImg(R.drawable.icon_back);
  }


  @Override
  public void onEvent(String key, String value) {
    // Values of two characters or fewer are ignored. Longer ones go through substringTrimmed with
    // 1 and 1 and are opened as a URI by an external viewer.
    if (key.equals("url.click") && value.length() > 2) {
      String url = CommonUtils.substringTrimmed(value, 1, 1);
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
    if (key.equals("chat.ready")) {
      // The client name is the username's text before its first '@'; for example, name@host gives
      // name. The phone and description fields are sent empty.
      jivoSdk.callApiMethod("setContactInfo", "{\"client_name\": \"" + userName.split("@")[0] + "\", \"email\": \"" + userName + "\", \"phone\": \"\",\"description\": \"\"}");
      // The token is wrapped in quotes so the argument is passed as a JSON string.
      jivoSdk.callApiMethod("setUserToken", "\"" + userToken + "\"");
    }
  }

  /**
   * 用户令牌变化时，清除网页存储的数据
   */
  private void isDeleteAllData() {
    // An absent value reads as "noToken", so the first visit always clears web storage and saves
    // the current token.
    String oldToken = (String) SPUtil.getSPUtil(this, "ACCOUNT").get("USER_TOKEN", "noToken");
    if (!oldToken.equals(userToken)) {
      WebStorage.getInstance().deleteAllData();
      SPUtil.getSPUtil(this, "ACCOUNT").put("USER_TOKEN", userToken);
    }
  }
}
