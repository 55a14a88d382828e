/*
 * Ascending order by FamilyKey index: indexes 5 and 2 compare positive, so the key with index 2
 * sorts first.
 */
package com.elrifen.home.ui.family;

import com.elrifen.home.model.FamilyKey;

import java.util.Comparator;

public final class FamilyKeyIndexComparatorD implements Comparator<FamilyKey> {
    @Override public int compare(FamilyKey a, FamilyKey b) {
        return Integer.compare(a.getIndex(), b.getIndex());
    }}
