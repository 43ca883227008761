package com.yy.yylivekit.model;

import java.util.List;

/**
 * Channels on the new stream system: a white or a black list of channel ids.
 */
public class NewSystemSupports {
    public enum Mode {
        WhiteList,
        BlackList
    }

    public final Mode mode;
    public final List<Long> cids;

    public NewSystemSupports(Mode mode, List<Long> cids) {
        this.mode = mode;
        this.cids = cids;
    }

    @Override
    public String toString() {
        return "NewSystemSupports{mode=" + mode + ", cids=" + cids + '}';
    }
}
