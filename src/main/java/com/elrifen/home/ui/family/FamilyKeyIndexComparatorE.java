/*
 * Compares two family keys by their getIndex values, so a sorted list runs from the lowest index
 * to the highest.
 */
package com.elrifen.home.ui.family;

import com.elrifen.home.model.FamilyKey;

import java.util.Comparator;

public final class FamilyKeyIndexComparatorE implements Comparator<FamilyKey> {
    @Override public int compare(FamilyKey a, FamilyKey b) {
        return Integer.compare(a.getIndex(), b.getIndex());
    }
}
