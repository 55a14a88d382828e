/*
 * The app module that shows a lock's notice to the user as a notification.
 */
package com.elrifen.home.base;

public interface AlibModule {
    void showLockNotification(String body);
}
