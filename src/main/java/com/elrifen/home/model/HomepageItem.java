/*
 * One tab of the home screen and the page it shows.
 */
package com.elrifen.home.model;

import androidx.fragment.app.Fragment;

public class HomepageItem {
    private final Fragment fragment;
    private final IHomepageView view;

    /**
     * The intersection bound means the caller passes one object that is both a Fragment and an
     * IHomepageView, so both fields refer to the same page.
     */
    public <PAGE extends Fragment & IHomepageView> HomepageItem(PAGE page) {
        this.fragment = page;
        this.view = page;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * The title, text and icon are read from the page on each call rather than stored here.
     */
    public int getTitle() {
        return view.getTitle();
    }

    public int getText() {
        return view.getText();
    }

    public int getIcon() {
        return view.getIcon();
    }
}
