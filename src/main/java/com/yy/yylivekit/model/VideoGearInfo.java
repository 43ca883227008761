package com.yy.yylivekit.model;

/**
 * A video quality a stream offers: its gear (higher is sharper), the name shown, its order and
 * its bit rate.
 */
public class VideoGearInfo {
    public final int gear;
    public final String name;
    public final int seq;
    public final int rate;

    public VideoGearInfo(int gear, String name, int seq, int rate) {
        this.gear = gear;
        this.name = name;
        this.seq = seq;
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "VideoGearInfo{gear=" + gear + ", name=" + name + ", seq=" + seq + ", rate=" + rate + "}";
    }
}
