// Stand-in for the media framework's preview background.
package com.yy.mediaframework.background;

public class Background {
}
