/*
 * Orders family keys by ascending getIndex; Integer.compare avoids the overflow that subtracting
 * indexes could cause.
 */
package com.elrifen.home.ui.family;

import com.elrifen.home.model.FamilyKey;

import java.util.Comparator;

public final class FamilyKeyIndexComparatorB implements Comparator<FamilyKey> {
    @Override public int compare(FamilyKey a, FamilyKey b) {
        return Integer.compare(a.getIndex(), b.getIndex());
    }
}
