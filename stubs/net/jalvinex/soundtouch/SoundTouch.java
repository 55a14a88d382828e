/*
 * Stand-in for SoundTouch, the native tempo/pitch changer used for the voice-changing talk
 * feature, which no registry serves; not the real library. Settings are kept but the sound passes
 * through unchanged.
 */
package net.jalvinex.soundtouch;

import java.io.ByteArrayOutputStream;

public class SoundTouch {
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private float tempo;
    private float pitchSemi;
    private float rate;

    public SoundTouch(int track, int channels, int sampleRate, int bytesPerSample, float tempo, float pitchSemi) {
        this.tempo = tempo;
        this.pitchSemi = pitchSemi;
    }

    public void setTempoChange(float tempo) {
        this.tempo = tempo;
    }

    public void setPitchSemi(float pitchSemi) {
        this.pitchSemi = pitchSemi;
    }

    public void setRateChange(float rate) {
        this.rate = rate;
    }

    public synchronized void putBytes(byte[] input) {
        pending.write(input, 0, input.length);
    }

    /** Moves up to output.length bytes of processed sound into output; returns how many. */
    public synchronized int getBytes(byte[] output) {
        byte[] all = pending.toByteArray();
        int n = Math.min(all.length, output.length);
        System.arraycopy(all, 0, output, 0, n);
        pending.reset();
        pending.write(all, n, all.length - n);
        return n;
    }

    public synchronized void finish() {
    }

    public synchronized void clearBuffer() {
        pending.reset();
    }
}
