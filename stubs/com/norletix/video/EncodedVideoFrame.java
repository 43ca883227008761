// Stand-in for the media SDK's encoded video frame that an app pushes to the engine.
package com.norletix.video;

public class EncodedVideoFrame extends EncodedVideoData {
}
