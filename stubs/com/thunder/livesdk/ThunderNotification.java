// Stand-in for the live-video engine's notification types.
package com.thunder.livesdk;

public class ThunderNotification {
    public static class RoomStats {
    }
}
