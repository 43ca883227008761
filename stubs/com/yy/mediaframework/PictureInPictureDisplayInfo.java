// Stand-in for the media framework's picture-in-picture layout of the second camera.
package com.yy.mediaframework;

public class PictureInPictureDisplayInfo {
}
