/*
 * A time zone district as the app's timezone.json asset lists it, in the cloud's district form.
 */
package com.elrifen.home.model;

public class TimeZoneJson extends TimeZoneDistrict {
}
