// Stand-in for the media framework's publish settings: only the level callers give.
package com.yy.mediaframework;

public class PublishVideoConfig {
    public final int level;

    public PublishVideoConfig(int level) {
        this.level = level;
    }
}
