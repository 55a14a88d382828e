/*
 * A page of the home screen: its toolbar title, and its tab's text and icon resources.
 */
package com.elrifen.home.model;

public interface IHomepageView {
    int getTitle();

    int getText();

    int getIcon();
}
