/*
 * Sorts family keys by ascending index, using Integer.compare so that large or negative indexes
 * compare correctly.
 */
package com.elrifen.home.ui.family;

import com.elrifen.home.model.FamilyKey;

import java.util.Comparator;

public final class FamilyKeyIndexComparatorC implements Comparator<FamilyKey> {
    @Override public int compare(FamilyKey a, FamilyKey b) {
        return Integer.compare(a.getIndex(), b.getIndex());
    }
}
