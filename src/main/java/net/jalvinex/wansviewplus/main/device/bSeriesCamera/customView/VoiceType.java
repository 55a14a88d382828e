/*
 * Voice effects for talking through a camera: the original voice, a deep "uncle" voice and a high
 * "funny" voice.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

public enum VoiceType {
    VOICE_ORIGIN,
    VOICE_UNCLE,
    VOICE_FUNNY
}
