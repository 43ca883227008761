// Stand-in for the video library's live callback type, handed to the media engine and kept there.
package com.norletix.video;

public interface IVideoLiveCallback {
}
