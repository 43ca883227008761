/*
 * Pairs a set of visibility rules with the local user's UID in final fields, and renders both as
 * text through MessageUtils.
 */
package com.yy.yylivekit.audience.monitor;

import com.yy.livekit.protocol.nano.StreamCliMsg2C;
import com.yy.yylivekit.utils.MessageUtils;

public class AcceptanceRulesV2 {
    public final StreamCliMsg2C.VisibilityRule[] visibilityRules;
    public final long selfUID;

    public AcceptanceRulesV2(StreamCliMsg2C.VisibilityRule[] visibilityRules, long selfUID) {
        this.visibilityRules = visibilityRules;
        this.selfUID = selfUID;
    }

    /**
     * Builds an instance whose rules are null, so toString passes null to printRules.
     */
    public static AcceptanceRulesV2 bypassingRules(long selfUid){
        return new AcceptanceRulesV2(null, selfUid);
    }

    @Override
    public String toString() {
        return "AcceptanceRules{" +
                "visibilityRules=" + MessageUtils.printRules(visibilityRules) +
                ", selfUID=" + selfUID +
                '}';
    }
}
