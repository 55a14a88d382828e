/*
 * The device events fetched so far for a device's record list.
 */
package com.elrifen.home.model;

public class DeviceRecordSet<RECORD extends DeviceRecord> extends MessageSet<RECORD> {
}
