/*
 * Builds one ffmpeg command that writes only the audio of recordSrc to recordOut, and returns the
 * inherited executeCmd result for that command.
 */
package com.zalsaza.mediaprocess;

import com.zalsaza.mediarecord.MediaBase;

public class AudioExtractor extends MediaBase {
    public static final String TAG = "b";

    public AudioExtractor() {
    }

    public boolean extractAudio(String recordSrc, String recordOut) {
        StringBuilder concatCmd = new StringBuilder();
        concatCmd.append("ffmpeg -y -i ");
        concatCmd.append("\"");
        concatCmd.append(recordSrc);
        concatCmd.append("\" ");
        // -vn drops the video, -ar resamples the audio to 44100 Hz, and the earlier -y lets ffmpeg
        // overwrite recordOut.
        concatCmd.append("-vn -ar 44100 ");
        concatCmd.append("\"");
        concatCmd.append(recordOut);
        concatCmd.append("\"");

        return this.executeCmd(concatCmd.toString());
    }
}
