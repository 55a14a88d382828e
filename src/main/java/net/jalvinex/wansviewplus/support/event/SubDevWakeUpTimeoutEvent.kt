/*
 * Wraps a single device id string as an immutable event object.
 */
package net.jalvinex.wansviewplus.support.event

class SubDevWakeUpTimeoutEvent(val deviceId:String)
