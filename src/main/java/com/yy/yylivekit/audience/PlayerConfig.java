/*
 * Holds a player's line number, video quality and video source, built through the nested Builder,
 * which supplies defaults for anything not set; the resulting object stays mutable through its
 * setters.
 */
package com.yy.yylivekit.audience;

import com.yy.yylivekit.model.VideoGearInfo;

class PlayerConfig {
    private int lineNum;
    private VideoGearInfo quality;
    private int videoSource;

    /**
     * Shared default quality; it is not final, and every builder that never calls setQuality hands
     * this same instance to its config.
     */
    static VideoGearInfo DEFAULT_VGI = new VideoGearInfo(1, "标清", 100, 600);

    public PlayerConfig(Builder builder) {
        lineNum = builder.lineNum;
        quality = builder.quality;
        videoSource = builder.videoSource;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public VideoGearInfo getQuality() {
        return quality;
    }

    public void setQuality(VideoGearInfo quality) {
        this.quality = quality;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public String toString() {
        return "PlayerConfig{" +
                "lineNum=" + lineNum +
                ", quality=" + quality +
                ", videoSource=" + videoSource +
                '}';
    }

    static class Builder {
        /**
         * -1 is kept when the caller never picks a line or a source.
         */
        private int lineNum = -1;
        private VideoGearInfo quality = DEFAULT_VGI;
        private int videoSource = -1;

        public Builder() {}

        public int getLineNum() {
            return lineNum;
        }

        public Builder setLineNum(int lineNum) {
            this.lineNum = lineNum;
            return this;
        }

        public VideoGearInfo getQuality() {
            return quality;
        }

        public Builder setQuality(VideoGearInfo quality) {
            this.quality = quality;
            return this;
        }

        public int getVideoSource() {
            return videoSource;
        }

        public Builder setVideoSource(int videoSource) {
            this.videoSource = videoSource;
            return this;
        }

        /**
         * Copies the builder's current values, so one builder can produce several configs and
         * later changes to it do not affect configs already built.
         */
        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
