package com.elrifen.home.ui.auth;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.AccountManager;
import testsupport.Accounts;
import testsupport.CloudRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    @Test
    public void signInOpensMainPage() {
        long t0 = System.currentTimeMillis();
        standin.AccountRoutes.Account account = Accounts.create(cloud.server);
        Activity main = Accounts.signIn(account.username, Accounts.PASSWORD);
        System.out.println("took " + (System.currentTimeMillis() - t0));
        assertTrue(AccountManager.isSignedIn());
        assertEquals(account.username, AccountManager.getInstance().getDecryptedUsername());
    }
}
