/*
 * The entries fetched so far for a record list, each kept once.
 */
package com.elrifen.home.model;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class MessageSet<MESSAGE extends Message> extends LinkedHashSet<MESSAGE> {
    /**
     * Adds the entries not held yet, after dropping the held ones when clear is set, and returns
     * the ones added.
     */
    public List<MESSAGE> addRecords(List<MESSAGE> records, boolean clear) {
        if (clear) {
            clear();
        }
        List<MESSAGE> added = new ArrayList<>();
        if (records != null) {
            for (MESSAGE record : records) {
                if (record != null && !record.isHead() && add(record)) {
                    added.add(record);
                }
            }
        }
        return added;
    }
}
