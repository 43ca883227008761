// Stand-in for the video library's software-decode frame buffer; it renders nothing.
package com.yy.videoplayer.render;

public class YYSoftDecRender {
}
