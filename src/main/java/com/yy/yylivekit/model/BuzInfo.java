/*
 * Business info for a stream, pairing a type and a seat with a map of extra string values.
 */
package com.yy.yylivekit.model;

import com.bratevik.utils.FP;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BuzInfo implements Serializable, Cloneable {

    public final int lianmaiType;
    public final int seat;
    public final Map<String, String> extend;

    public BuzInfo(int lianmaiType, int seat){
        this(lianmaiType, seat, new HashMap<>());
    }

    public BuzInfo(int lianmaiType, int seat, Map<String, String> extend) {
        this.lianmaiType = lianmaiType;
        this.seat = seat;
        // The field is always a new HashMap filled from the argument, so later changes to the
        // caller's map do not reach this object.
        this.extend = new HashMap<>();
        if(!FP.isEmptyMap(extend)) {
            this.extend.putAll(extend);
        }

    }

    @Override
    public BuzInfo clone() {
        // clone copies extend and the constructor copies it again, so the clone and this object
        // never share a map.
        Map<String, String> extendCopy = new HashMap<>();
        if (!FP.isEmptyMap(extend)) {
            extendCopy.putAll(extend);
        }
        return new BuzInfo(lianmaiType, seat, extendCopy);
    }

    @Override
    public String toString() {
        return "BuzInfo{" +
                "lianmaiType=" + lianmaiType +
                ", seat=" + seat +
                ", extend=" + extend +
                '}';
    }
}
