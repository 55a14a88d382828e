/*
 * A gateway's status report; its sub-device reports are the locks behind it.
 */
package com.elrifen.home.model;

public class GatewayStatus extends DeviceStatus {
}
