/*
 * Gson-parsed reply of /v1/fetch-infos for a plain device; callers only check that it arrived.
 */
package com.elrifen.home.model;

public class DeviceInfosBean {
}
