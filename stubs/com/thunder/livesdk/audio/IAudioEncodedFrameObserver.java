// Stand-in for the live-video engine's observer of encoded audio frames.
package com.thunder.livesdk.audio;

import java.nio.ByteBuffer;

public interface IAudioEncodedFrameObserver {
    void onAudioEncodedFrame(ByteBuffer data, int length, int channelCount, int sampleRate, long frameRate, int codecType);
}
