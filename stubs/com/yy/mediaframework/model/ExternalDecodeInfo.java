// Stand-in for the media framework's format of an outside decoded video.
package com.yy.mediaframework.model;

public class ExternalDecodeInfo {
}
