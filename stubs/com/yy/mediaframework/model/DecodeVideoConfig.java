// Stand-in for the media framework's format of an outside (peripheral) video.
package com.yy.mediaframework.model;

public class DecodeVideoConfig {
}
