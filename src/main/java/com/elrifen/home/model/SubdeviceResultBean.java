/*
 * The gateway's answer to a sub-device bind query; callers only check that it succeeded.
 */
package com.elrifen.home.model;

public class SubdeviceResultBean {
}
