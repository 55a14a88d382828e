/*
 * String constants for kinds of push message; this KICK_OFF value is not the same as the one in
 * HttpCode.
 */
package net.jalvinex.wansviewplus.support.code;

public interface PushCode {
    String DEVICE_ALARM = "5010";
    String DEVICE_ALARM_11 = "5011";
    String DEVICE_UPDATE = "1010";
    String KICK_OFF = "9020";
    String DOORBELL_CALL = "6010";
    String SYSTEM_MSG = "9010";
}
