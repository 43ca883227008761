// Stand-in for the video library's phone performance levels: Level_0 runs every effect pass, Level_2 the fewest.
package com.yy.mediaframework.gpuimage.custom;

public enum PhonePerformanceLevel {
    Level_0,
    Level_1,
    Level_2
}
