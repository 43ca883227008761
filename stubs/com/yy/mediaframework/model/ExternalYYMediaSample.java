// Stand-in for the media framework's outside frame to encode.
package com.yy.mediaframework.model;

public class ExternalYYMediaSample {
}
