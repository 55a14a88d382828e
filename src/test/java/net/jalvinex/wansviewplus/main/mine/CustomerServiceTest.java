/*
 * Contact us > online support: the chat page opens, and once the chat is ready the signed-in
 * user's token is handed to it; a link tapped in the chat opens outside.
 */
package net.jalvinex.wansviewplus.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import net.jalvinex.wansviewplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import net.jalvinex.wansviewplus.support.utils.preference.SPUtil;

import standin.AccountRoutes;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void chatGetsTheUserAndOpensLinks() {
        AccountRoutes.Account account = Accounts.create(cloud.server);
        Accounts.signIn(account.username, Accounts.PASSWORD);

        Activity contact = Accounts.open(new Intent(Accounts.screen, ContactActivity.class));
        contact.findViewById(R.id.ll_contact_online).performClick();
        Activity chat = Accounts.run(3000, a -> a instanceof CustomerServiceActivity);
        assertTrue(chat instanceof CustomerServiceActivity);
        WebView web = chat.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("file:///android_asset/html/jivo.html?lang="));

        // the page reports it is ready: the user is handed over, the token last
        page.getWebViewClient().shouldOverrideUrlLoading(web, "jivoapi://chat.ready/");
        // the token is the one the app keeps for this user
        String token = (String) SPUtil.getSPUtil(chat, "ACCOUNT").get("USER_TOKEN", "");
        assertTrue(token.length() > 0);
        assertEquals("javascript:jivo_api.setUserToken(\"" + token + "\");", page.getLastLoadedUrl());

        // a link in the chat
        page.getWebViewClient().shouldOverrideUrlLoading(web, "jivoapi://url.click/%22https%3A%2F%2Fexample.com%2Fhelp%22");
        Intent link = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/help", link.getDataString());
    }
}
