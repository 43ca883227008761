// Stand-in for the video library's area type that the live-video engine reports camera areas in.
package com.yy.mediaframework.model;

public class Rect {
}
