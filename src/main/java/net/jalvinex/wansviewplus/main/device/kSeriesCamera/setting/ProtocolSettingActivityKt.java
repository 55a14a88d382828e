/*
 * Holds three private string constants for the modes auto, d and p.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

public final class ProtocolSettingActivityKt {
    private static final String MODE_AUTO = "auto";
    private static final String MODE_D = "d";
    private static final String MODE_P = "p";
}
