/*
 * The lock records fetched so far, from the cloud and from the lock itself.
 */
package com.elrifen.home.model;

public class ObvaRiaRecordSet extends MessageSet<ObvaRiaRecord> {
}
