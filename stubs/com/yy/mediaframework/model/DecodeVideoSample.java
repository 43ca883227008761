// Stand-in for the media framework's frame of an outside (peripheral) video.
package com.yy.mediaframework.model;

public class DecodeVideoSample {
}
