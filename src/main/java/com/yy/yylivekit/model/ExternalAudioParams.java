package com.yy.yylivekit.model;

/**
 * Format of the PCM audio that the app pushes in itself.
 */
public class ExternalAudioParams {
    public final int channels;
    public final int sampleRate;

    public ExternalAudioParams(int channels, int sampleRate) {
        this.channels = channels;
        this.sampleRate = sampleRate;
    }
}
