/*
 * Empty abstract base class that adds no members to the class it extends.
 */
package com.elrifen.home.base;

public abstract class BaseViewModel extends androidx.lifecycle.ViewModel {
}
