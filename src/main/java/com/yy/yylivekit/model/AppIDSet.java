package com.yy.yylivekit.model;

/**
 * The business ids of the live: the app's id and its scene id.
 */
public class AppIDSet {
    public final int ent;
    public final int sceneId;

    public AppIDSet(int ent, int sceneId) {
        this.ent = ent;
        this.sceneId = sceneId;
    }

    @Override
    public String toString() {
        return "AppIDSet{ent=" + ent + ", sceneId=" + sceneId + "}";
    }
}
