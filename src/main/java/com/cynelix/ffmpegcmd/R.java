package com.cynelix.ffmpegcmd;

public final class R {
    private R() {
    }
}
