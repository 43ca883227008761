/*
 * Holds two string sets and reports a name as blacklisted when either set contains it, so one
 * lookup serves both encoder and model names.
 */
package com.yy.yylivekit.model;

import java.util.Set;

public class HardwareEncodeBlacklist {

    private final Set<String> encoders;
    private final Set<String> models;

    public HardwareEncodeBlacklist(Set<String> encoders, Set<String> models) {
        // Both sets are kept as passed; a null set makes contains throw.
        this.encoders = encoders;
        this.models = models;
    }

    public boolean contains(String encoderOrModel) {
        return encoders.contains(encoderOrModel) || models.contains(encoderOrModel);
    }

    @Override
    public String toString() {
        return "HardwareEncodeBlacklist{" +
                "encoders=" + encoders +
                ", models=" + models +
                '}';
    }
}
