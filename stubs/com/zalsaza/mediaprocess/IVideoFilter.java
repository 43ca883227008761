// Stand-in for the short-video SDK's mark of the parts that describe a video's filters.
package com.zalsaza.mediaprocess;

public interface IVideoFilter {
}
