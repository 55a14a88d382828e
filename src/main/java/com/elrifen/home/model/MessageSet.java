/*
 * The entries fetched so far for a record list, each kept once.
 */
package com.elrifen.home.model;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class MessageSet<MESSAGE extends Message> extends LinkedHashSet<MESSAGE> {
    public List<MESSAGE> addRecords(List<MESSAGE> records) {
        return addRecords(records, false);
    }

    /**
     * Adds the entries not held yet and returns them; with replace set, an entry equal to a held
     * one takes its place (it is not counted as added).
     */
    public List<MESSAGE> addRecords(List<MESSAGE> records, boolean replace) {
        List<MESSAGE> added = new ArrayList<>();
        if (records != null) {
            for (MESSAGE record : records) {
                if (record == null || record.isHead()) {
                    continue;
                }
                if (add(record)) {
                    added.add(record);
                } else if (replace) {
                    remove(record);
                    add(record);
                }
            }
        }
        return added;
    }
}
