package com.yy.yylivekit.model;

import com.duowan.mobile.mediaproxy.MediaInvoke;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Short names of the subscription maps handed to the media engine, keyed by app id.
 */
public class Aliases {
    public static class StreamInfoMap extends HashMap<Integer, ArrayList<MediaInvoke.LiveStreamInfo>> {
    }

    public static class GroupInfoMap extends HashMap<Integer, ArrayList<MediaInvoke.LiveGroupInfo>> {
    }
}
