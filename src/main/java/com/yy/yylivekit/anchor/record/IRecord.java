/*
 * Recording mode values and the service type shared by the three record operations.
 */
package com.yy.yylivekit.anchor.record;

public interface IRecord {
    enum RECORDMODE {
        SPEAKER,
        CHANNEL
    }

    int RECORDAPPID = 10557;
}
