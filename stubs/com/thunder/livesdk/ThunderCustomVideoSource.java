// Stand-in for the live-video engine's custom video source.
package com.thunder.livesdk;

public class ThunderCustomVideoSource {
}
