// Stand-in for the media SDK's channel session callback; the engine stand-in makes no channel session.
package com.norletix.video;

public interface IChannelSessionCallback {
}
