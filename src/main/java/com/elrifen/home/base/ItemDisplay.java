/*
 * Describes a display item through three int values, one each for its icon, title and text.
 */
package com.elrifen.home.base;

@Deprecated
public interface ItemDisplay {

    int getIcon();
    int getTitle();
    int getText();

}
