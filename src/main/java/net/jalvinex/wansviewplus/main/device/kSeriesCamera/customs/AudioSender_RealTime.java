/*
 * Declares an empty class marked deprecated, with no fields or methods.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs;

@Deprecated
public class AudioSender_RealTime {
}
