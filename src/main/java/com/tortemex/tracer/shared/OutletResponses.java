package com.tortemex.tracer.shared;

/**
 * The collector's settings: the statistics app key its reports go under.
 */
public class OutletResponses {
    public final String appKey;

    public OutletResponses(String appKey) {
        this.appKey = appKey;
    }
}
