// Stand-in for the live-video engine's video transcoding parameter.
package com.thunder.livesdk;

public class ThunderRtcVideoTransParam {
}
